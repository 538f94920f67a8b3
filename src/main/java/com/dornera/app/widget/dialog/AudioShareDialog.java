/*
 * Bottom sheet that acts on one audio item, which is supplied through setAudioInfo. After a
 * double-tap guard, each button tap dismisses the sheet or does one of three things: shares the
 * item in one of two ways through the hosting BaseActivity, asks a hosting MusicPlayerActivity to
 * report the audio, or opens the appeal screen for it. Every action path ends in dismiss, even
 * when no audio was set or the context is not the expected activity type.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.activity.AudioAppealActivity;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.activity.MusicPlayerActivity;
import com.dornera.app.entity.AudioCollectionEntity;
import com.dornera.app.entity.AudioItemEntity;
import com.dornera.app.entity.Constants;
import com.wangcheng.olive.R;

import java.util.List;

import x.lib.base.dialog.BaseBottomDialog;
import x.lib.utils.XOnClickListener;

/**
 * 类名：com.dornera.app.widget.dialog.AudioShareDialog
 */
public class AudioShareDialog extends BaseBottomDialog {

    private AudioItemEntity mAudio;

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_audio_share;
    }

    public AudioShareDialog(Context context) {
        super(context);
        // The @OnClick views are looked up inside mView, so mView has to hold the inflated layout
        // of getLayoutId by this point.
        ButterKnife.bind(this, mView);
    }

    /**
     * Returns this so the call can be chained, e.g. new AudioShareDialog(ctx).setAudioInfo(audio)
     * before showing.
     */
    public AudioShareDialog setAudioInfo(AudioItemEntity audio){
        mAudio = audio;
        return this;
    }

    private void share(int type) {
        if (mAudio == null) {
            dismiss();
            return;
        }
        if(mContext instanceof BaseActivity){
            // Category names are joined with commas and no trailing separator, so names A, B and C
            // give "A,B,C". A null list gives an empty description.
            StringBuilder builder = new StringBuilder();
            if(mAudio.categorySimpleList != null){
                List<AudioCollectionEntity.SubList> subList = mAudio.categorySimpleList;
                for (int i = 0; i < subList.size(); i++) {
                    builder.append(subList.get(i).getName());
                    if(i < subList.size() - 1){
                        builder.append(",");
                    }
                }
            }
            // The share link is the configured base URL followed directly by the audio id, with no
            // separator added here.
            String url = Constants.musicPlayerShareUrl + mAudio.id;
            ((BaseActivity)mContext)
                    .share(type, mAudio.title, builder.toString(), mAudio.coverURL, url);
        }
        dismiss();
    }

    /**
     * 举报
     */
    private void audioReport() {
        if(mContext instanceof MusicPlayerActivity){
            ((MusicPlayerActivity)mContext).reportAudio();
        }
        dismiss();
    }

    /**
     * 申诉
     */
    private void appealAudio() {
        if (mAudio == null) {
            dismiss();
            return;
        }
        AudioAppealActivity.start(mContext, mAudio);
        dismiss();
    }

    @OnClick({R.id.iv_cancel, R.id.iv_share_vx, R.id.iv_share_vx_friend, R.id.iv_share_report, R.id.iv_share_copyright_complaint})
    public void onViewClicked(View view) {
        // The click is skipped when XOnClickListener.isFastDoubleClick() reports true. This check
        // sits on top of the debouncing listener that the binding installs.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.iv_share_vx:
                // Share type is 0 for iv_share_vx and 1 for iv_share_vx_friend, and the number is
                // passed to BaseActivity.share unchanged.
                share(0);
                break;
            case R.id.iv_share_vx_friend:
                share(1);
                break;
            case R.id.iv_share_report:
                audioReport();
                break;
            case R.id.iv_share_copyright_complaint:
                appealAudio();
                break;
            default:
                break;
        }
    }
}
