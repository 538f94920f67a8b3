package com.dornera.app.fragment.chat;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.message.PrivateChatGiftSettleMsg;
import com.dornera.app.im.GameShareMsg;
import com.dornera.app.im.GiftNoticeMsg;
import com.dornera.app.im.RoomShareMsg;
import com.dornera.app.im.UIConversation;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import x.lib.utils.XJSONUtils;
import x.lib.utils.XStringUtils;

/**
 * Conversation list adapter. Pinned rows come first, then the aggregated row, then the rest by
 * newest time. Rows are matched by conversation target id, and most lookups act on the first match
 * only.
 */
public class ChatListAdapter extends BaseQuickAdapter<UIConversation, BaseViewHolder> {

    public ChatListAdapter() {
        super(R.layout.item_conversation);
    }

    // 时间大小比较器
    public static Comparator<UIConversation> conversationComparator = ( t1,  t2) -> compareByTime(t1, t2);
    /**
     * Sorts newest first. With times 200 and 100, temp is 100 and the result is -1, so 200 sorts
     * ahead. Returning only the sign avoids narrowing the long difference to int.
     */
    public static int compareByTime(UIConversation t1, UIConversation t2) {
        long temp = t1.getUIConversationTime() - t2.getUIConversationTime();
        if (temp == 0) {
            return 0;
        } else if (temp > 0) {
            return -1;
        } else {
            return 1;
        }
    }

    /**
     * Appends without de-duplication, then re-sorts the whole list.
     */
    public void addConversations(List<UIConversation> conversations) {
        getData().addAll(conversations);
        refreshConversations();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UIConversation item){
        ShapeableImageView mIconView = helper.getView(R.id.item_conversation_avatar);
        TextView mTitleView = helper.getView(R.id.item_conversation_name);
        TextView mContentView = helper.getView(R.id.item_conversation_content);
        TextView mDateView = helper.getView(R.id.item_conversation_time);
        TextView mUnReadView = helper.getView(R.id.item_conversation_unread);
        if(item!=null){
            // The customer service conversation gets a red title and an official tag. Every other
            // row resets both, because views are recycled.
            if (Constants.mCustomerUserId != null && item.getConversationTargetId().equals(Constants.mCustomerUserId)) {
                mTitleView.setTextColor(ResourceUtils.getColor(R.color.txt_red));
                Drawable drawable = ResourceUtils.getDrawable(R.drawable.official_tag);
                mTitleView.setCompoundDrawables(drawable, null, null, null);
            } else {
                mTitleView.setTextColor(ResourceUtils.getColor(x.lib.R.color.md_white_1000));
                mTitleView.setCompoundDrawables(null, null, null, null);
            }
            mTitleView.setText(item.getUIConversationTitle());
            String nameContentPrefix = "";
            // The aggregated row prefixes content with its sender id.
            // updatePolymerizationConversation fills that id with a conversation title.
            if (Constants.polymerizationId.equals(item.getConversationTargetId())) {
                if (!TextUtils.isEmpty(item.getConversationSenderId())) {
                    nameContentPrefix = item.getConversationSenderId() + ":";
                }
                mIconView.setImageResource(R.drawable.icon_polymerization_head);
            } else {
                // A null icon URL is passed as an empty string.
                ImageLoader.loadWithOptions(item.getIconUrl() == null ? "" : item.getIconUrl().toString(), mIconView, false, ImageLoader.centerCropResOptions(R.drawable.rc_default_portrait));
            }
            if (item.getMessageContent() instanceof GiftNoticeMsg) {
                PrivateChatGiftSettleMsg privateChatMessage = XJSONUtils.fromJson((((GiftNoticeMsg)item.getMessageContent()).getData()), PrivateChatGiftSettleMsg.class);
                mContentView.setText(nameContentPrefix + ResourceUtils.getString(privateChatMessage.isReward() ? R.string.chat_give : R.string.chat_gift));
            } else if (item.getMessageContent() instanceof GameShareMsg) {
                mContentView.setText(nameContentPrefix + ResourceUtils.getString(R.string.chat_game_share));
            } else if (item.getMessageContent() instanceof RoomShareMsg) {
                // Room share and image rows show no sender prefix.
                mContentView.setText(ResourceUtils.getString(R.string.chat_room_share));
            } else if (item.getMessageContent() instanceof ImageMessage) {
                mContentView.setText(ResourceUtils.getString(R.string.chat_room_image));
            } else if (Constants.polymerizationId.equals(item.getConversationTargetId()) && TextUtils.isEmpty("" + item.getConversationContent())) {
                mContentView.setText("暂无新消息");
            } else {
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                spannableString.append(new SpannableString(item.getConversationContent() != null ? item.getConversationContent() : ""));
                AndroidEmoji.ensure(spannableString);
                mContentView.setText(nameContentPrefix + spannableString, TextView.BufferType.SPANNABLE);

            }
            mDateView.setText(RongDateUtils.getConversationListFormatDate(item.getUIConversationTime(), mDateView.getContext()));
            // Counts above 99 show as "99+". The badge is hidden at zero or below.
            if (item.getUnReadMessageCount() > 99) {
                mUnReadView.setText("99+");
            } else {
                mUnReadView.setText(String.valueOf(item.getUnReadMessageCount()));
            }
            mUnReadView.setVisibility(item.getUnReadMessageCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Removes only the first row with this target id.
     */
    public void removeConversation(String conversationTargetId) {
        if (XStringUtils.isEmpty(conversationTargetId)) {
            return;
        }
        List<UIConversation> data = getData();
        if (data.size() == 0) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            UIConversation item = data.get(i);
            if (item.getConversationTargetId().equals(conversationTargetId)) {
                remove(data.get(i));
                break;
            }
        }
    }

    /**
     * Replaces the row with the same target id, or inserts the new one at the top, then re-sorts.
     * An empty list takes the new row without sorting.
     */
    public void addOrUpdateConversation(UIConversation info) {
        if (info == null) {
            return;
        }
        List<UIConversation> data = getData();
        if (data.size() == 0) {
            data.add(info);
            notifyDataSetChangedSafely();
            return;
        }
        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            UIConversation item = data.get(i);
            if (item.getConversationTargetId().equals(info.getConversationTargetId())) {
                position = i;
                break;
            }
        }
        if (position >= 0) {
            data.set(position, info);
            refreshConversations();
            return;
        }
        data.add(0, info);
        refreshConversations();
    }


    /**
     * Notifies only when the count actually drops to zero, and stops at the first matching row.
     */
    public void clearUnreadCount(String conversationTargetId) {
        if (XStringUtils.isEmpty(conversationTargetId)) {
            return;
        }
        List<UIConversation> data = getData();
        if (data.size() == 0) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            UIConversation item = data.get(i);
            if (conversationTargetId.equals(item.getConversationTargetId())) {
                if (item.getUnReadMessageCount() > 0) {
                    item.setUnReadMessageCount(0);
                    notifyItemChangedOnMainThread(i);
                }
                return;
            }
        }
    }

