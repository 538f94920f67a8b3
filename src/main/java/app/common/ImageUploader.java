package app.common;

import com.qiniu.android.storage.UpCompletionHandler;

import android.content.Context;
import android.text.TextUtils;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ImageUploadEntity;

import app.http.AppCommonApi;
import app.http.RequestHelper;

import org.json.JSONObject;

import app.util2.FilePathUtil;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XLog;
import x.lib.utils.XStringUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.UpProgressHandler;

/**
 * Every upload method first asks a different config endpoint for a key and token, then hands the
 * file to uploadToQiniu. The callback may be null throughout and is checked before each use.
 */
public class ImageUploader {

    /**
     * Starts the upload of a file to Qiniu cloud storage.
     *
     * @param imagePath The path of the file to be uploaded.
     * @param key       The key to be used for the uploaded file.
     * @param token     The upload token.
     * @param callback  The callback to handle the result of the upload process.
     */
    public static void startUpload(String imagePath, String key, String token, UploadCallback callback) {
        // Use this directly when the key and token are already known, skipping the config request.
        uploadToQiniu(imagePath, key, token, callback);
    }

    /**
     * Uploads under the key and token of a config answer; a refused config reaches the callback's
     * onError2 with the server's message.
     */
    private static void startUpload(String imagePath, ResultEntity<ImageUploadEntity> result, UploadCallback callback) {
        if (!result.isSuccess() || result.getData() == null) {
            if (callback != null) {
                callback.onError2(result.getMsg());
            }
            return;
        }
        startUpload(imagePath, result.getData().getKey(), result.getData().getUpToken(), callback);
    }

