/*
 * Extends the Rong IM conversation screen for one private chat partner, whose id comes from
 * setTargetId or else from the host activity's "targetId" extra. On view creation it registers
 * with EventBus, builds a ChatPresenter that reports chat permission state back through
 * onChatStateChanged, and adds an IM message listener. When a send to this partner fails, the
 * stored state and the user's wealth level decide which toast or dialog explains why. A successful
 * send may trigger a single follow request. EventBus events mark audit-rejected messages as failed
 * and tell the presenter about private sends, and onDestroy removes both the listener and the
 * EventBus registration.
 */
package com.dornera.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornera.app.activity.PackageAuthActivity;
import com.dornera.app.activity.RongChatActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.ChatStateEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.message.ChatAuditFailedMsg;
import com.dornera.app.im.CustomExtension;
import com.dornera.app.widget.dialog.MainDialog;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import util.RestrictionChecker;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.event.actionevent.ClearEvent;
import io.rong.imkit.event.actionevent.DeleteEvent;
import io.rong.imkit.event.actionevent.DownloadEvent;
import io.rong.imkit.event.actionevent.InsertEvent;
import io.rong.imkit.event.actionevent.MessageEventListener;
import io.rong.imkit.event.actionevent.RecallEvent;
import io.rong.imkit.event.actionevent.RefreshEvent;
import io.rong.imkit.event.actionevent.SendEvent;
import io.rong.imkit.event.actionevent.SendMediaEvent;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.RongUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import app.http.FollowApi;
import app.http.RequestHelper;

import presenter.ChatPresenter;

import app.common.ImManager;
import app.common.MainDialogUtils;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XKeyboardUtil;
import x.lib.utils.XLog;
import x.lib.utils.XOnClickListener;

/**
 * 融云会话Fragment
 */
public class RongChatFragment extends ConversationFragment implements ChatPresenter.ChatStateListener {

    /**
     * Id of the conversation partner; send events and the follow request are scoped to it. If
     * setTargetId ran before the view was created, the intent extra is not read.
     */
    private String targetId;
    private ChatPresenter presenter;
    /**
     * Receives the extension's initialization callback when the host is not RongChatActivity;
     * while it is null, that callback does nothing in other hosts.
     */
    private OnFragmentActionListener actionListener;
    /**
     * Set true once a follow request succeeds, after which updateSendStatus sends no more
     * requests. A failed request resets it, so the next successful send tries again.
     */
    private boolean sendLocked;

    public interface OnFragmentActionListener {
        void onAction();
    }

    /**
     * Latest state pushed by the presenter. It is null until the first callback, and until then a
     * failed send falls back to the wealth-level check alone.
     */
    private ChatStateEntity chatState;

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stores the extension board height for the current orientation before the input area is
        // used, so the panel height Rong IM remembers matches the dimension resource.
        RongUtils.saveKeyboardHeight(getContext(), getContext().getResources().getConfiguration().orientation, getContext().getResources().getDimensionPixelSize(R.dimen.rc_extension_board_height));
        // Guarded because the view can be created again while the fragment instance lives on, and
        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getActivity().getIntent();
        if (targetId == null)
            targetId = intent.getStringExtra("targetId");
        presenter = new ChatPresenter(getContext(), targetId, this);

        // With the restriction switch on and the checker reporting a restriction, the message list
        // loses its adapter, so no history is shown.
        if (Constants.switchStatus == 1 && RestrictionChecker.isRestricted()) {
            mList.setAdapter(null);
        }