    /**
     * 更新 UIConversation 的用户信息
     *
     * @param info 需要更新的用户信息
     */
    public void updateUserInfo(UserInfo info) {
        if (info == null) {
            return;
        }
        if (getData().size() == 0) {
            return;
        }
        int n = getData().size();
        // A null name skips every row. Otherwise all rows with the user's id are updated, not just
        // the first.
        for (int i = 0; i < n && info.getName() != null; i++) {
            UIConversation localConversation = getData().get(i);
            if (localConversation.getConversationTargetId().equals(info.getUserId())) {
                localConversation.updateConversation(info);
                notifyItemChangedOnMainThread(i);
            }
        }

    }


    public void refreshConversations() {
        sortConversations();
        notifyDataSetChangedSafely();
    }

    /**
     * Posts to the main looper, so it can be called from any thread. Despite its name and position
     * argument, it refreshes the whole list.
     */
    public void notifyItemChangedOnMainThread(final int position) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Notifying while RecyclerView computes layout throws, so the refresh is retried
                // once after 50 ms without checking again.
                if (getRecyclerView() != null && getRecyclerView().isComputingLayout()) {
                    getRecyclerView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    }, 50);
                } else {
                    notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Runs on the caller's thread, so it must be called from the main thread. It defers by 50 ms
     * during layout for the same reason.
     */
    public void notifyDataSetChangedSafely() {
        if (getRecyclerView() != null && getRecyclerView().isComputingLayout()) {
            getRecyclerView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            }, 50);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Updates only the aggregated row and does not re-sort. For example, a count of 3 gives the
     * title "有3人向你打招呼". A null info clears the content and sets the time to 0.
     */
    public void updatePolymerizationConversation(int unreadCount, UIConversation info) {

        List<UIConversation> data = getData();
        if (data.size() == 0) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            UIConversation item = data.get(i);
            if (Constants.polymerizationId.equals(item.getConversationTargetId())) {
                item.setUIConversationTitle("有" + unreadCount + "人向你打招呼");
                if (info != null) {
                    item.setConversationContent(info.getConversationContent());
                    item.setMessageContent(info.getMessageContent());
                    item.setUIConversationTime(info.getUIConversationTime());
                    item.setConversationSenderId(info.getUIConversationTitle());
                } else {
                    item.setConversationContent(null);
                    item.setMessageContent(null);
                    item.setUIConversationTime(0);
                    item.setConversationSenderId(null);
                }
                notifyItemChangedOnMainThread(i);
                return;
            }
        }
    }

    public void replaceConversations(List<UIConversation> conversations) {
        getData().clear();
        getData().addAll(conversations);
        refreshConversations();
    }

    // Pinned conversations first, then the aggregated one, then the rest by time
    public final void sortConversations() {
        // Pinned rows keep their incoming order, and only the unpinned group is sorted. The
        // aggregated row gets its own group even when pinned.
        List<UIConversation> data = getData();
        if (data.size() == 0) {
            return;
        }
        List<UIConversation> topList = new ArrayList<>();
        List<UIConversation> normalList = new ArrayList<>();
        List<UIConversation> polymerizationList = new ArrayList<>();
        int n = data.size();
        for (int i = 0; i < n; i++) {
            UIConversation localConversation = data.get(i);
            if (Constants.polymerizationId.equals(localConversation.getConversationTargetId())) {
                polymerizationList.add(localConversation);
                continue;
            }
            if (localConversation.isTop()) {
                topList.add(localConversation);
            } else {
                normalList.add(localConversation);
            }
        }
        // Collections.sort is stable, so rows with equal times keep their previous relative order.
        Collections.sort(normalList, conversationComparator);
        data.clear();
        data.addAll(topList);
        data.addAll(polymerizationList);
        data.addAll(normalList);
    }
}
