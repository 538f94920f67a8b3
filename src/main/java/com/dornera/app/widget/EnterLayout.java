/*
 * Shows live-room entry notices one at a time. put() appends a user profile to an unbounded
 * blocking queue, and the tasker runnable, always run on the UI thread, hides the layout and pulls
 * the next entry through taker() into show(). show() either fills the plain banner and slides it
 * in, rescheduling tasker 2 s after the slide ends, or plays a downloaded PAG welcome animation
 * whose end callback runs tasker directly. isShowing is set when an entry is shown and cleared by
 * tasker or the PAG end. put() uses it, with the queue size, to start the cycle only when idle.
 */
package com.dornera.app.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dornera.app.entity.GiftAnimationEntity;
import com.dornera.app.entity.message.LiveUserProfile;
import com.dornera.app.widget.include.IncludeLiveEnter;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.FrameAnimationPlayer;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.libpag.PAGView;

import app.common.GiftCache;

import x.lib.task.BackgroundTasks;
import x.lib.utils.XDpUtil;
import x.lib.utils.XLog;

public class EnterLayout extends FrameLayout {

    /**
     * Time the plain banner stays up after its enter animation ends, before tasker moves on to the
     * next entry.
     */
    private static final long delayMillis = 2000;
    /**
     * 队列
     */
    private Queue<LiveUserProfile> mQueue;
    private IncludeLiveEnter mLiveEnter;
    private PagView mPagView;

    public EnterLayout(Context context) {
        this(context,null);
    }

    public EnterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public EnterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Thin wrapper over an unbounded LinkedBlockingQueue, so put never waits for space. take
     * blocks on an empty queue, which is why taker() is only reached after tasker sees size() > 0.
     */
    public class Queue<T> {
        public BlockingQueue<T> queue = new LinkedBlockingQueue<>();

        private Queue() {
        }

        public void clear() {
            queue.clear();
        }

        public void put(T t) throws InterruptedException {
            queue.put(t);
            queue.size();
        }

        public int size() {
            return queue.size();
        }

        public T take() throws InterruptedException {
            return queue.take();
        }

    }

