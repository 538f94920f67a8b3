/*
 * Profile screen that shows the stored user's avatar, nickname and user number, and lets the user
 * change the avatar or nickname. Tapping the avatar opens a take-photo/pick dialog when no avatar
 * is stored, and AvatarActivity otherwise. Tapping the nickname opens NickActivity, and a
 * successful result from either screen reloads the displayed values. A picked image is previewed
 * at once, uploaded, and its returned link is sent to the API. The loading dialog shown in
 * onStart2 is closed on each upload and API outcome and in onError.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.helper.APIHelper;
import com.dornera.app.helper.ImagePickerHelper;
import com.dornera.app.widget.dialog.TakeOptionDialog;
import com.dornera.app.widget.include.IncludeSetTxt;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import app.common.ImageUploader;

import x.lib.utils.XOnClickListener;
import x.lib.view.toolbar.XToolBar;

public class AnchorSetActivity extends BaseActivity implements ImagePickerHelper.ImagePickerCallback {


    @BindView(R.id.set_iv_avatar)
    public ImageView mIvAvatar;
    /**
     * Created in init and fed every activity result, so it sees the results of its own camera and
     * gallery requests.
     */
    public ImagePickerHelper avatarPresenter;
    public TakeOptionDialog takeOptionDialog;
    public XToolBar toolbar;
    /**
     * Created in initViews; refreshUserInfo writes into them, so they must exist before it runs.
     */
    public IncludeSetTxt nickItem,noItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_set);
        ButterKnife.bind(this);
        initViews();
        // init comes after initViews because refreshUserInfo uses nickItem and noItem; in the
        // reverse order it would hit null fields.
        init();
    }

    @Override
    public void init() {
        refreshUserInfo();

        avatarPresenter = new ImagePickerHelper(mContext, this);
    }

    @Override
    public void onStart2() {
        showLoadingDialog();
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.set_toolbar);
        toolbar.setTitle(getString(R.string.title_my_info));

        nickItem = new IncludeSetTxt(this,R.id.set_nick).setTitle(getString(R.string.nick));

        noItem = new IncludeSetTxt(this,R.id.set_no).setTitle(getString(R.string.app_no)).hideTurn();

        // The room row is only titled here; no field keeps it and it never receives content.
        new IncludeSetTxt(this,R.id.set_room).setTitle(getString(R.string.room_no)).hideTurn().hideLine();
    }

    public final void refreshUserInfo() {
        // Re-reads the stored user on every call, which is why calling this again after a result
        // shows fresh values.
        User user = GreenDaoManager.getInstance().getUserDao();
        ImageLoader.loadAuto(user.getAvatar(), mIvAvatar, ImageLoader.avatarOptions(user.getSex()));

        nickItem.setContent(user.getNickName());
        noItem.setContent(user.getUserNo());
    }


    @OnClick({R.id.set_avatar, R.id.set_nick, R.id.set_no, R.id.set_room})
    public void onViewClicked(View view) {
        // A second guard against rapid taps, on top of the debouncing listener from the binding
        // class.
        if (XOnClickListener.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.set_avatar: //头像
                // TextUtils.isEmpty treats both null and "" as no avatar, and either leads to the
                // picker dialog instead of AvatarActivity (request 1).
                if (TextUtils.isEmpty(GreenDaoManager.getInstance().getUserDao().getAvatar())) {
                    showAvatarOptions();
                } else {
                    startActivityForResult(new Intent(mContext, AvatarActivity.class), 1);
                }
                break;
            case R.id.set_nick: // 昵称
                startActivityForResult(new Intent(mContext, NickActivity.class), 2);
                break;
            // Taps on the number and room rows are received but do nothing.
            case R.id.set_no: //id
                break;
            case R.id.set_room: //房间
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1 and 2 with RESULT_OK trigger a refresh; cancelled results leave the
        // screen unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2 || requestCode == 1) {
                refreshUserInfo();
            }
        }
        // Forwarded for every result, including codes 1 and 2, so the picker helper can pick out
        // its own requests.
        avatarPresenter.onActivityResult(requestCode, resultCode, data);

    }

    /*
     **选择头像
     */
    public final void showAvatarOptions() {
        // Built once on first use and reused: option one takes a photo and option two picks from
        // the gallery, both with cropping enabled.
        if (takeOptionDialog == null) {
            takeOptionDialog = new TakeOptionDialog(mContext) {
                @Override
                public void optionOne() {
                    avatarPresenter.takePhotoWithCrop(true);
                }

                @Override
                public void optionTwo() {
                    avatarPresenter.pickImageWithCrop(true);
                }
            };
        }
        takeOptionDialog.show();
    }

    ///选择头像回调
    @Override
    public void onSuccess2(final String filePath, String uri) {
        // Shows the local file right away, before the upload finishes, with the launcher icon as
        // the placeholder.
        ImageLoader.loadAutoWithOptions(filePath, mIvAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        // The loading dialog opened in onStart2 is closed on upload failure and on both API
        // outcomes.
        ImageUploader.uploadImage(mContext, uri, new ImageUploader.UploadCallback() {
            @Override
            public void onSuccess(String file, String link) {
                // setShowLoading(false) keeps the API helper from opening a second dialog over the
                // one already shown.
                APIHelper.newBuilder(mContext)
                        .setAvatarUrl(link)
                        .setShowLoading(false)
                        .setCallback(new APIHelper.ResultCallback() {
                            @Override
                            public void error(Throwable e) {
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onNext(Object o) {
                                dismissLoadingDialog();
                            }
                        }).build().execute();
            }

            @Override
            public void onProgress(double progress) {

            }

            @Override
            public void onError2(String errorStr) {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onError(Throwable throwable) {
        dismissLoadingDialog();
    }
}
