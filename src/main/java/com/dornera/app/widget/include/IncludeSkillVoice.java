/*
 * Records, replays and deletes one short voice clip, with a 5 to 15 second range shown in the
 * label. Pressing the record icon records when no clip is kept and toggles playback when one is,
 * so mVoice decides what each press does. While a recording runs, a main-thread Handler ticks once
 * a second to show the elapsed time and stops at 15. A finished recording of at least 5 whole
 * seconds is kept and reported through result(path, seconds), and the delete button removes it and
 * reports result(null, null).
 */
package com.dornera.app.widget.include;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.wangcheng.olive.R;

import app.util2.AudioPlayer;
import app.util2.ResourceUtils;

import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

import x.lib.base.include.XBaseInclude;
import x.lib.toast.XToast;
import x.lib.utils.XFileUtils;
import x.lib.utils.XLog;
import x.lib.utils.XPermissionUtil;
import x.lib.viewtext.XTextViewSetSpan;

/**
 * Description 语音：语音包括上传标题和声音布局
 */
public abstract class IncludeSkillVoice extends XBaseInclude {
    @BindView(R.id.voice_upload)
    public TextView mUploadVoice;
    @BindView(R.id.voice_tv_record)
    public TextView mRecord;
    @BindView(R.id.voice_iv_record)
    public ImageView mRecordIcon;
    @BindView(R.id.voice_iv_record_del)
    public ImageView mRecordDel;

    /**
     * Seconds counted by mRunnable for the current recording; it goes back to 0 at the 15-second
     * cap and when a recording completes.
     */
    public int time;
    /**
     * Path of the kept clip; while it is null or empty, the next press starts a new recording.
     */
    private String mVoice;

    /**
     * Stays null when the context is not an Activity, and then checkPermission returns false
     * without asking.
     */
    private Activity mActivity;

    public IncludeSkillVoice(Context context, int layoutId) {
        super(context, layoutId);
        ButterKnife.bind(this, view);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        initViews();
    }

