/*
 * Counts activities that are started but not yet stopped, and posts an "APP_LIFECYCLE" XEvent on
 * the default EventBus: true when an activity starts while the tracker is marked background, and
 * false when the count falls back to zero. When an activity resumes and its class name contains
 * none of the listed room or player names, it is registered with FloatWindowManager and the
 * current float view is refreshed, with music info and animation for a MusicPlayerFloatView or
 * setFloatInfo for a FloatView. On pause, the activity is removed from FloatWindowManager. The
 * other callbacks only log.
 */
package app.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.imuxuan.floatingview.FloatingMagnetView;
import com.dornera.app.entity.AudioItemEntity;
import com.dornera.app.music.MusicPlayerManager;
import com.dornera.app.widget.FloatView;
import com.dornera.app.widget.MusicPlayerFloatView;

import org.greenrobot.eventbus.EventBus;

import app.floatwindow.FloatWindowManager;
import player.PlayerManager;

import x.lib.eventbus.XEvent;
import x.lib.task.BackgroundTasks;
import x.lib.utils.XLog;

/**
 * ActivityLifecycleCallbacks的简单实现,主要用于判定应用前后台切换
 */
public class AppForegroundTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Holds onActivityStarted calls minus onActivityStopped calls. It is public and has no
     * synchronization, so any writes made outside these callbacks would skew the foreground test.
     */
    public int activityCount = 0;
    /**
     * Starts as true, so the first activity start posts no event. Example: A starts (count 1,
     * nothing posted), A stops (count 0, false posted), A starts again (count 1, true posted).
     */
    public boolean inForeground = true;

    public final boolean hasVisibleActivity() {
        return activityCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        XLog.i("onActivityCreated: " + activity.getComponentName().getClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        XLog.i("onActivityStarted: " + activity.getComponentName().getClassName());
        activityCount++;
        if (!inForeground) {
            inForeground = true;
            //前台运行
            XLog.e("app into foreground ");
            EventBus.getDefault().post(new XEvent("APP_LIFECYCLE", true));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        XLog.i("onActivityResumed: " + activity.getComponentName().getClassName());

        // The test is a substring match on the fully qualified class name, so any class whose name
        // contains one of these strings is skipped, not only exact matches.
        if (!(activity.getComponentName().getClassName().contains("AudioRoomActivity")
                || activity.getComponentName().getClassName().contains("AuctionRoomActivity")
                || activity.getComponentName().getClassName().contains("LoveRoomActivity")
                || activity.getComponentName().getClassName().contains("VoiceChatActivity")
                || activity.getComponentName().getClassName().contains("PersonalRoomActivity")
                || activity.getComponentName().getClassName().contains("MusicPlayerActivity")
                || activity.getComponentName().getClassName().contains("MarriageRoomActivity")
        )) {
            FloatWindowManager.getInstance().addActivity(activity);

            FloatingMagnetView floatView = FloatWindowManager.getInstance().getCurrentFloatView();
            if (floatView instanceof MusicPlayerFloatView) {
                //给floatView设置当前音乐播放信息
                AudioItemEntity mAudioItem = PlayerManager.getInstance().getCurrentEntity();
                if (mAudioItem != null) {
                    // Only setAudioInfo is posted through runOnUiThread. The animation start and
                    // clear below run directly inside this callback.
                    BackgroundTasks.getInstance().runOnUiThread(() -> updateAudioInfo(floatView, mAudioItem));
                }
                // The playing state is read from MusicPlayerManager, while the entity above comes
                // from PlayerManager.
                if (MusicPlayerManager.isPlaying()) {
                    ((MusicPlayerFloatView) floatView).startAnim();
                } else {
                    ((MusicPlayerFloatView) floatView).clearAnim();
                }
            } else if (floatView instanceof FloatView) {
                BackgroundTasks.getInstance().runOnUiThread(((FloatView) floatView)::setFloatInfo);
            }

        }
    }

    /**
     * Casts without checking, so callers must pass a MusicPlayerFloatView or a ClassCastException
     * is thrown.
     */
    public static void updateAudioInfo(FloatingMagnetView floatView, AudioItemEntity mAudioItem) {
        ((MusicPlayerFloatView) floatView).setAudioInfo(mAudioItem);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        XLog.i("onActivityPaused: " + activity.getComponentName().getClassName());
        // Runs for every activity, including those the resume filter skipped and so never added.
        FloatWindowManager.getInstance().removeActivity(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        XLog.i("onActivityStopped: " + activity.getComponentName().getClassName());
        activityCount--;
        // The false event is posted whenever the count is zero or below after a stop, and
        // inForeground is cleared so the next start posts true.
        if (!hasVisibleActivity()) {
            inForeground = false;
            //后台运行
            XLog.e("app into background ");

            EventBus.getDefault().post(new XEvent("APP_LIFECYCLE", false));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        XLog.i("onActivitySaveInstanceState: " + activity.getComponentName().getClassName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        XLog.i("onActivityDestroyed: " + activity.getComponentName().getClassName());
    }
}
