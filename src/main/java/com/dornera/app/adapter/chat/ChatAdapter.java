/*
 * Maps chat entries onto three row layouts for a multi-type list. The constructor registers a
 * message provider, a notice provider and an all-room notice provider, all sharing one action
 * listener. getItemType then picks a view type for each entry from its type string. The adapter is
 * built with a null list, and entries are supplied later through the base adapter.
 */
package com.dornera.app.adapter.chat;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.ChatEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.chat.AllRoomNoticeProvider;
import app.chat.ChatActionListener;
import app.chat.ChatItemProvider;
import app.chat.ChatNoticeProvider;

public class ChatAdapter extends BaseProviderMultiAdapter<ChatEntity> {

    public ChatAdapter(ChatActionListener chatActionListener) {
        super(null);
        addItemProvider(new ChatItemProvider(chatActionListener));
        addItemProvider(new ChatNoticeProvider(chatActionListener));
        addItemProvider(new AllRoomNoticeProvider(chatActionListener));
    }

    /**
     * Returns true for four message types that share the message row's view type. The type must be
     * non-null because equals is called on it.
     */
    public final boolean isSpecialType(String type) {
        if (type.equals("live:msg:text") || type.equals("rtc:facial:expression")
                || type.equals("live:gift:comment") || type.equals("rtc:gift:settle")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemType(@NotNull List<? extends ChatEntity> data, int position) {
        ChatEntity chatEntity = data.get(position);
        // A null entry gets the same view type as the four special message types.
        if (chatEntity == null) return 536871185;
        String type = chatEntity.getType();
        // The all-room notice check comes before isSpecialType, and any other type falls through
        // to the last value. For example, "rtc:all:room:notice:v2" gives 536871731,
        // "live:msg:text" gives 536871185, and any other non-null type gives 536871458.
        if ("rtc:all:room:notice:v2".equals(type)) {//all rooms notice
            return 536871731;
        } else if (isSpecialType(type)) {
            return 536871185;
        }
        return 536871458;
    }
}
