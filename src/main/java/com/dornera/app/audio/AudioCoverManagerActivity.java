/*
 * Lets the user replace a room's main, horizontal and home-recommend cover images, then hands the
 * edited RoomInfo back to the caller. Tapping a cover area records coverType 1, 2 or 3 and opens a
 * take-photo or pick-image dialog. ImagePickerHelper reports the image to onSuccess2, which
 * previews it, uploads it through ImageUploader and sends only that field to editRoom. On a
 * successful response the new URL is written into roomInfo, which the toolbar space and the back
 * key both return under "RoomInfo". coverType is read again inside the upload callback, so it
 * holds the value from the latest tap.
 */
package com.dornera.app.audio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.activity.BaseActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.MyRoomEntity;
import com.dornera.app.entity.RoomInfo;
import com.dornera.app.helper.ImagePickerHelper;
import com.dornera.app.widget.dialog.TakeOptionDialog;
import com.wangcheng.olive.R;

import app.common.ImageUploader;

import app.http.RequestHelper;
import app.http.RoomApi;

import app.util2.ImageLoader;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XOnClickListener;
import x.lib.view.image.round.RoundedImageView;
import x.lib.view.toolbar.XToolBar;

/**
 * 语音封面设置
 */
public class AudioCoverManagerActivity extends BaseActivity implements ImagePickerHelper.ImagePickerCallback {
    @BindView(R.id.iv_room_cover)
    public RoundedImageView mIvRoomCover;
    @BindView(R.id.iv_room_horizontal_cover)
    public RoundedImageView mIvRoomHorizontalCover;
    @BindView(R.id.iv_room_home_cover)
    public RoundedImageView mIvRoomHomeCover;
    public XToolBar toolbar;
    public RoomInfo roomInfo;//房间信息实体类对象
    /**
     * Selects which cover is being edited: 1 main, 2 horizontal, 3 home; it is 0 until a tap, and
     * any value outside 1 to 3 is treated as the main cover.
     */
    public int coverType;
    /**
     * Created on the first call to showCoverOptions, so it stays null until a cover is tapped.
     */
    public ImagePickerHelper uploadHelper;
    public TakeOptionDialog takeOptionDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_cover_manager);
        ButterKnife.bind(this);
        // Read under the key "roomInfo"; initViews skips image loading if the extra is absent.
        roomInfo = (RoomInfo) getIntent().getSerializableExtra("roomInfo");
        initViews();
        initClicks();
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.manager_toolbar);
        toolbar.setTitle(getString(R.string.room_cover_title_0));
        if (null != roomInfo) {
            ImageLoader.loadAutoWithOptions(roomInfo.getRoomCover(), mIvRoomCover, ImageLoader.centerCropResOptions(x.lib.R.color.transparent));
            // The horizontal slot shows the main cover until a horizontal one is set, while the
            // home slot gets no fallback and receives an empty path.
            ImageLoader.loadAutoWithOptions(TextUtils.isEmpty(roomInfo.getRoomHorizontalCover()) ? roomInfo.getRoomCover() : roomInfo.getRoomHorizontalCover(),
                    mIvRoomHorizontalCover, ImageLoader.centerCropResOptions(x.lib.R.color.transparent));
            ImageLoader.loadAutoWithOptions(TextUtils.isEmpty(roomInfo.getRoomHomeRecommendCover()) ? "" : roomInfo.getRoomHomeRecommendCover(),
                    mIvRoomHomeCover, ImageLoader.centerCropResOptions(x.lib.R.color.transparent));
        }
    }

    @Override
    public void onSuccess2(String localPath, String imageUrl) {
        // Previews the chosen image in the slot chosen by coverType before the upload finishes.
        if (coverType == 1) {
            ImageLoader.loadAutoWithOptions(imageUrl, mIvRoomCover, ImageLoader.centerCropResOptions(x.lib.R.color.transparent));
        } else if (coverType == 2) {
            ImageLoader.loadAutoWithOptions(imageUrl, mIvRoomHorizontalCover, ImageLoader.centerCropResOptions(x.lib.R.color.transparent));
        } else if (coverType == 3) {
            ImageLoader.loadAutoWithOptions(imageUrl, mIvRoomHomeCover, ImageLoader.centerCropResOptions(x.lib.R.color.transparent));
        } else {
            ImageLoader.loadAutoWithOptions(imageUrl, mIvRoomCover, ImageLoader.centerCropResOptions(x.lib.R.color.transparent));
        }
        // Once upload succeeds, its returned URL is passed to updateRoomCovers in the argument
        // matching coverType, with the other two left null.
        ImageUploader.uploadGiftImage(mContext, imageUrl, new ImageUploader.UploadCallback() {
            @Override
            public void onSuccess(String localPath, String imageUrl) {
                if (coverType == 1) {
                    updateRoomCovers(roomInfo.getRoomId(), imageUrl, null, null);
                } else if (coverType == 2) {
                    updateRoomCovers(roomInfo.getRoomId(), null, imageUrl, null);
                } else if (coverType == 3) {
                    updateRoomCovers(roomInfo.getRoomId(), null, null, imageUrl);
                } else {
                    updateRoomCovers(roomInfo.getRoomId(), imageUrl, null, null);
                }
            }

            @Override
            public void onProgress(double progress) {
            }

            @Override
            public void onError2(String msg) {
                // On upload failure only the loading dialog is dismissed; the preview keeps
                // showing the chosen image.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void initClicks() {
        // Tapping the toolbar space ends the screen with the current room info as the result.
        toolbar.space.setOnClickListener(this::finishWithRoomInfo);
    }

    /**
     * Returns roomInfo, including any covers updated by successful editRoom calls, with RESULT_OK.
     */
    private void finishWithRoomInfo(View view) {
        Intent intent = new Intent();
        intent.putExtra("RoomInfo", roomInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (uploadHelper != null) {
            // Forwards camera and gallery results to the picker helper, which is absent if no
            // cover was ever tapped.
            uploadHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.view_room_cover_bg, R.id.view_room_horizontal_cover_bg, R.id.view_room_home_cover_bg})
    public void onViewClicked(View view) {
        // Rapid repeated taps are ignored so the picker dialog is not opened twice.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.view_room_cover_bg: {
                coverType = 1;
                showCoverOptions();
            }
            break;
            case R.id.view_room_horizontal_cover_bg: {
                coverType = 2;
                showCoverOptions();
            }
            break;
            case R.id.view_room_home_cover_bg: {
                coverType = 3;
                showCoverOptions();
            }
            break;
            default:
                break;
        }
    }


    //按返回键结束
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set before the key reaches super, so leaving with back also delivers the
        // updated RoomInfo.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent();
            intent.putExtra("RoomInfo", roomInfo);
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void showCoverOptions() {
        // The picker helper and dialog are built on the first tap and reused afterwards; the first
        // option takes a photo and the second picks an image.
        if (takeOptionDialog == null) {
            uploadHelper = new ImagePickerHelper(mContext, this);
            takeOptionDialog = new TakeOptionDialog(mContext) {
                @Override
                public void optionOne() {
                    uploadHelper.takePhoto();
                }

                @Override
                public void optionTwo() {
                    uploadHelper.pickImage();
                }
            };
        }
        takeOptionDialog.show();
    }

    /**
     * 更换封面
     */
    public final void updateRoomCovers(String roomId, String imageUrl, String imageHorUrl, String imageHomeUrl) {
        // Null arguments leave those room fields unchanged on the server. roomInfo gets a new URL
        // only when the response is successful and that URL is non-empty; a failed result shows
        // the server's message as a toast.
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).editRoom(roomId, null, imageUrl, imageHorUrl, imageHomeUrl, null, null, null))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<MyRoomEntity>>>() {
                    @Override
                    public void error(Throwable e) {
                    }

                    @Override
                    public void onNext(ResultEntity<ListEntity<MyRoomEntity>> resultEntity) {
                        if (resultEntity.isSuccess()) {
                            if (!TextUtils.isEmpty(imageUrl)) {
                                roomInfo.setRoomCover(imageUrl);
                            }
                            if (!TextUtils.isEmpty(imageHorUrl)) {
                                roomInfo.setRoomHorizontalCover(imageHorUrl);
                            }
                            if (!TextUtils.isEmpty(imageHomeUrl)) {
                                roomInfo.setRoomHomeRecommendCover(imageHomeUrl);
                            }
                        } else {
                            XToast.showToast(resultEntity.getMsg());
                        }
                    }
                }));
    }

    /**
     * 启动
     *
     * @param activity activity
     * @param roomInfo 房间信息
     */
    public static void startForResult(Activity activity, RoomInfo roomInfo, int requestCode) {
        Intent intent = new Intent(activity, AudioCoverManagerActivity.class);
        // requestCode is handed back to the caller's onActivityResult together with the edited
        // room.
        intent.putExtra("roomInfo", roomInfo);
        // The edited room comes back under "RoomInfo", not "roomInfo".
        activity.startActivityForResult(intent, requestCode);
    }
}