        final CustomExtension extension = view.findViewById(R.id.rc_extension);
        // While the switch is on, users whose stored wealth level is below the private-speak limit
        // get an error toast when they tap the plugin toggle.
        if (Constants.switchStatus==1 && GreenDaoManager.getInstance().getUserDao().getWealthLevel() < Constants.privateSpeakLevelLimit){
            extension.setPluginToggleClick(v -> showSendErrorToast(v));
        }
        extension.setUserId(targetId);
        extension.setInitializationCallback(new CustomExtension.InitializationCallback() {
            @Override
            public void onInitialized() {
                // Ignores rapid repeats, so a double tap does not open voice chat twice.
                if (XOnClickListener.isFastDoubleClick())
                    return;
                // Inside RongChatActivity the activity opens voice chat itself. In any other host
                // the registered actionListener is asked instead, and the keyboard is hidden first
                // in both cases.
                if (getContext() instanceof RongChatActivity) {
                    XKeyboardUtil.hideKeyboard(getActivity());
                    ((RongChatActivity) getActivity()).showVoiceChat();
                } else {
                    if (actionListener != null) {
                        XKeyboardUtil.hideKeyboard(getActivity());
                        actionListener.onAction();
                    }
                }
            }
        });
        // Runs last, so the presenter and the message listener start only after targetId and the
        // extension are set up.
        initData();
    }

    private MessageEventListener messageListener = new MessageEventListener() {

        @Override
        public void onSendMessage(SendEvent event) {
            //消息发送监听，发送失败时弹Toast
            if (event == null) {
                return;
            }
            // The IM listener receives events for every conversation, so events for other partners
            // are skipped here.
            if (!event.getMessage().getTargetId().equals(targetId)) {
                return;
            }
            // A null error code means the send succeeded.
            if (event.getCode() == null) {
                //发送成功
                updateSendStatus(targetId);
            } else {
                // Wealth level 1 or less gets the generic error toast. Otherwise the three listed
                // codes get the banned toast, and any other code shows nothing at this step.
                if (GreenDaoManager.getInstance().getUserDao().getWealthLevel() <= 1) {
                    XToast.showToast(R.string.send_msg_error);
                }else if (event.getCode().getValue() == 33002||event.getCode().getValue() == 31009||event.getCode().getValue() == 31011) {
                    XToast.showToast(R.string.send_msg_error_banned);
                }
                // A non-zero state adds a reason-specific message on top of the toast above, so
                // one failed send can show two toasts. State 6 opens the authentication dialog
                // instead, and states 1 or above 6 add nothing.
                if (chatState != null && chatState.getState() != 0) {
                    if (chatState.getState() == 2) {
                        XToast.showToast(R.string.send_chat_tips_2);
                    } else if (chatState.getState() == 3) {
                        XToast.showToast(R.string.send_chat_tips_3);
                    } else if (chatState.getState() == 4) {
                        int rank = chatState.getChatWealthLevel();
                        // The level shown is at least 2: a reported level of 0 or 1 becomes 2,
                        // while 5 stays 5.
                        if (rank < 2) rank = 2;
                        XToast.showToast(ResourceUtils.getString(R.string.send_chat_tips, rank));
                    } else if (chatState.getState() == 5) {
                        XToast.showToast(ResourceUtils.getString(R.string.send_chat_tips_4, chatState.getNewTypeWealthLevel()));
                    } else if (chatState.getState() == 6) {
                        showGotoAuthDialog();
                    }
                } else {
                    //判断财富等级
                    if (GreenDaoManager.getInstance().getUserDao().getWealthLevel() <= 1) {
                        // With no state yet or state 0, low-level users also see the tip with
                        // level 2 filled in.
                        XToast.showToast(ResourceUtils.getString(R.string.send_chat_tips, 2));
                    }else if (event.getCode().getValue() == 33002||event.getCode().getValue() == 31009||event.getCode().getValue() == 31011) {
                        XToast.showToast(R.string.send_msg_error_banned);
                    }
                }
            }
        }


        @Override
        public void onRecallEvent(RecallEvent event) {
        }

        @Override
        public void onDeleteMessage(DeleteEvent event) {
        }

        @Override
        public void onClearMessages(ClearEvent event) {
        }

        @Override
        public void onRefreshEvent(RefreshEvent event) {
        }

        @Override
        public void onDownloadMessage(DownloadEvent event) {
        }

        @Override
        public void onSendMediaMessage(SendMediaEvent event) {
        }

        @Override
        public void onInsertMessage(InsertEvent event) {
        }

    };

    private void initData() {
        presenter.start();
        // onDestroy removes this exact instance, so the field has to keep the same object for the
        // fragment's lifetime.
        IMCenter.getInstance().addMessageEventListener(messageListener);
    }

    @Override
    public void onChatStateChanged(ChatStateEntity state) {
        // Only cached here; it is read later when a send fails or succeeds.
        this.chatState = state;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the IM manager to restore the connection, if needed, each time the chat returns to
        // the foreground.
        ImManager.getInstance().reconnectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in onViewCreated and initData.
        IMCenter.getInstance().removeMessageEventListener(messageListener);
        EventBus.getDefault().unregister(this);
    }

    public void setActionListener(OnFragmentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(XEvent event) {
        // Other event types are ignored, and the payload is cast to ChatAuditFailedMsg only for
        // this type.
        if (event.eventType.equals("chat:audit:failed")) {
            //审核未通过的消息标记为发送失败
            ChatAuditFailedMsg failedMsg = (ChatAuditFailedMsg) event.eventObject;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                Message message = ((UiMessage) mAdapter.getData().get(i)).getMessage();
                // Matches on the message UId and skips messages that have none. Only the first
                // match is changed, and then the handler returns.
                if (message.getUId() != null && message.getUId().equals(failedMsg.getMsgId())) {
                    // Updates the in-memory message so the list can show the failure, then stores
                    // the status through IMCenter; both result callbacks ignore the outcome.
                    message.setSentStatus(Message.SentStatus.FAILED);
                    IMCenter.getInstance().setMessageSentStatus(message, new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                    return;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMessage(Message message) {
        // Only private conversations are reported, and the presenter is told no matter which
        // partner the message went to.
        if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
            presenter.onPrivateChatSent();
        }
    }

    private static void showSendErrorToast(View v){
        XToast.showToast(R.string.send_msg_error);
    }

    private void showGotoAuthDialog() {
        // Confirm opens PackageAuthActivity and cancel just dismisses the dialog.
        MainDialog dialog = MainDialogUtils.buildOkCancelDialog(getContext(), getString(R.string.hint),
                getString(R.string.gotoauth_tips), getString(R.string.gotoauth), new MainDialog.OnMitClickListener() {
                    @Override
                    public void onClick(MainDialog dialog) {
                        startActivity(new Intent(getContext(), PackageAuthActivity.class));
                    }
                }, getString(R.string.cancel), new MainDialog.OnMitClickListener() {
                    @Override
                    public void onClick(MainDialog dialog) {
                        dialog.dismiss();
                    }
                });
        dialog.setConfirmBtnBg(ResourceUtils.getDrawable(R.drawable.shape_confirm_bg));
        dialog.setCancelBtnBg(ResourceUtils.getDrawable(R.drawable.shape_cancel_btn_bg));
        dialog.show();
    }

    private void updateSendStatus(String targetId) {
        // The log marks state 0 as the feature being off, so no follow request is made.
        if (chatState != null && chatState.getState() == 0) {
            XLog.e("setSendStatus 功能未开启");
            return;
        }
        if (sendLocked) {
            return;
        }
        // Sends a follow request for the partner with the progress toast suppressed. On success
        // sendLocked blocks later calls, and on error it is cleared so a later send retries.
        RequestHelper.request(getContext(), ApiClient.createService(FollowApi.class).follow(targetId))
                .subscribe(new ProgressSubscriber<>(getContext(), new HttpOnNextListener<ResultEntity<Object>>() {

                    @Override
                    public void onNext(ResultEntity<Object> data) {
                        sendLocked = data.isSuccess();
                    }

                    @Override
                    public void error(Throwable e) {
                        sendLocked = false;
                    }
                }).showToast(false));
    }
}
