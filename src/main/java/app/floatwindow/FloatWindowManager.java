package app.floatwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.imuxuan.floatingview.FloatingMagnetView;

import java.lang.ref.WeakReference;

/**
 * The one floating window of the app (mini music player, room bubble): shown on top of the
 * resumed screen, carried from screen to screen as they resume (addActivity) and pause
 * (removeActivity), hidden while a screen that plays itself is open, dismissed when what it
 * stands for ends.
 */
public class FloatWindowManager {

    private static FloatWindowManager instance;

    private FloatingMagnetView mFloatView;
    private WeakReference<FrameLayout> mContainer;
    private boolean mHidden;

    public static synchronized FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    private FloatWindowManager() {
    }

    /**
     * Puts this view in the floating window (replacing the one there) and shows it on the screen
     * the user is on.
     */
    public void show(FloatingMagnetView view, Activity activity) {
        dismiss();
        mFloatView = view;
        mHidden = false;
        addActivity(activity);
    }

    public FloatingMagnetView getCurrentFloatView() {
        return mFloatView;
    }

    /**
     * Moves the floating window onto this screen.
     */
    public void addActivity(Activity activity) {
        if (mFloatView == null || activity == null) {
            return;
        }
        FrameLayout container = contentOf(activity);
        if (container == null) {
            return;
        }
        detach();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        container.addView(mFloatView, params);
        mFloatView.setVisibility(mHidden ? View.GONE : View.VISIBLE);
        mContainer = new WeakReference<>(container);
    }

    /**
     * Takes the floating window off this screen, if it is there.
     */
    public void removeActivity(Activity activity) {
        if (mFloatView == null || activity == null || mContainer == null) {
            return;
        }
        if (mContainer.get() == contentOf(activity)) {
            detach();
        }
    }

    /**
     * Hides the floating window, keeping it for later.
     */
    public void hide() {
        mHidden = true;
        if (mFloatView != null) {
            mFloatView.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the floating window for good.
     */
    public void dismiss() {
        detach();
        mFloatView = null;
        mHidden = false;
    }

    private void detach() {
        if (mFloatView != null && mFloatView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mFloatView.getParent()).removeView(mFloatView);
        }
        mContainer = null;
    }

    private static FrameLayout contentOf(Activity activity) {
        View content = activity.getWindow() == null ? null : activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return content instanceof FrameLayout ? (FrameLayout) content : null;
    }
}
