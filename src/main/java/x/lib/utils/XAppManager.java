package x.lib.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The stack of open activities. XBaseActivity adds each activity when it is created and removes
 * it when it is destroyed; the last one added is the current one.
 */
public final class XAppManager {

    private static final XAppManager INSTANCE = new XAppManager();

    private final Stack<Activity> activityStack = new Stack<>();

    private XAppManager() {
    }

    public static XAppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The activity added last, or null when none is open.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Whether this activity is the current one.
     */
    public boolean isTopActivity(Context activity) {
        return activity != null && activity == currentActivity();
    }

    /**
     * Whether an activity of this class is open.
     */
    public boolean isActivityInStack(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    private void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open activity of this class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : snapshot()) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Finishes every open activity except those of this class.
     */
    public void finishOthersActivity(Class<?> cls) {
        for (Activity activity : snapshot()) {
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : snapshot()) {
            finishActivity(activity);
        }
        activityStack.clear();
    }

    private List<Activity> snapshot() {
        return new ArrayList<>(activityStack);
    }
}
