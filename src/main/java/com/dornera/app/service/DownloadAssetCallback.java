/*
 * Receives the result of one asset download in a chain that DownloadAssetService.downloadAt drives
 * by index. A non-empty string runs DownloadAssetSubscriber on the io scheduler, which unzips and
 * then continues the chain. An empty result goes straight on to index + 1.
 */
package com.dornera.app.service;

import android.text.TextUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import io.reactivex.Observable;

import io.reactivex.functions.Consumer;

public class DownloadAssetCallback implements Consumer<String> {
    public final DownloadAssetService service;
    public final String targetPath;
    public final List assets;
    /**
     * Position of the asset just handled; the chain resumes at index + 1.
     */
    public final int index;

    public DownloadAssetCallback(DownloadAssetService service, String targetPath, List assets, int index) {
        this.service = service;
        this.targetPath = targetPath;
        this.assets = assets;
        this.index = index;
    }

    @Override
    public void accept(String s) throws Exception {
        if (!TextUtils.isEmpty(s)) {
            // unzip the file
            Observable.create(new DownloadAssetSubscriber(this))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Void>() {
                        @Override
                        public void accept(Void aVoid) throws Exception {
                        }
                    });
        } else {
            service.downloadAt(assets, index + 1);
        }
    }

}
