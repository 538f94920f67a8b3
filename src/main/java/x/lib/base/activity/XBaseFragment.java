package x.lib.base.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import x.lib.eventbus.XEvent;

/**
 * Base of every page fragment. mContext and mActivity are the host activity from onAttach on;
 * mView is the page's view, which the subclass inflates from getLayoutId() in onCreateView. The
 * fragment is registered on EventBus from onCreate to onDestroy, so XEvents reach
 * onXEventMainThread on the main thread. Requests composed with bindToLifecycle() are disposed at
 * the matching lifecycle event.
 * <p>
 * Visibility: a page counts as visible while it is resumed, its user-visible hint is set (pager
 * adapters clear it on the pages beside the current one) and it is not hidden. On the first change
 * to visible onVisibleFirst() runs, then on every change to visible onVisible(), and on every
 * change back onLeave().
 */
public abstract class XBaseFragment extends Fragment implements LifecycleProvider<FragmentEvent> {

    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    public View mView;
    public Context mContext;
    public Activity mActivity;

    private boolean mVisible;
    private boolean mVisibleBefore;

    @Override
    @NonNull
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    public abstract int getLayoutId();

    /**
     * Called once, after the first inflation of mView.
     */
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    public abstract void initViews();

    public void init() {

    }

    public void initClicks() {

    }

    /**
     * Receives every XEvent on the main thread; subclasses override it and call super.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXEventMainThread(XEvent event) {

    }

    public void onVisibleFirst() {

    }

    public void onVisible() {

    }

    public void onLeave() {

    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    @CallSuper
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    @CallSuper
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        updateVisibility(getUserVisibleHint() && !isHidden());
    }

    @Override
    @CallSuper
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        updateVisibility(false);
        super.onPause();
    }

    @Override
    @CallSuper
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility(isResumed() && isVisibleToUser && !isHidden());
    }

    @Override
    @CallSuper
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility(isResumed() && getUserVisibleHint() && !hidden);
    }

    private void updateVisibility(boolean visible) {
        if (visible == mVisible) {
            return;
        }
        mVisible = visible;
        if (visible) {
            if (!mVisibleBefore) {
                mVisibleBefore = true;
                onVisibleFirst();
            }
            onVisible();
        } else {
            onLeave();
        }
    }

    @Override
    @CallSuper
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    @CallSuper
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
