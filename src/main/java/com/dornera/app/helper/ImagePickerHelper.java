/*
 * Lets a screen get one image from the gallery, the camera or an album picker, optionally crop it
 * to a chosen aspect ratio, compress it, and report the resulting paths to an ImagePickerCallback.
 * The picker-library entry points (pickImage…, takePhoto…) run cropping and compression inside the
 * library and deliver results through its own result listener. Results for request codes 17, 34
 * and 51 and UCrop results arrive later through onActivityResult, which the hosting activity must
 * forward. cropEnabled, aspectX and aspectY are set whenever a picker is launched and read again
 * when a crop starts or a result comes back, so they must not change while a pick is pending.
 */
package com.dornera.app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.entity.Constants;
import com.dornera.app.util.picture.PictureUtil;
import com.yalantis.ucrop.UCrop;

import app.config.CacheDirs;
import app.util2.FileProviderUtils;
import app.util2.FilePathUtil;
import app.util2.ResourceUtils;

import picture.ImageLoaderEngine;
import media.MediaItem;
import picture.UCropImageEngine;

import com.tbruyelle.rxpermissions2.Permission;

import com.huantansheng.easyphotos.EasyPhotos;

import media.MediaResultHandler;

import io.reactivex.functions.Consumer;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import x.lib.R;
import x.lib.toast.XToast;
import x.lib.utils.XLog;
import x.lib.utils.XPermissionUtil;
import x.lib.utils.XStringUtils;

public class ImagePickerHelper {
    
    /**
     * Must be a BaseActivity: the pickers cast it to BaseActivity, and the crop branches of
     * onActivityResult start UCrop from it as an Activity.
     */
    private Context context;
    /**
     * Receives onStart2 when compression begins, onSuccess2 with the source and final paths, and
     * onError on failure. It may be null, and every call site checks it.
     */
    private ImagePickerCallback listener;
    /**
     * Read in onActivityResult to choose between cropping and direct compression. The
     * library-picker paths decide this at launch instead.
     */
    private boolean cropEnabled;
    /**
     * Crop ratio, for example 16 and 9 for a 16:9 crop box. The crop engines read these fields
     * when cropping starts, not when the engine is created.
     */
    private float aspectX, aspectY;
    /**
     * Set from outside before a camera launch that returns request code 34. onActivityResult reads
     * the photo from this file and reports onError(null) if it is still null.
     */
    public File cameraFile;
    
    /**
     * onSuccess2 gets the source path and the path to use; the two are the same for GIFs and for
     * results from the library pickers. onError's throwable may be null, and onStart2 fires when
     * compression begins.
     */
    public interface ImagePickerCallback {
        void onSuccess2(String originalPath, String compressedPath);
        void onError(Throwable throwable);
        void onStart2();
    }
    
    /**
     * Starts with no cropping and a square 1:1 ratio.
     */
    public ImagePickerHelper(Context context, ImagePickerCallback listener) {
        this.context = context;
        this.cropEnabled = false;
        this.listener = listener;
        this.aspectX = 1.0f;
        this.aspectY = 1.0f;
    }
    
    /**
     * 选择图片from图库
     */
    public void pickImage() {
        pickImageWithCrop(false);
    }
    
    /**
     * 选择图片from图库，带裁剪选项
     */
    public void pickImageWithCrop(boolean needCrop) {
        pickImageWithCropRatio(needCrop, 1.0f, 1.0f);
    }
    
    /**
     * 选择图片from图库，带裁剪和自定义比例
     */
    public void pickImageWithCropRatio(boolean needCrop, float x, float y) {
        // Stored in fields because the crop engine below reads them later, once the user has
        // chosen an image.
        cropEnabled = needCrop;
        aspectX = x;
        aspectY = y;

        // Single-selection image gallery without a camera tile. GIF and WEBP files are listed but
        // are excluded from cropping.
        PictureSelectionModel pictureSelectionModel = PictureSelector.create((BaseActivity) context)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ImageLoaderEngine.getInstance())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isGif(true)
                .isDisplayCamera(false)
                .isWebp(true)
                .setSkipCropMimeType(PictureMimeType.ofGIF(), PictureMimeType.ofWEBP()
        );
        
