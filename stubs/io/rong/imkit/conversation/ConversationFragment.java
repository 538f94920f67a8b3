// Stand-in for RongCloud IMKit's io.rong.imkit.conversation.ConversationFragment: one
// conversation's screen. It shows the app's "rc_conversation_fragment" layout when it has one
// (message list id rc_message_list, input bar id rc_extension), else a plain list over an input
// bar; it loads the conversation's messages from the in-memory RongIMClient stand-in, adds the
// ones sent and received while it is open, and clears the conversation's unread count. The
// conversation comes from initConversation or from the activity's intent (targetId,
// ConversationType), private by default.
package io.rong.imkit.conversation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.extension.RongExtension;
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
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {
    protected RecyclerView mList;
    protected MessageListAdapter mAdapter;
    protected RongExtension mRongExtension;

    private String mTargetId;
    private Conversation.ConversationType mConversationType;

    public void initConversation(String targetId, Conversation.ConversationType conversationType, Bundle bundle) {
        this.mTargetId = targetId;
        this.mConversationType = conversationType;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int layout = context.getResources().getIdentifier("rc_conversation_fragment", "layout", context.getPackageName());
        if (layout != 0) {
            return inflater.inflate(layout, container, false);
        }
        // Without an rc_conversation_fragment layout in the app, this stub builds a bare list over
        // an input bar in code; IMKit ships that layout itself, with its own header, unread bars
        // and message list.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        RecyclerView list = new RecyclerView(context);
        list.setId(idOf(context, "rc_message_list"));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        RongExtension extension = new RongExtension(context);
        extension.setId(idOf(context, "rc_extension"));
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private static int idOf(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mTargetId == null && getActivity() != null) {
            Intent intent = getActivity().getIntent();
            mTargetId = intent.getStringExtra(RouteUtils.TARGET_ID);
            String type = intent.getStringExtra(RouteUtils.CONVERSATION_TYPE);
            if (mConversationType == null && type != null) {
                try {
                    mConversationType = Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US));
                } catch (IllegalArgumentException e) {
                    mConversationType = null;
                }
            }
        }
        if (mConversationType == null) {
            mConversationType = Conversation.ConversationType.PRIVATE;
        }
        Context context = view.getContext();
        mList = findByName(view, "rc_message_list");
        if (mList == null) {
            mList = findFirst(view, RecyclerView.class);
        }
        mAdapter = new MessageListAdapter();
        if (mList != null) {
            mList.setLayoutManager(new LinearLayoutManager(context));
            mList.setAdapter(mAdapter);
        }
        mRongExtension = findByName(view, "rc_extension");
        if (mRongExtension == null) {
            mRongExtension = findFirst(view, RongExtension.class);
        }
        if (mRongExtension != null) {
            mRongExtension.bindToConversation(this, mConversationType, mTargetId);
        }
        IMCenter.getInstance().addMessageEventListener(eventListener);
        RongIMClient.addOnReceiveMessageListener(receiveListener);
        loadMessages();
    }

    private static <T extends View> T findByName(View root, String name) {
        Context context = root.getContext();
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    private static <T extends View> T findFirst(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void loadMessages() {
        if (TextUtils.isEmpty(mTargetId)) {
            return;
        }
        // The stub loads the newest 50 messages once, and onError does nothing, so a failed load
        // leaves the list empty; IMKit's list also pages in older messages as the user scrolls up.
        RongIMClient.getInstance().getHistoryMessages(mConversationType, mTargetId, -1, 50, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                List<UiMessage> rows = new ArrayList<>();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    rows.add(new UiMessage(messages.get(i)));
                }
                mAdapter.setDataCollection(rows);
                scrollToEnd();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        RongIMClient.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, null);
    }

    private boolean isThisConversation(Message message) {
        return message != null && message.getConversationType() == mConversationType && TextUtils.equals(message.getTargetId(), mTargetId);
    }

    private void addOrUpdate(Message message) {
        List<UiMessage> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getMessage() == message
                    || (message.getMessageId() != 0 && data.get(i).getMessage().getMessageId() == message.getMessageId())) {
                data.get(i).setMessage(message);
                mAdapter.notifyItemChanged(i);
                return;
            }
        }
        data.add(new UiMessage(message));
        mAdapter.notifyItemInserted(data.size() - 1);
        scrollToEnd();
    }

    private void scrollToEnd() {
        if (mList != null && mAdapter.getItemCount() > 0) {
            mList.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    private final RongIMClient.OnReceiveMessageWrapperListener receiveListener = new RongIMClient.OnReceiveMessageWrapperListener() {
        @Override
        public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
            if (isThisConversation(message) && mAdapter != null) {
                addOrUpdate(message);
                if (isResumed()) {
                    RongIMClient.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, null);
                }
            }
            return false;
        }
    };

    private final MessageEventListener eventListener = new MessageEventListener() {
        @Override
        public void onSendMessage(SendEvent event) {
            if (isThisConversation(event.getMessage())) {
                addOrUpdate(event.getMessage());
            }
        }

        @Override
        public void onSendMediaMessage(SendMediaEvent event) {
            if (isThisConversation(event.getMessage())) {
                addOrUpdate(event.getMessage());
            }
        }

        @Override
        public void onDownloadMessage(DownloadEvent event) {
        }

        @Override
        public void onDeleteMessage(DeleteEvent event) {
            if (event.getConversationType() != mConversationType || !TextUtils.equals(event.getTargetId(), mTargetId)) {
                return;
            }
            List<UiMessage> data = mAdapter.getData();
            for (int id : event.getMessageIds()) {
                for (int i = data.size() - 1; i >= 0; i--) {
                    if (data.get(i).getMessage().getMessageId() == id) {
                        data.remove(i);
                        mAdapter.notifyItemRemoved(i);
                    }
                }
            }
        }

        // Recall, refresh and download events change nothing in this stub, so a recalled message
        // keeps its row as it was; IMKit redraws the row, replacing a recalled message with a
        // recall notice.
        @Override
        public void onRecallEvent(RecallEvent event) {
        }

        @Override
        public void onRefreshEvent(RefreshEvent event) {
        }

        @Override
        public void onInsertMessage(InsertEvent event) {
            if (isThisConversation(event.getMessage())) {
                addOrUpdate(event.getMessage());
            }
        }

        @Override
        public void onClearMessages(ClearEvent event) {
            if (event.getConversationType() == mConversationType && TextUtils.equals(event.getTargetId(), mTargetId)) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(mTargetId)) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IMCenter.getInstance().removeMessageEventListener(eventListener);
        RongIMClient.removeOnReceiveMessageListener(receiveListener);
    }
}
