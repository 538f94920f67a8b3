// Stand-in for RongCloud IMKit's io.rong.imkit.conversation.MessageListAdapter: the conversation
// screen's message list, one text row per message ("sender: text"; the user's own messages on the
// right). The text comes from the app's message provider for the content when one claims it; a tap
// on a row goes to the app's ConversationClickListener, then (if it did not take it) to that
// provider, as IMKit does.
package io.rong.imkit.conversation;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.RowHolder> {
    private final List<UiMessage> data = new ArrayList<>();

    public List<UiMessage> getData() {
        return data;
    }

    public void setDataCollection(List<UiMessage> messages) {
        data.clear();
        data.addAll(messages);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each message is one plain text line in this stub, with "(!)" for a failed send and
        // "[Image]" for images; IMKit draws each message through its provider's own item view,
        // with portrait, bubble and sent state.
        TextView view = new TextView(parent.getContext());
        int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        Message message = data.get(position).getMessage();
        TextView view = (TextView) holder.itemView;
        String sender = message.getSenderUserId();
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(sender);
        String name = info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : sender;
        String text = (name == null ? "" : name + ": ") + summary(view, message.getContent());
        if (message.getSentStatus() == Message.SentStatus.FAILED) {
            text = "(!) " + text;
        }
        view.setText(text);
        view.setGravity(message.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START);
        UiMessage uiMessage = data.get(position);
        // Only a tap is wired here, so long presses and portrait taps never reach
        // ConversationClickListener, unlike IMKit, which reports those too.
        view.setOnClickListener(v -> onMessageClick(v, uiMessage));
    }

    @SuppressWarnings("unchecked")
    private static void onMessageClick(View view, UiMessage uiMessage) {
        ConversationClickListener listener = IMCenter.getConversationClickListener();
        if (listener != null && listener.onMessageClick(view.getContext(), view, uiMessage.getMessage())) {
            return;
        }
        MessageContent content = uiMessage.getContent();
        IMessageProvider provider = content == null ? null : RongConfigCenter.conversationConfig().getMessageProvider(content);
        if (provider != null) {
            provider.onItemClick(view, content, uiMessage);
        }
    }

    @SuppressWarnings("unchecked")
    private static CharSequence summary(TextView view, MessageContent content) {
        if (content == null) {
            return "";
        }
        IMessageProvider provider = RongConfigCenter.conversationConfig().getMessageProvider(content);
        if (provider != null) {
            CharSequence s = provider.getSummarySpannable(view.getContext(), content);
            return s == null ? "" : s;
        }
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        if (content instanceof ImageMessage) {
            return "[Image]";
        }
        return content.getClass().getSimpleName();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public RowHolder(@NonNull TextView itemView) {
            super(itemView);
        }
    }
}
