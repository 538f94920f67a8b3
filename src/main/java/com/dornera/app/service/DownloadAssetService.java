package com.dornera.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.GiftAnimationEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.config.CacheDirs;
import app.common.FileUtils;
import app.http.StreamingDownloadApi;

import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Function;

import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;

/**
 * Downloads gift animations one item at a time. Each finished or skipped item calls downloadAt
 * with the next index, and the service stops itself once the index passes the end.
 */
public class DownloadAssetService extends android.app.Service {
    public void downloadAt(List<GiftAnimationEntity> assets, int entityId) {
        // A null or empty list, or an index past the end, ends the chain.
        if (assets == null || entityId >= assets.size() || assets.isEmpty()) {
            stopSelf();
            return;
        }
        GiftAnimationEntity entity = assets.get(entityId);
        String url = entity.getAnimationFile();
        // Items without a file URL are skipped, not treated as errors.
        if (TextUtils.isEmpty(url)) {
            downloadAt(assets, entityId + 1);
            return;
        }
        String targetFolder = CacheDirs.getAssetDir("GIFT");
        String animationId = String.valueOf(entity.getAnimationId());
        String extension = url.substring(url.lastIndexOf(".") + 1);
        // Names containing a separator, or equal to "." or "..", could lead outside the gift
        // folder, so those items are skipped.
        if (!isPlainName(animationId) || extension.indexOf('/') >= 0 || extension.indexOf(File.separatorChar) >= 0) {
            downloadAt(assets, entityId + 1);
            return;
        }
        // Clears both the old unpacked folder and the old file. The folder is recreated empty as
        // the unzip target. Example: id 12 with ".zip" writes "<dir>12.zip", which unzips into
        // "<dir>12".
        if (FileUtils.fileExists(targetFolder + entity.getAnimationId())) {
            FileUtils.deleteRecursively(targetFolder + entity.getAnimationId());
        }
        String fileType = entity.getAnimationFile().substring(entity.getAnimationFile().lastIndexOf("."));
        FileUtils.deleteFile(targetFolder + entity.getAnimationId() + fileType);
        FileUtils.createDirectory(targetFolder + entity.getAnimationId());
        String targetPath = targetFolder + entity.getAnimationId() + fileType;
        XLog.i("target: " + targetPath);
        StreamingDownloadApi download = ApiClient.getRetrofit().create(StreamingDownloadApi.class);
        download.downloadUrl(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, String>() {
                    @Override
                    public String apply(ResponseBody body) throws Exception {
                        InputStream is = null;
                        byte[] buf = new byte[2048];
                        int len;
                        FileOutputStream fos = null;
                        try {
                            is = body.byteStream();
                            File targetFile = new File(targetPath);
                            fos = new FileOutputStream(targetFile);
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            fos.flush();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                if (is != null) is.close();
                                if (fos != null) fos.close();
                            } catch (IOException e) {
                                /* do nothing */
                            }
                        }
                        return targetPath;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadAssetCallback(this, targetPath, assets, entityId));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The "asset" extra holds a JSON list of GiftAnimationEntity. A null intent starts
        // nothing.
        if (intent != null) {
            String asset = intent.getStringExtra("asset");
            XLog.v("asset:" + asset);
            List<GiftAnimationEntity> assets = XJSONUtils.fromJson(asset,
                    new TypeToken<List<GiftAnimationEntity>>() {}.getType());
            downloadAt(assets, 0);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Rejects "." and "..", and any name containing a path separator.
     */
    private static boolean isPlainName(String name) {
        return !".".equals(name) && !"..".equals(name)
                && name.indexOf('/') < 0 && name.indexOf(File.separatorChar) < 0;
    }
}
