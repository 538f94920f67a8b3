/*
 * Drives a private chat with one user, whose id is fixed at construction. A presenter is built for
 * one of two roles. With a ChatStateListener it fetches the chat state on start and after each
 * sent message. With a ChatView it loads the user's profile and follows, unfollows, blacklists or
 * unblacklists them, telling the view each change. Every request goes through RequestHelper and a
 * ProgressSubscriber. Failed responses toast the server's message, except for the chat state.
 * Thrown errors are ignored in each listener.
 */
package presenter;

import android.content.Context;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ChatStateEntity;
import com.dornera.app.entity.UserEntity;
import com.wangcheng.olive.R;

import org.greenrobot.eventbus.EventBus;

import app.http.FollowApi;
import app.http.RequestHelper;
import app.http.UserApi;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;

/**
 * The private chat with one user: whether the user may write to them (the chat state), their
 * profile in the chat's toolbar, and following and blacklisting them from the chat.
 */
public class ChatPresenter {

    /**
     * A chat screen that sends messages: told the chat state, which says whether and why sending
     * is refused.
     */
    public interface ChatStateListener {
        /**
         * Called only when the state request succeeds, with the response's data.
         */
        void onChatStateChanged(ChatStateEntity state);
    }

    /**
     * A chat screen with the other user's toolbar. A screen implements either set of names.
     */
    public interface ChatView {
        /**
         * Defaults forward to the other set of names, so a screen overrides one set. Overriding
         * onUserInfo bypasses showUserInfo.
         */
        default void onUserInfo(UserEntity user) {
            showUserInfo(user);
        }

        default void showUserInfo(UserEntity user) {
        }

        default void onFocusChanged(boolean focused) {
            setFocusStat(focused);
        }

        default void setFocusStat(boolean focused) {
        }

        default void onBlacklistChanged(boolean blacklisted) {
            setBlacklisted(blacklisted);
        }

        default void setBlacklisted(boolean blacklisted) {
        }
    }

    /**
     * mStateListener is set only by the first constructor and mView only by the second. Neither is
     * reassigned, so the other one stays null.
     */
    private final Context mContext;
    private final String mTargetId;
    private ChatStateListener mStateListener;
    private ChatView mView;

    /**
     * A presenter built this way can still send the profile, follow and blacklist requests. Their
     * results reach nothing but toasts, because mView is null.
     */
    public ChatPresenter(Context context, String targetId, ChatStateListener listener) {
        this.mContext = context;
        this.mTargetId = targetId;
        this.mStateListener = listener;
    }

    public ChatPresenter(Context context, String targetId, ChatView view) {
        this.mContext = context;
        this.mTargetId = targetId;
        this.mView = view;
    }

    /**
     * Loads the chat state.
     */
    public void start() {
        // Does nothing for a presenter built with a ChatView, because loadChatState returns early
        // without a listener.
        loadChatState();
    }

    /**
     * A private message went out; the chat state may have changed with it.
     */
    public void onPrivateChatSent() {
        loadChatState();
    }

    public void loadData() {
        loadUserInfo();
    }

    public void loadUserInfo() {
        // On success the view gets the user. On a failed response only the server's message is
        // toasted, and the view is left unchanged.
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getUserInfo(mTargetId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<UserEntity>>() {
                    @Override
                    public void onNext(ResultEntity<UserEntity> result) {
                        if (result.isSuccess()) {
                            if (mView != null) {
                                mView.onUserInfo(result.getData());
                            }
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }, false));
    }

    public void follow() {
        RequestHelper.request(mContext, ApiClient.createService(FollowApi.class).follow(mTargetId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (result.isSuccess()) {
                            // Only a successful follow posts FOLLOW_USER with the target id on the
                            // EventBus, so other subscribers learn of it. Unfollow posts nothing.
                            EventBus.getDefault().post(new XEvent("FOLLOW_USER", mTargetId));
                            if (mView != null) {
                                // The view hears of the change only after the server confirms it.
                                // A failed request leaves the shown state as it was.
                                mView.onFocusChanged(true);
                            }
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    public void unfollow() {
        RequestHelper.request(mContext, ApiClient.createService(FollowApi.class).unfollow(mTargetId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (result.isSuccess()) {
                            if (mView != null) {
                                mView.onFocusChanged(false);
                            }
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    public void addToBlacklist() {
        RequestHelper.request(mContext, ApiClient.createService(FollowApi.class).block(mTargetId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (result.isSuccess()) {
                            // Only adding to the blacklist shows a success toast. Removing updates
                            // the view silently.
                            XToast.showToast(R.string.pull_black_success);
                            if (mView != null) {
                                mView.onBlacklistChanged(true);
                            }
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    public void removeFromBlacklist() {
        RequestHelper.request(mContext, ApiClient.createService(FollowApi.class).removeBlack(mTargetId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        if (result.isSuccess()) {
                            if (mView != null) {
                                mView.onBlacklistChanged(false);
                            }
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    private void loadChatState() {
        // Without a listener no request is sent at all.
        if (mStateListener == null) {
            return;
        }
        RequestHelper.request(mContext, ApiClient.createService(FollowApi.class).getChatState(mTargetId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ChatStateEntity>>() {
                    @Override
                    public void onNext(ResultEntity<ChatStateEntity> result) {
                        // A failed state response is dropped without a toast, unlike the other
                        // requests here. The listener keeps whatever state it last received.
                        if (result.isSuccess() && mStateListener != null) {
                            mStateListener.onChatStateChanged(result.getData());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }, false).showToast(false));
    }
}
