/*
 * Unzips a downloaded .zip asset beside itself, then hands control back to the service for the
 * next asset.
 */
package com.dornera.app.service;

import com.dornera.app.util.ZipUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class DownloadAssetSubscriber implements ObservableOnSubscribe<Void> {
    public final DownloadAssetCallback callback;

    public DownloadAssetSubscriber(DownloadAssetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
        try {
            if (callback.targetPath.endsWith(".zip")) {
                // replace drops every ".zip" in the path, so a/b.zip unzips into a/b.
                String releasePath = callback.targetPath.replace(".zip", "");
                ZipUtil.unzip(callback.targetPath, releasePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally, so a failed unzip or a non-zip file still advances the chain to index +
            // 1.
            callback.service.downloadAt(callback.assets, callback.index + 1);
        }
    }
}
