/*
 * Previews the current user's avatar in a zoomable view and lets the user replace it from the
 * camera or gallery, with cropping. ImagePickerHelper reports results through onSuccess2 and
 * onError, which is why onActivityResult must forward to it. onSuccess2 applies the GIF rules,
 * shows the new image, uploads it, and saves the uploaded preview URL as the avatar through
 * APIHelper. Once the server accepts it, it refreshes the chat user cache, returns RESULT_OK and
 * finishes. gifAllowed comes from loadNobilityPrivileges, started in onCreate, so a GIF picked
 * before that response arrives is rejected.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.NobilityPrivilegeData;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.helper.APIHelper;
import com.dornera.app.helper.ImagePickerHelper;
import com.dornera.app.widget.dialog.TakeOptionDialog;
import com.wangcheng.olive.R;

import app.util2.FilePathUtil;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.List;

import app.http.NobilityApi;
import app.http.RequestHelper;

import app.common.ImageUploader;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XFileUtils;
import x.lib.utils.XStringUtils;
import x.lib.view.image.photo.PhotoView;
import x.lib.view.toolbar.XToolBar;

/**
 * Own avatar preview and change
 */
public class AvatarActivity extends BaseActivity implements ImagePickerHelper.ImagePickerCallback {
    @BindView(R.id.avatar_photo)
    public PhotoView mPhotoView;

    public XToolBar toolbar;
    public ImagePickerHelper imageHelper;
    public TakeOptionDialog optionDialog;

    // 是否允许上传动态（gif）头像
    public boolean gifAllowed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(false)
                .statusBarColor(x.lib.R.color.md_black_1000).init();
        initViews();
        initClicks();
        loadNobilityPrivileges();
    }

    @Override
    public void onStart2() {
        // Opens the loading dialog that every ending of onSuccess2, onError2 and onError
        // dismisses.
        showLoadingDialog();
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.avatar_toolbar);
        toolbar.setTitle(getString(R.string.title_self_avatar));
        toolbar.mTvTitle.setTextColor(ResourceUtils.getColor(x.lib.R.color.md_white_1000));
        toolbar.space.setImageResource(R.drawable.icon_back_white);
        toolbar.mIvImage.setImageResource(R.drawable.icon_more_white);
        toolbar.mIvImage.setVisibility(View.VISIBLE);
        toolbar.getView().setBackgroundResource(R.color.translucent);

        String avatarUrl = GreenDaoManager.getInstance().getUserDao().getAvatar();
        ImageLoader.loadAutoWithOptions(avatarUrl, mPhotoView, ImageLoader.fitCenterLoadingOptions());

        imageHelper = new ImagePickerHelper(mContext, this);
    }

    @Override
    public void initClicks() {
        toolbar.mIvImage.setOnClickListener(this::onMoreClick);
    }

    private void onMoreClick(View view) {
        showOptionDialog();
    }

    /**
     * Load privilege
     */
    public final void loadNobilityPrivileges() {
        RequestHelper.request(ApiClient.createService(NobilityApi.class)
                .getSelfNobilityPrivilege())
                .subscribe(new ProgressSubscriber<>(null, new HttpOnNextListener<ResultEntity<NobilityPrivilegeData>>() {
                    @Override
                    public void onNext(ResultEntity<NobilityPrivilegeData> data) {
                        // A null payload, an empty list or an error all leave gifAllowed false.
                        NobilityPrivilegeData privilegeData = data.getData();
                        if (privilegeData == null) {
                            return;
                        }
                        final List<String> result = privilegeData.privileges;
                        if (result != null && result.size() > 0) {
                            final String GIFT = "9";
                            if (result.contains(GIFT)) {
                                gifAllowed = true;
                            }
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    public final void showOptionDialog() {
        // The dialog is created once and reused. Option one takes a photo, option two picks from
        // the gallery, and both crop the image.
        if (optionDialog == null) {
            optionDialog = new TakeOptionDialog(mContext) {
                @Override
                public void optionOne() {
                    imageHelper.takePhotoWithCrop(true);
                }

                @Override
                public void optionTwo() {
                    imageHelper.pickImageWithCrop(true);
                }
            };
        }
        optionDialog.show();
    }

    @Override
    public void onSuccess2(String localPath, String compressPath) {
        String fileType = FilePathUtil.getFileType(localPath);
        // GIF detection depends only on the file type string containing "gif"; other images skip
        // both checks. A GIF needs the privilege and a size of at most 1024 KB: for example, 800
        // KB passes but 1500 KB is refused even with the privilege.
        if (!XStringUtils.isEmptyStr(fileType) && fileType.contains("gif")) {
            if (gifAllowed) {
                long fileSize = XFileUtils.getFileSizeKb(new File(localPath));
                if (fileSize > 1024) {
                    dismissLoadingDialog();
                    XToast.showToast("上传失败，图片大小大于1M");
                    return;
                }
            } else {
                dismissLoadingDialog();
                XToast.showToast("权限不足，无法上传动态头像");
                return;
            }
        }
        // The new image is shown before the upload, so it stays on screen after a failed upload
        // even though the avatar is unchanged.
        ImageLoader.loadAutoWithOptions(compressPath, mPhotoView, ImageLoader.fitCenterLoadingOptions());
        ImageUploader.uploadImage(mContext, compressPath, new ImageUploader.UploadCallback() {
            @Override
            public void onSuccess(String source, String preview) {
                // Of the two URLs returned by the uploader, only preview is saved as the avatar
                // and pushed into the user cache.
                APIHelper.newBuilder(mContext)
                        .avatar(preview)
                        .showProgress(false)
                        .callback(new APIHelper.ResultCallback<ResultEntity>() {
                            @Override
                            public void onNext(ResultEntity result) {
                                if (result.isSuccess()) {
                                    // The user id and nickname come from the local user record;
                                    // only the portrait URI is new.
                                    UserInfo info = new UserInfo(GreenDaoManager.getInstance().getUserDao().getUserId(),
                                            GreenDaoManager.getInstance().getUserDao().getNickName(),
                                            Uri.parse(preview));
                                    RongUserInfoManager.getInstance().refreshUserInfoCache(info);
                                } else {
                                    dismissLoadingDialog();
                                    XToast.showToast("上传失败");
                                    return;
                                }
                                dismissLoadingDialog();
                                // RESULT_OK is set only after the server accepts the avatar, so
                                // the caller can tell when to reload it.
                                AvatarActivity.this.setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void error(Throwable e) {
                                dismissLoadingDialog();
                            }
                        }).build().execute();
            }

            @Override
            public void onProgress(double progress) {
            }

            @Override
            public void onError2(String localPath) {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onError(Throwable throwable) {
        dismissLoadingDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, camera and gallery results never reach the picker and none of
        // its callbacks would run.
        imageHelper.onActivityResult(requestCode, resultCode, data);
    }
}
