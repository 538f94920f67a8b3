/*
 * Bottom-sheet dialog that shows one audio's cover, title and user name above a list of action
 * rows, and runs the action chosen from that list. Callers chain addItem once for each action
 * code, then setAudioInfo and optionally setCallback, before displaying it. Codes 0 to 5 open the
 * user page, queue the audio to play next, toggle favourite, share, download or delete; any other
 * code does nothing. Every action returns early when no audio is set. Favourite and delete call
 * the server through RequestHelper with a progress subscriber. Download asks for storage write
 * permission and queues an Aria task. The remaining actions act locally and close the dialog.
 */
package com.dornera.app.widget.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.adapter.AudioOperateAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.AudioItemEntity;
import com.dornera.app.entity.AudioOperateEntity;
import com.dornera.app.music.MusicPlayerManager;
import x.lib.view.recycler.CustomLinearLayoutManager;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.ImageLoader;

import app.http.AudioApi;
import app.http.RequestHelper;

import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

import app.config.CacheDirs;

import x.lib.base.dialog.BaseBottomDialog;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;
import x.lib.utils.XOnClickListener;
import x.lib.utils.XPermissionUtil;

public class AudioOperateDialog extends BaseBottomDialog {

    @BindView(R.id.iv_img)
    public AppCompatImageView mIvImg;
    @BindView(io.rong.imkit.R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.tv_content)
    public AppCompatTextView mTvContent;
    @BindView(R.id.rv_list)
    public RecyclerView mRvList;
    private AudioOperateAdapter mAudioOperateAdapter;
    private AudioItemEntity mAudio;
    private Callback mCallback;