        // A crop engine is attached only when cropping was requested.
        if (needCrop){
            pictureSelectionModel.setCropEngine(new CropFileEngine() {
                @Override
                public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
                    // UCrop writes into the destination URI chosen by the picker and reports back
                    // to the fragment with the given request code, so the picker library receives
                    // the crop output.
                    UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
                    uCrop.withAspectRatio(aspectX, aspectY);
                    uCrop.setImageEngine(new UCropImageEngine());
                    uCrop.start(fragment.getActivity(), fragment, requestCode);
                }
            });
        }
        
        // Each source URI is compressed with Luban, which leaves files under the ignoreBy
        // threshold of 100 (kilobytes in Luban) as they are. The result is handed back keyed by
        // its source.
        pictureSelectionModel.setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        Luban.with(context)
                                .load(source)
                                .ignoreBy(100)
                                .setCompressListener(new OnNewCompressListener() {
                                    @Override
                                    public void onSuccess(String source, File compressFile) {
                                        if (call != null) call.onCallback(source, compressFile.getAbsolutePath());
                                    }

                                    @Override
                                    public void onError(String source, Throwable e) {
                                        // A failed compression reports null for that source rather
                                        // than an error, so the listener's onError is not called
                                        // on this path.
                                        if (call != null) call.onCallback(source, null);
                                    }

                                    @Override
                                    public void onStart() {
                                        // onStart2 is the only listener callback raised during
                                        // library-side compression.
                                        if (listener != null) listener.onStart2();
                                    }
                                })
                                .launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The raw list goes to MediaResultHandler before it is converted to
                        // MediaItem objects.
                        MediaResultHandler.handle(result);
                        List<MediaItem> multipleResult = PictureUtil.Companion.obtainMultipleResult(result);
                        if (multipleResult != null && multipleResult.size() > 0 && listener != null) {
                            // Selection is single, so only the first item is used, and its path is
                            // passed as both arguments. A null or empty list reports nothing.
                            listener.onSuccess2(multipleResult.get(0).path, multipleResult.get(0).path);
                        }
                    }
                    @Override
                    public void onCancel() {
                    }
                });
    }
    
    /**
     * 拍照
     */
    public void takePhoto() {
        takePhotoWithCrop(false);
    }
    
    /**
     * 拍照，带裁剪选项
     */
    public void takePhotoWithCrop(boolean needCrop) {
        takePhotoWithCropRatio(needCrop, 1.0f, 1.0f);
    }
    
    /**
     * 拍照，带裁剪和自定义比例
     */
    public void takePhotoWithCropRatio(boolean needCrop, float x, float y) {
        // Uses the same shared fields as the gallery path, but the camera model gets its own crop
        // and compress engines.
        cropEnabled = needCrop;
        aspectX = x;
        aspectY = y;

        // Opens the library's camera for images; its result comes back through forResult below,
        // not through onActivityResult.
        PictureSelectionCameraModel pictureSelectionCameraModel = PictureSelector.create((BaseActivity) context)
                .openCamera(SelectMimeType.ofImage());
        
        if (needCrop){
            pictureSelectionCameraModel.setCropEngine(new CropFileEngine() {
                @Override
                public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
                    UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
                    uCrop.withAspectRatio(aspectX, aspectY);
                    uCrop.setImageEngine(new UCropImageEngine());
                    uCrop.start(fragment.getActivity(), fragment, requestCode);
                }
            });
        }

        pictureSelectionCameraModel.setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        Luban.with(context)
                                .load(source)
                                .ignoreBy(100)
                                .setCompressListener(new OnNewCompressListener() {
                                    @Override
                                    public void onSuccess(String source, File compressFile) {
                                        if (call != null) call.onCallback(source, compressFile.getAbsolutePath());
                                    }

                                    @Override
                                    public void onError(String source, Throwable e) {
                                        if (call != null) call.onCallback(source, null);
                                    }

                                    @Override
                                    public void onStart() {
                                        if (listener != null) listener.onStart2();
                                    }
                                })
                                .launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        MediaResultHandler.handle(result);
                        List<MediaItem> multipleResult = PictureUtil.Companion.obtainMultipleResult(result);
                        if (multipleResult != null && multipleResult.size() > 0 && listener != null) {
                            // As in the gallery path, the first item's path is passed twice.
                            listener.onSuccess2(multipleResult.get(0).path, multipleResult.get(0).path);
                        }
                    }
                    @Override
                    public void onCancel() {
                    }
                });
    }
    
    /**
     * 处理图片压缩
     */
    public void compressImage(String path) {
        // Writes the compressed copy into CacheDirs' cache directory, leaving the source file in
        // place.
        Luban.with(context)
                .load(new File(path))
                .ignoreBy(100)
                .setTargetDir(CacheDirs.getCacheDir())
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onSuccess(String source, File compressFile) {
                        XLog.i("Luban.onSuccess: " + compressFile.getAbsolutePath());
                        if (listener != null) {
                            // The caller gets the untouched input path first and the compressed
                            // file second; after a crop, the input path is the cropped file.
                            listener.onSuccess2(path, compressFile.getAbsolutePath());
                        }
                    }
                    
                    @Override
                    public void onError(String source, Throwable e) {
                        XLog.e("Luban.onError" + e.getMessage());
                        if (listener != null) {
                            // Compression failures reach the listener here, unlike the
                            // picker-internal compression.
                            listener.onError(e);
                        }
                    }
                    
                    @Override
                    public void onStart() {
                        XLog.i("Luban.onStart");
                        if (listener != null) {
                            listener.onStart2();
                        }
                    }
                })
                .launch();
    }
    
    /**
     * 处理结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK and UCrop.RESULT_ERROR are handled, so a cancelled result notifies
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            // Request code 17 carries the chosen image as the intent's data URI, which is resolved
            // to a file path first.
            if (requestCode == 17) {
                Uri fileUri = data.getData();
                String path = FilePathUtil.getPath(context, fileUri);
                XLog.v("path: " + path);
                String mimeType = FilePathUtil.getMimeType(path);
                // 如果是gif图片
                if (!XStringUtils.isEmptyStr(mimeType) && mimeType.contains("gif")) {
                    if (listener != null) {
                        listener.onSuccess2(path, path);
                    }
                    return;
                }
                // Cropping starts a second round trip: UCrop's result returns with
                // UCrop.REQUEST_CROP and is compressed in that branch.
                if (cropEnabled) {
                    UCrop.Options options = new UCrop.Options();
                    options.setHideBottomControls(true);
                    options.setStatusBarColor(ResourceUtils.getColor(R.color.md_white_1000));
                    // Each crop goes to a new crop_<millis>.png in the cache directory.
                    // withMaxResultSize(800, 800) caps both sides, so a 4:3 crop of a 4000x3000
                    // photo comes out no larger than 800x600.
                    UCrop.of(fileUri, Uri.fromFile(new File(CacheDirs.getCacheDir(), "crop_" + System.currentTimeMillis() + ".png")))
                            .withAspectRatio(aspectX, aspectY)
                            .withMaxResultSize(800, 800)
                            .withOptions(options)
                            .start((Activity) context);
                } else {
                    compressImage(path);
                }
            } else if (requestCode == 34) {
                // A camera result needs cameraFile set beforehand; without it, onError is called
                // with a null throwable.
                if (cameraFile == null) {
                    if (listener != null) {
                        listener.onError(null);
                    }
                    return;
                }
                String path = cameraFile.getAbsolutePath();
                XLog.v("path: " + path);
                String mimeType = FilePathUtil.getMimeType(path);
                if (!XStringUtils.isEmptyStr(mimeType) && mimeType.contains("gif")) {
                    if (listener != null) {
                        listener.onSuccess2(path, path);
                    }
                    return;
                }
                Uri fileUri;
                // On Android N and later the camera file is addressed through the FileProvider
                // named by Constants.FILE_PROVIDER_NAME; older versions use a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUri = FileProvider.getUriForFile(context, Constants.FILE_PROVIDER_NAME, cameraFile);
                } else {
                    fileUri = Uri.fromFile(cameraFile);
                }
                if (cropEnabled) {
                    UCrop.Options options = new UCrop.Options();
                    options.setHideBottomControls(true);
                    options.setStatusBarColor(ResourceUtils.getColor(R.color.md_white_1000));
                    UCrop.of(fileUri, Uri.fromFile(new File(CacheDirs.getCacheDir(), "crop_" + System.currentTimeMillis() + ".png")))
                            .withAspectRatio(aspectX, aspectY)
                            .withMaxResultSize(800, 800)
                            .withOptions(options)
                            .start((Activity) context);
                } else {
                    compressImage(path);
                }
            } else if (requestCode == 51) {
                // Request code 51 is the EasyPhotos album started by pickPhotoWithPermission. Only
                // a single Photo is read from the result extra.
                Photo resultPhoto = (Photo) data.getParcelableExtra("keyOfEasyPhotosResult");
                if (cropEnabled) {
                    UCrop.Options options = new UCrop.Options();
                    options.setHideBottomControls(true);
                    options.setStatusBarColor(ResourceUtils.getColor(R.color.md_white_1000));
                    // The album branch crops from the photo's URI but compresses by its file path.
                    UCrop.of(resultPhoto.uri, Uri.fromFile(new File(CacheDirs.getCacheDir(), "crop_" + System.currentTimeMillis() + ".png")))
                            .withAspectRatio(aspectX, aspectY)
                            .withMaxResultSize(800, 800)
                            .withOptions(options)
                            .start((Activity) context);
                } else {
                    compressImage(resultPhoto.path);
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // Crop results from each branch above arrive here and are then compressed, so the
                // final callback gets the cropped path and the compressed path.
                Uri resultUri = UCrop.getOutput(data);
                String path = FilePathUtil.getPath(context, resultUri);
                XLog.v("crop.path: " + path);
                compressImage(path);
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // UCrop puts its failure into the result intent. The error is logged and forwarded to
            // onError.
            Throwable error = UCrop.getError(data);
            XLog.e("crop: " + error.getMessage());
            if (listener != null) {
                listener.onError(error);
            }
        }
    }

    /**
     * 检查权限
     */
    public void pickPhotoWithPermission(boolean isMulti, boolean crop, float ratio_x, float ratio_y) {
        // Crop settings are stored first because the album result is handled later in
        // onActivityResult under request code 51.
        cropEnabled = crop;
        aspectX = ratio_x;
        aspectY = ratio_y;
        // requestEach emits one Permission per requested name, so with a single name the consumer
        // runs once per request.
        XPermissionUtil.getRxPermission((BaseActivity) context)
                .requestEach("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            //授权通过
                            EasyPhotos.createAlbum((BaseActivity) context, isMulti, FileProviderUtils.getInstance())
                                    .start(51);
                        } else {
                            // A denial only shows a toast; the listener is not told.
                            XToast.showToast(com.wangcheng.olive.R.string.please_authorize_relevant_permissions_and_try_again);
                        }
                    }
                });
    }

}