    /**
     * Both display children are created once and stacked in this frame. The banner starts hidden
     * and the whole layout invisible until the first entry is shown.
     */
    private void init() {
        mLiveEnter = new IncludeLiveEnter(getContext());
        mPagView = new PagView(getContext());
        mPagView.addListener(new PAGView.PAGViewListener() {
            @Override
            public void onAnimationStart(PAGView pagView) {
                // Slot 0 of the PAG composition receives the user's name and avatar; userProfile
                // was set by show() before the download and playback started.
                if(userProfile != null){
                    mPagView.replaceText(0,userProfile.getUserName());
                    mPagView.replaceImage(0,userProfile.getUserAvatar());
                }
            }

            @Override
            public void onAnimationEnd(PAGView pagView) {
                if(mPagView != null){
                    mPagView.onDestory();
                }
                isShowing = false;
                // Unlike the banner path, the PAG path moves to the next entry as soon as playback
                // ends, with no 2 s hold.
                BackgroundTasks.getInstance().runOnUiThread(tasker);
            }

            @Override
            public void onAnimationCancel(PAGView pagView) {

            }

            @Override
            public void onAnimationRepeat(PAGView pagView) {

            }

            @Override
            public void onAnimationUpdate(PAGView pagView) {

            }
        });
        mLiveEnter.getView().setVisibility(GONE);
        addView(mLiveEnter.getView());
        addView(mPagView);
        setVisibility(INVISIBLE);
        mQueue = new Queue<>();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void onDestroy(){
        tasker = null;
    }


    public void setFansPlate(String fansPlate) {
        mFansPlate = fansPlate;
    }

    private String mFansPlate;

    private boolean isShowing;

    /**
     * Removing the pending tasker stops a delayed banner hand-off, and clearing the queue discards
     * waiting entries. A banner or PAG animation already running is not stopped here.
     */
    public void onPause() {
        setVisibility(INVISIBLE);
        BackgroundTasks.getInstance().removeCallbacks(tasker);
        onReset();
    }

    public void onReset() {
        if (mQueue != null) {
            mQueue.clear();
        }
    }

    /**
     * Runs tasker once, which hides the layout and shows the head of the queue if anything is
     * waiting.
     */
    public void onResume() {
        BackgroundTasks.getInstance().runOnUiThread(tasker);
    }

    private LiveUserProfile userProfile;

    /**
     * Must run on the UI thread. Both display children are hidden first, so only the branch chosen
     * below becomes visible.
     */
    private void show(LiveUserProfile bean) {
        this.userProfile = bean;
        //恢复
        mLiveEnter.getView().setVisibility(GONE);
        mPagView.setVisibility(GONE);
        // No welcome animation id, so fall back to the text banner.
        if (bean.getWelcome() == null || TextUtils.isEmpty(bean.getWelcome().getAnimationId())) {
            mLiveEnter.setLevel(bean.getWealthLevel());
            mLiveEnter.mIvNoble.setImageResource(ResourceUtils.getNobleIcon(bean.getNobleLevel()));
            // Badges show only for a positive noble or guard level and for user role 2.
            mLiveEnter.mIvNoble.setVisibility(bean.getNobleLevel() > 0 ? VISIBLE : GONE);
            mLiveEnter.mIvGuarder.setVisibility(bean.getGuardLevel() > 0 ? VISIBLE : GONE);
            mLiveEnter.mIvMaster.setVisibility(bean.getUserRole() == 2 ? VISIBLE : GONE);

            mLiveEnter.mTvEnterTxt.setText(bean.getUserName() + ResourceUtils.getString(R.string.live_coming));

            mLiveEnter.getView().setVisibility(VISIBLE);
            // The layout becomes visible as the slide begins; when the slide ends, tasker is
            // posted after delayMillis.
            FrameAnimationPlayer.startEnterAnimation(this, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    BackgroundTasks.getInstance().postDelayed(tasker, delayMillis);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            String animationId = bean.getWelcome().getAnimationId();
            if (TextUtils.isEmpty(animationId)) {
                return;
            }
            GiftAnimationEntity entity = GiftCache.getInstance().getGiftAnimation(animationId);
            // 格式 5 为 PAG 动画
            if (entity != null && !TextUtils.isEmpty(entity.getAnimationFile()) && entity.getAnimationFormat() == 5) {
                // Gives the PAG view a fixed 70dp height, content width and a negative 20dp start
                // margin, so it begins 20dp before this layout's start edge. The params are
                // FrameLayout's because init() added the view without explicit params.
                ViewGroup.LayoutParams mPagViewLayoutParams = mPagView.getLayoutParams();
                if (mPagViewLayoutParams instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mPagViewLayoutParams;
                    layoutParams.height = XDpUtil.dp2px(70);
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.setMarginStart(-XDpUtil.dp2px(20));
                    mPagView.setLayoutParams(layoutParams);
                }
                mPagView.setVisibility(VISIBLE);
                mPagView.startDowloadInternetAnimatoin(getContext(), entity.getAnimationFile());
            } else {
                // No cached PAG animation for this id: skip the entry and let tasker take the next
                // one. Returning keeps the layout from being made visible.
                BackgroundTasks.getInstance().runOnUiThread(tasker);
                return;
            }
        }
        setVisibility(VISIBLE);
    }

    /**
     * Precondition: the view's context must be an Activity, otherwise the cast throws
     * ClassCastException.
     */
    private Activity getActivity() {
        if (getContext() != null) {
            return (Activity) getContext();
        }
        return null;
    }

    /**
     * Drives each step of the cycle. It hops to the UI thread through the Activity and marks the
     * layout idle and hidden. It then either takes the next entry or, with an empty queue, cancels
     * any still-pending delayed copy of itself.
     */
    private Runnable tasker = new Runnable() {
        @Override
        public void run() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isShowing = false;
                    setVisibility(INVISIBLE);
                    if (mQueue.size() > 0) {
                        taker();
                    } else {
                        BackgroundTasks.getInstance().removeCallbacks(tasker);
                    }
                }
            });

        }
    };

    /**
     * take() runs on the calling thread, the UI thread here, so it relies on tasker's size check
     * to avoid blocking. The show happens in a further UI runnable, where entries with no user
     * name are skipped by running tasker again.
     */
    private void taker() {
        try {
            LiveUserProfile bean = mQueue.take();
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bean != null && !TextUtils.isEmpty(bean.getUserName())) {
                            isShowing = true;
                            show(bean);
                        } else {
                            BackgroundTasks.getInstance().runOnUiThread(tasker);
                        }
                    }
                });
            }
        } catch (InterruptedException e) {
            XLog.e("InterruptedException=" + e.getMessage());
            e.printStackTrace();
        } catch (IllegalStateException e) {
            XLog.e("IllegalStateException=" + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            XLog.e("Exception=" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void put(LiveUserProfile bean) {
        if (mQueue != null) {
            try {
                mQueue.put(bean);
                XLog.v("EnterLayout", "进场动画>>>" + isShowing);
                // Starts the cycle only for the first entry while idle. Example: idle and empty,
                // put(A) gives size 1 and schedules tasker. put(B) before tasker runs gives size 2
                // and schedules nothing, and B is picked up when A finishes. While an entry is
                // showing, new entries just wait.
                if (mQueue.size() == 1 && !isShowing) {
                    BackgroundTasks.getInstance().runOnUiThread(tasker);
                }
            } catch (InterruptedException e) {
                XLog.e("IllegalStateException=" + e.getMessage());
            }
        }
    }
}
