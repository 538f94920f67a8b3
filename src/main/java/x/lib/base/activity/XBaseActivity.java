package x.lib.base.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import x.lib.eventbus.XEvent;
import x.lib.utils.XAppManager;

/**
 * Base of every screen. From onCreate to onDestroy the activity is on XAppManager's stack and
 * (unless isRegisterEventbus() says otherwise) registered on EventBus, so XEvents reach
 * onXEventMainThread on the main thread and onXEventAsync on a background thread, and a
 * subclass's own @Subscribe methods are called too. Requests composed with bindToLifecycle() are
 * disposed at the matching lifecycle event.
 * <p>
 * The base does not call initViews, init or initClicks: each screen calls them from its onCreate
 * after setContentView and ButterKnife.bind, in the order it needs.
 */
public abstract class XBaseActivity extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {

    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * This activity, as a Context and as an Activity; set in onCreate.
     */
    public Context mContext;
    public Activity mActivity;

    @Override
    @NonNull
    public final Observable<ActivityEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * Ends the stream at the event that matches the current state (created: destroy, started:
     * stop, resumed: pause).
     */
    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        XAppManager.getAppManager().addActivity(this);
        if (isRegisterEventbus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    public abstract void initViews();

    public void init() {

    }

    public void initClicks() {

    }

    /**
     * Whether onCreate registers this activity on EventBus. A screen that returns false registers
     * itself when it is ready for events; onDestroy unregisters it either way.
     */
    public boolean isRegisterEventbus() {
        return true;
    }

    /**
     * Receives every XEvent on the main thread; subclasses override it and call super.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXEventMainThread(XEvent xEvent) {

    }

    /**
     * Receives every XEvent on a background thread of EventBus; subclasses override it and call
     * super.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onXEventAsync(XEvent xEvent) {

    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    @CallSuper
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        XAppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