    public AudioOperateDialog(Context context) {
        super(context);
        // The @BindView fields stay null until this binds them to mView, so it must run before
        // mRvList is used below.
        ButterKnife.bind(this, mView);
        mRvList.setLayoutManager(new CustomLinearLayoutManager(mContext));
        mAudioOperateAdapter = new AudioOperateAdapter();
        // Rows are dispatched by their operate code, not by their position, so the order in which
        // addItem is called does not affect which action runs.
        mAudioOperateAdapter.setOnItemClickListener((adapter, view, position) -> {
            AudioOperateEntity item = mAudioOperateAdapter.getItem(position);
            if (item == null) return;
            switch (item.operate) {
                case 0:
                    lookUserPage();
                    break;
                case 1:
                    playNext();
                    break;
                case 2:
                    collectAudio();
                    break;
                case 3:
                    shareAudio();
                    break;
                case 4:
                    downloadAudio();
                    break;
                case 5:
                    deleteAudio();
                    break;
                default:
                    break;
            }
        });
        mRvList.setAdapter(mAudioOperateAdapter);
        RecyclerView.ItemAnimator animator = mRvList.getItemAnimator();
        // Turning off change animations lets the favourite row redraw in place when setData
        // replaces it, instead of cross-fading.
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
            animator.setChangeDuration(200);
            animator.setMoveDuration(200);
        }
    }

    private void collectAudio() {
        if (mAudio == null) return;
        // The server is sent the opposite of the current state. A collectStatus of 1 sends -1; any
        // other value, such as 0, sends 1.
        int status = mAudio.collectStatus == 1 ? -1 : 1;
        RequestHelper.request(mContext, ApiClient.createService(AudioApi.class)
                .setAudioCollect(mAudio.id, status))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<Object>>() {
                    @Override
                    public void onNext(ResultEntity<Object> result) {
                        if (result.isSuccess()) {
                            // The local state changes only after the server reports success, so a
                            // failed request leaves the toggle as it was.
                            mAudio.collectStatus = status;
                            if (status == 1) {
                                XToast.showToast(R.string.fav_success);
                            } else {
                                XToast.showToast(R.string.cancel_fav_success);
                            }
                            AudioOperateEntity updAudioOperateEntity = null;
                            int position = -1;
                            // Only the first row with code 2 is relabelled, to the text for the
                            // new state. If no such row was added, position stays -1 and nothing
                            // is refreshed.
                            for (int i = 0; i < mAudioOperateAdapter.getData().size(); i++) {
                                AudioOperateEntity data = mAudioOperateAdapter.getData().get(i);
                                if (data.operate == 2) {
                                    data.text = status == 1 ? "取消收藏" : "收藏";
                                    updAudioOperateEntity = data;
                                    position = i;
                                    break;
                                }
                            }
                            if (position >= 0) {
                                mAudioOperateAdapter.setData(position, updAudioOperateEntity);
                            }
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable t) {
                        XToast.showToast(t.getMessage());
                    }
                }, true));
    }

    private void deleteAudio() {
        if (mAudio == null) return;
        RequestHelper.request(mContext, ApiClient.createService(AudioApi.class)
                .deleteUserAudio(mAudio.id))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<Object>>() {
                    @Override
                    public void onNext(ResultEntity<Object> result) {
                        // The dialog closes whether deletion succeeded or not, but the callback is
                        // told only on success.
                        dismiss();
                        if (result.isSuccess()) {
                            XToast.showToast(R.string.delete_success);
                            if (mCallback != null) {
                                mCallback.deleteAudioSuccess();
                            }
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable t) {
                        dismiss();
                        XToast.showToast(t.getMessage());
                    }
                }, true));
    }

    @SuppressLint("CheckResult")
    private void downloadAudio() {
        if (mAudio == null) return;
        // The dialog closes before the permission result arrives; the subscription still runs
        // afterwards and reads mAudio.
        dismiss();
        XPermissionUtil.getRxPermission((Activity) mContext).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission res) {
                if (res.granted) {
                    // 用户已经同意该权限
                    String audioDir = CacheDirs.getAsmrDir();
                    // The directory and the file name are joined with no separator. For example,
                    // id 42 gives the directory string followed directly by "42.mp3".
                    String filePath = audioDir + mAudio.id + ".mp3";
                    boolean taskExists = Aria.download(this).taskExists(mAudio.url);
                    XLog.e("filePath = " + audioDir + " taskExists = " + taskExists);
                    // An existing task for the same URL shows the same queued toast but does not
                    // create a second download.
                    if (taskExists) {
                        XToast.showToast(R.string.downloading_queue_tip);
                    } else {
                        // The whole audio entity is stored as JSON in the task's extend field, so
                        // the download carries its metadata with it.
                        long taskId = Aria.download(AudioOperateDialog.this)
                                .load(mAudio.url)
                                .setFilePath(filePath)
                                .setExtendField(XJSONUtils.toJson(mAudio))
                                .create();
                        XLog.e("taskId = " + taskId);
                        // A result of -1 means no task was created, so the queued toast is
                        // skipped.
                        if (taskId != -1) {
                            XToast.showToast(R.string.downloading_queue_tip);
                        }
                    }
                } else {
                    // On refusal the denied permission name is logged and the user is asked to
                    // grant it and try again.
                    XLog.d(this, ResourceUtils.getString(R.string.refuse_colon) + res.name);
                    XToast.showToast(ResourceUtils.getString(R.string.please_authorize_relevant_permissions_and_try_again));
                }
            }
        });
    }

    private void lookUserPage() {
        if (mAudio == null) return;
        UserActivity.launchUserActivity(mContext, mAudio.userId);
        dismiss();
    }

    private void playNext() {
        if (mAudio == null) return;
        MusicPlayerManager.playNext(mAudio);
        dismiss();
    }

    private void shareAudio() {
        if (mAudio == null) return;
        AudioShareDialog dialog = new AudioShareDialog(mContext);
        dialog.setAudioInfo(mAudio).show();
        dismiss();
    }

    /**
     * Each call appends one row with no duplicate check, and returns this so calls can be chained.
     * Rows appear in the order they were added.
     */
    public AudioOperateDialog addItem(int operate, String text, @DrawableRes int icon) {
        AudioOperateEntity entity = new AudioOperateEntity();
        entity.operate = operate;
        entity.icon = icon;
        entity.text = text;
        mAudioOperateAdapter.addData(entity);
        return this;
    }

    public AudioOperateDialog setCallback(Callback callback) {
        this.mCallback = callback;
        return this;
    }

    /**
     * Notified only after the server confirms a deletion, never when deletion fails.
     */
    public interface Callback {
        void deleteAudioSuccess();
    }

    /**
     * A null audio clears mAudio, so every action then does nothing, while the header views keep
     * whatever they showed before.
     */
    public AudioOperateDialog setAudioInfo(AudioItemEntity audioInfo) {
        this.mAudio = audioInfo;
        if (audioInfo != null) {
            ImageLoader.loadAutoDefault(audioInfo.coverURL, mIvImg);
            mTvTitle.setText(audioInfo.title);
            mTvContent.setText(audioInfo.userName);
        }
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_audio_operate;
    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @OnClick({R.id.iv_cancel})
    public void onViewClicked(View view) {
        // Only the cancel button is bound to this method; it closes the dialog unless the click
        // came too fast.
        if (XOnClickListener.isFastDoubleClick()) return;
        if (view.getId() == R.id.iv_cancel) {
            dismiss();
        }
    }
}