    /**
     * Deletes the kept file, returns the icon and label to the recording state, hides the delete
     * button and reports an empty result.
     */
    @OnClick(R.id.voice_iv_record_del)
    public void onViewClicked() {
        // 删除本地录音数据
        XFileUtils.deleteFile(mVoice);
        mVoice = null;
        mRecordIcon.setImageResource(R.drawable.icon_record);
        mRecordDel.setVisibility(View.GONE);
        mRecord.setText(ResourceUtils.getString(R.string.record_press) + "(5-15s)");

        // Pauses playback only if it is running, since the clip being played has just been
        // deleted.
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().pause();
        }
        result(null, null);
    }

    @SuppressLint("CheckResult")
    private boolean checkPermission() {
        if (mActivity == null) return false;
        // A one-element array lets the anonymous consumer write a value that the method can read
        // afterwards.
        final boolean[] mIsGranted = {false};
        XPermissionUtil.getRxPermission(mActivity).requestEach("android.permission.RECORD_AUDIO")
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permissionResult) {
                        if (permissionResult.granted) {
                            mIsGranted[0] = true;
                            XLog.d(this, "同意：" + permissionResult.name);
                        } else {
                            mIsGranted[0] = false;
                            XLog.d(this, "拒绝：" + permissionResult.name);
                            XToast.showToast(R.string.please_authorize_relevant_permissions_and_try_again);
                        }
                    }
                });
        return mIsGranted[0];
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews() {
        new XTextViewSetSpan(mUploadVoice, ResourceUtils.getString(R.string.skill_apply_voice))
                .setForegroundColorSpan(0, 4, ResourceUtils.getColor(x.lib.R.color.txt_303))
                .show();

        // The delete button stays hidden until a clip is kept.
        mRecordDel.setVisibility(View.GONE);
        // 语音大小不大于15s
        mRecord.setText(ResourceUtils.getString(R.string.record_press) + "(5-15s)");
    }

    /**
     * Created with the Looper of the thread that builds this object, so the ticks run on that
     * thread.
     */
    private Handler mHandler = new Handler();

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            time++;
            mRecord.setText(ResourceUtils.getString(R.string.in_recording) + "(" + time + "s)");
            // The next tick is posted before the cap check; at time 15 the removeCallbacks below
            // cancels the tick just posted, so the label stops at "(15s)" and time is set back to
            // 0.
            mHandler.postDelayed(this, 1000);
            if (time == 15) {
                time = 0;
                mHandler.removeCallbacks(mRunnable);
                XToast.showToast(R.string.voice_out_limit);
                mRecordIcon.setImageResource(R.drawable.icon_voice_play);
            }
        }
    };

    @OnTouch(R.id.voice_iv_record)
    public boolean onTouch(View v, MotionEvent event) {
        // The permission request runs on every touch event, including moves.
        checkPermission();

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                if (!TextUtils.isEmpty(mVoice)) {
                    //Record file Play
                    if (AudioPlayer.getInstance().isPlaying()) {
                        mRecordIcon.setImageResource(R.drawable.icon_voice_play);
                        AudioPlayer.getInstance().pause();
                    } else {
                        mRecordIcon.setImageResource(R.drawable.icon_voice_pause);
                        AudioPlayer.getInstance().play(mVoice, new AudioPlayer.PlayerListener() {
                            @Override
                            public void onCompletion(Boolean isSucccess) {
                                // The completion callback posts to the icon view so the icon
                                // change runs on that view's thread.
                                mRecordIcon.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRecordIcon.setImageResource(R.drawable.icon_voice_play);
                                    }
                                });
                            }
                        });
                    }
                } else {
                    //录音开始
                    AudioPlayer.getInstance().startRecord(new AudioPlayer.PlayerListener() {
                        @Override
                        public void onCompletion(Boolean isSucccess) {
                            // Only a successful recording is handled; on failure no state changes
                            // here.
                            if (isSucccess) {
                                time = 0;
                                mHandler.removeCallbacks(mRunnable);
                                // Integer division truncates: 4900 ms gives 4 and is rejected,
                                // while 5000 ms gives 5 and is kept.
                                int duration = AudioPlayer.getInstance().getDuration() / 1000;
                                // 语音大小不小于5s
                                if (duration < 5) {
                                    mRecord.setText(ResourceUtils.getString(R.string.record_press) + "(5-15s)");
                                    XToast.showToast(R.string.voice_faild);
                                } else {
                                    mRecordDel.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mRecordIcon.setImageResource(R.drawable.icon_voice_play);
                                            mVoice = AudioPlayer.getInstance().getRecordPath();
                                            mRecordDel.setVisibility(View.VISIBLE);
                                            // The span colours only the last four characters of
                                            // this tip.
                                            String tip = ResourceUtils.getString(R.string.recording) + "(" + duration + "s) " + ResourceUtils.getString(R.string.voice_play);
                                            new XTextViewSetSpan(mRecord, tip)
                                                    .setForegroundColorSpan(tip.length() - 4, tip.length(), ResourceUtils.getColor(x.lib.R.color.txt_909))
                                                    .show();

                                            // Reports the kept path with the whole-second length
                                            // computed above.
                                            result(mVoice, duration);
                                        }
                                    });
                                }
                            }
                        }
                    });

                    // The first tick shows "(1s)" one second after the press.
                    mHandler.postDelayed(mRunnable, 1000);
                }
            }
            break;
            case MotionEvent.ACTION_MOVE:
                break;
            // Lifting or cancelling the touch stops the ticker and calls stop on the shared
            // AudioPlayer, so a recording lasts only as long as the press.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                mHandler.removeCallbacks(mRunnable);
                AudioPlayer.getInstance().stop();
            }
            break;
            default:
                break;
        }
        // Returning true for ACTION_DOWN makes the view go on receiving the MOVE and UP events of
        // the same gesture.
        return true;
    }

    /**
     * Receives the kept clip's path and its length in whole seconds, or null for both after a
     * delete.
     */
    abstract public void result(String voicePath, Integer time);

    @Override
    public void onClick(View v) {

    }
}