    /**
     * Requests an upload token via {@code getUserAuthUploadConfig} and uploads the file.
     *
     * @param context   The context used for the request.
     * @param imagePath The path of the file to be uploaded.
     * @param callback  The callback to handle the result of the upload process.
     */
    public static void uploadAvatar(Context context, String imagePath, UploadCallback callback) {
        RequestHelper.request(context, ApiClient.createService(AppCommonApi.class).getUserAuthUploadConfig())
                .subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity<ImageUploadEntity>>() {
                    @Override
                    public void onNext(ResultEntity<ImageUploadEntity> result) {
                        startUpload(imagePath, result, callback);
                    }

                    @Override
                    public void error(Throwable e) {
                        if (callback != null) {
                            // The message is the Throwable's toString, which holds its class name
                            // as well as its text.
                            callback.onError2(e.toString());
                        }
                    }
                }, false));
    }

    /**
     * Requests an upload token via {@code getUserAvatarUploadConfig} and uploads the file.
     * GIF files are requested with type 1, all others with type 0.
     *
     * @param context   The context used for the request.
     * @param imagePath The path of the file to be uploaded.
     * @param callback  The callback to handle the result of the upload process.
     */
    public static void uploadImage(Context context, String imagePath, UploadCallback callback) {
        // Only a MIME type that contains "gif" selects type 1. The empty check runs first so that
        // contains is never called on an empty or missing value.
        String extension = FilePathUtil.getMimeType(imagePath);
        int type = 0;
        if (!XStringUtils.isEmptyStr(extension) && extension.contains("gif")) {
            type = 1;
        }
        // The chosen type is sent to the config endpoint, so GIF files get their own upload
        // configuration.
        RequestHelper.request(context, ApiClient.createService(AppCommonApi.class).getUserAvatarUploadConfig(type))
                .subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity<ImageUploadEntity>>() {
                    @Override
                    public void onNext(ResultEntity<ImageUploadEntity> result) {
                        if (result.isSuccess()) {
                            startUpload(imagePath, result.getData().getKey(), result.getData().getUpToken(), callback);
                        } else {
                            // The server's message is shown only when it has text. The callback
                            // hears about the failure either way.
                            if (!TextUtils.isEmpty(result.getMsg())) {
                                XToast.showToast(result.getMsg());
                            }
                            if (callback != null) {
                                // On a rejected token request the message is null, so onError2
                                // must accept null.
                                callback.onError2(null);
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        if (callback != null) {
                            callback.onError2(e.toString());
                        }
                    }
                }, false));
    }

    /**
     * Requests an upload token via {@code getFeedImageUploadConfig} and uploads the file.
     *
     * @param context   The context used for the request.
     * @param imagePath The path of the file to be uploaded.
     * @param callback  The callback to handle the result of the upload process.
     */
    public static void uploadCover(Context context, String imagePath, UploadCallback callback) {
        // Same flow as uploadAvatar, with the token taken from getFeedImageUploadConfig.
        RequestHelper.request(context, ApiClient.createService(AppCommonApi.class).getFeedImageUploadConfig())
                .subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity<ImageUploadEntity>>() {
                    @Override
                    public void onNext(ResultEntity<ImageUploadEntity> result) {
                        startUpload(imagePath, result, callback);
                    }

                    @Override
                    public void error(Throwable e) {
                        if (callback != null) {
                            callback.onError2(e.toString());
                        }
                    }
                }, false));
    }

    /**
     * Requests an upload token via {@code getFeedVideoCoverUploadConfig} and uploads the file.
     *
     * @param context   The context used for the request.
     * @param imagePath The path of the file to be uploaded.
     * @param callback  The callback to handle the result of the upload process.
     */
    public static void uploadBackground(Context context, String imagePath, UploadCallback callback) {
        // Same flow as uploadAvatar, with the token taken from getFeedVideoCoverUploadConfig.
        RequestHelper.request(context, ApiClient.createService(AppCommonApi.class).getFeedVideoCoverUploadConfig())
                .subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity<ImageUploadEntity>>() {
                    @Override
                    public void onNext(ResultEntity<ImageUploadEntity> result) {
                        startUpload(imagePath, result, callback);
                    }

                    @Override
                    public void error(Throwable e) {
                        if (callback != null) {
                            callback.onError2(e.toString());
                        }
                    }
                }, false));
    }

    /**
     * Requests an upload token via {@code getFeedVideoUploadConfig} and uploads the file.
     *
     * @param context   The context used for the request.
     * @param imagePath The path of the file to be uploaded.
     * @param callback  The callback to handle the result of the upload process.
     */
    public static void uploadFeedImage(Context context, String imagePath, UploadCallback callback) {
        // Same flow as uploadAvatar, with the token taken from getFeedVideoUploadConfig.
        RequestHelper.request(context, ApiClient.createService(AppCommonApi.class).getFeedVideoUploadConfig())
                .subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity<ImageUploadEntity>>() {
                    @Override
                    public void onNext(ResultEntity<ImageUploadEntity> result) {
                        startUpload(imagePath, result, callback);
                    }
                    @Override
                    public void error(Throwable e) {
                        if (callback != null) {
                            callback.onError2(e.toString());
                        }
                    }
                }, false));
    }

    /**
     * Requests an upload token via {@code getReportUploadConfig} and uploads the file.
     *
     * @param context   The context used for the request.
     * @param imageId   The ID sent with the token request.
     * @param imagePath The path of the file to be uploaded.
     * @param callback  The callback to handle the result of the upload process.
     */
    public static void uploadImageById(Context context, String imageId, String imagePath, UploadCallback callback) {
        // The imageId is sent only with the token request. The file is uploaded under the returned
        // key.
        RequestHelper.request(context, ApiClient.createService(AppCommonApi.class).getReportUploadConfig(imageId))
                .subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity<ImageUploadEntity>>() {
                    @Override
                    public void onNext(ResultEntity<ImageUploadEntity> result) {
                        startUpload(imagePath, result, callback);
                    }
                    @Override
                    public void error(Throwable e) {
                        if (callback != null) {
                            callback.onError2(e.toString());
                        }
                    }
                }, false));
    }

    /**
     * Requests an upload token via {@code getSkillImagePhotoUploadConfig} and uploads the file.
     *
     * @param context   The context used for the request.
     * @param imagePath The path of the file to be uploaded.
     * @param callback  The callback to handle the result of the upload process.
     */
    public static void uploadRoomImage(Context context, String imagePath, UploadCallback callback) {
        // Same flow as uploadAvatar, with the token taken from getSkillImagePhotoUploadConfig.
        RequestHelper.request(context, ApiClient.createService(AppCommonApi.class).getSkillImagePhotoUploadConfig())
                .subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity<ImageUploadEntity>>() {
                    @Override
                    public void onNext(ResultEntity<ImageUploadEntity> result) {
                        startUpload(imagePath, result, callback);
                    }
                    @Override
                    public void error(Throwable e) {
                        if (callback != null) {
                            callback.onError2(e.toString());
                        }
                    }
                }, false));
    }

    /**
     * Requests an upload token via {@code getSkillVoiceUploadConfig} and uploads the file.
     *
     * @param context   The context used for the request.
     * @param imagePath The path of the file to be uploaded.
     * @param callback  The callback to handle the result of the upload process.
     */
    public static void uploadChatImage(Context context, String imagePath, UploadCallback callback) {
        // Same flow as uploadAvatar, with the token taken from getSkillVoiceUploadConfig.
        RequestHelper.request(context, ApiClient.createService(AppCommonApi.class).getSkillVoiceUploadConfig())
                .subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity<ImageUploadEntity>>() {
                    @Override
                    public void onNext(ResultEntity<ImageUploadEntity> result) {
                        startUpload(imagePath, result, callback);
                    }
                    @Override
                    public void error(Throwable e) {
                        if (callback != null) {
                            callback.onError2(e.toString());
                        }
                    }
                }, false));
    }

    /**
     * Requests an upload token via {@code getSuggestUploadConfig} and uploads the file.
     *
     * @param context   The context used for the request.
     * @param imagePath The path of the file to be uploaded.
     * @param callback  The callback to handle the result of the upload process.
     */
    public static void uploadPhoto(Context context, String imagePath, UploadCallback callback) {
        // Same flow as uploadAvatar, with the token taken from getSuggestUploadConfig.
        RequestHelper.request(context, ApiClient.createService(AppCommonApi.class).getSuggestUploadConfig())
                .subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity<ImageUploadEntity>>() {
                    @Override
                    public void onNext(ResultEntity<ImageUploadEntity> result) {
                        startUpload(imagePath, result, callback);
                    }
                    @Override
                    public void error(Throwable e) {
                        if (callback != null) {
                            callback.onError2(e.toString());
                        }
                    }
                }, false));
    }

    /**
     * An interface to handle callbacks related to the upload process.
     */
    public interface UploadCallback {
        /**
         * From uploadToQiniu the first argument is the local file path, not the upload key. The
         * url is "" when the response has no readable "url" field.
         */
        void onSuccess(String key, String url);

        /**
         * The message can be null, "", a response's JSON text, or a Throwable's toString.
         */
        void onError2(String errorMessage);

        /**
         * The percent is passed on exactly as the uploader reports it.
         */
        void onProgress(double percent);
    }

    /**
     * Uploads a file to Qiniu cloud storage.
     *
     * @param filePath The path of the file to be uploaded.
     * @param key      The key to be used for the uploaded file.
     * @param token    The upload token.
     * @param callback The callback to handle the result of the upload process.
     */
    public static void uploadToQiniu(String filePath, String key, String token, UploadCallback callback) {
        // The first handler receives the final outcome and the options object carries the progress
        // handler. Every outcome ends in exactly one onSuccess or onError2 call, apart from the
        // progress calls.
        HttpClientProvider.getClient().put(filePath, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // The whole response is logged on every completion, whether the upload succeeded
                // or failed.
                XLog.i("complete.key: " + key + ", info: " + info.toString() + ", response: " + (response == null ? "" : response.toString()));
                // The true branch of info.isOK() is the only path that reaches onSuccess.
                if (info.isOK()) {
                    String url = "";
                    try {
                        // A success without a response body is reported as an error, and onSuccess
                        // is skipped.
                        if (response == null) {
                            if (callback != null) {
                                callback.onError2("qiniu response is null");
                            }
                            return;
                        }
                        // If "url" is absent, getString throws. The exception is only printed, and
                        // onSuccess still runs with url "".
                        url = response.getString("url");
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    if (callback != null) {
                        callback.onSuccess(filePath, url);
                    }
                } else {
                    if (callback != null) {
                        // Failures pass on the response JSON text, or "" when there is no
                        // response.
                        callback.onError2(response == null ? "" : response.toString());
                    }
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // Progress is dropped when there is no callback.
                if (callback != null) {
                    callback.onProgress(percent);
                }
            }
        }, null));
    }

    /**
     * Requests an upload token via {@code getRtcRoomCoverUploadConfig} and uploads the file.
     *
     * @param context   The context used for the request.
     * @param imagePath The path of the file to be uploaded.
     * @param callback  The callback to handle the result of the upload process.
     */
    public static void uploadGiftImage(Context context, String imagePath, UploadCallback callback) {
        // Same flow as uploadAvatar, with the token taken from getRtcRoomCoverUploadConfig.
        RequestHelper.request(context, ApiClient.createService(AppCommonApi.class).getRtcRoomCoverUploadConfig())
                .subscribe(new ProgressSubscriber<>(context, new HttpOnNextListener<ResultEntity<ImageUploadEntity>>() {
                    @Override
                    public void onNext(ResultEntity<ImageUploadEntity> result) {
                        startUpload(imagePath, result, callback);
                    }
                    @Override
                    public void error(Throwable e) {
                        if (callback != null) {
                            callback.onError2(e.toString());
                        }
                    }
                }, false));
    }
}
