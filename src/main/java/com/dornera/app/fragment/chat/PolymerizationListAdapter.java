package com.dornera.app.fragment.chat;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.message.PrivateChatGiftSettleMsg;
import com.dornera.app.im.GameShareMsg;
import com.dornera.app.im.GiftNoticeMsg;
import com.dornera.app.im.RoomShareMsg;
import com.dornera.app.im.UIConversation;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.ImageLoader;

import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import x.lib.utils.XJSONUtils;
import x.lib.utils.XStringUtils;
import x.lib.view.image.round.RoundedImageView;

/**
 * Backs the conversation list. Each item is identified by its conversation target id, and the list
 * is kept in the order produced by sortConversations.
 */
public class PolymerizationListAdapter extends BaseQuickAdapter<UIConversation, BaseViewHolder> {

    /**
     * 比较时间
     */
    public static Comparator<UIConversation> timeComparator = PolymerizationListAdapter::compareByTime;


    public PolymerizationListAdapter() {
        super(R.layout.item_polymerization);
    }

    /**
     * 比较时间
     */
    public static int compareByTime(UIConversation o1, UIConversation o2) {
        long time = o1.getUIConversationTime() - o2.getUIConversationTime();
        return time == 0 ? 0 : (time > 0 ? -1 : 1);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UIConversation item) {
        RoundedImageView conversationIconView = helper.getView(R.id.item_conversation_avatar);
        TextView conversationTitleView = helper.getView(R.id.item_conversation_name);
        TextView conversationContentView = helper.getView(R.id.item_conversation_content);
        TextView timeView = helper.getView(R.id.item_conversation_time);
        TextView unreadView = helper.getView(R.id.item_conversation_unread);

        if (item != null) {
            // 客服会话特殊处理
            if (Constants.mCustomerUserId != null && item.getConversationTargetId().equals(Constants.mCustomerUserId)) {
                conversationTitleView.setTextColor(ResourceUtils.getColor(R.color.txt_red));
                conversationContentView.setTextColor(ResourceUtils.getColor(x.lib.R.color.txt_666));
                Drawable drawable = ResourceUtils.getDrawable(R.drawable.official_tag);
                conversationTitleView.setCompoundDrawables(drawable, null, null, null);
            } else {
                // Holders are recycled, so the else branch must reset the colour and clear the
                // tag. Otherwise the tag from a customer-service row would stay on a reused row.
                conversationTitleView.setTextColor(ResourceUtils.getColor(x.lib.R.color.txt_333));
                conversationContentView.setTextColor(ResourceUtils.getColor(x.lib.R.color.txt_666));
                conversationTitleView.setCompoundDrawables(null, null, null, null);
            }

            conversationTitleView.setText(item.getUIConversationTitle());

            // The aggregate entry always shows a fixed local icon. All other entries load their
            // URL, with a default portrait as the placeholder.
            if (Constants.polymerizationId.equals(item.getConversationTargetId())) {
                conversationIconView.setImageResource(R.drawable.icon_polymerization_head);
            } else {
                ImageLoader.loadAutoWithOptions(item.getIconUrl() == null ? "" : item.getIconUrl().toString(), conversationIconView,
                        ImageLoader.centerCropResOptions(R.drawable.rc_default_portrait));
            }

            if (item.getMessageContent() instanceof GiftNoticeMsg) {
                // Gift notices carry JSON data. Its reward flag decides between the "give" text
                // and the "gift" text.
                PrivateChatGiftSettleMsg mIndicatoryBean = XJSONUtils.fromJson(((GiftNoticeMsg) item.getMessageContent()).getData(), PrivateChatGiftSettleMsg.class);
                conversationContentView.setText(ResourceUtils.getString(mIndicatoryBean.isReward() ? R.string.chat_give : R.string.chat_gift));
            } else if (item.getMessageContent() instanceof GameShareMsg) {
                conversationContentView.setText(ResourceUtils.getString(R.string.chat_game_share));
            } else if (item.getMessageContent() instanceof RoomShareMsg) {
                conversationContentView.setText(ResourceUtils.getString(R.string.chat_room_share));
            } else {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                // Plain content goes through AndroidEmoji.ensure so emoji render inside the span.
                spannableStringBuilder.append(new SpannableString(item.getConversationContent()));
                AndroidEmoji.ensure(spannableStringBuilder);
                conversationContentView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
            }

            timeView.setText(RongDateUtils.getConversationListFormatDate(item.getUIConversationTime(), helper.itemView.getContext()));

            int unReadCount = item.getUnReadMessageCount();
            // Counts above 99 are capped in the badge. For example, 150 shows "99+". A count of 0
            // hides the badge.
            if (unReadCount > 99) {
                unreadView.setText("99+");
            } else {
                unreadView.setText(String.valueOf(item.getUnReadMessageCount()));
            }
            unreadView.setVisibility(item.getUnReadMessageCount() > 0 ? View.VISIBLE : View.GONE); // 设置为未读数，默认为 不显示
        }
    }

    public void addConversation(UIConversation conversation) {
        this.upsertConversation(conversation);
    }

    public void removeConversation(UIConversation conversation) {
        this.remove(conversation);
    }

    /**
     * Inserts or replaces by target id, then re-sorts. A null argument does nothing.
     */
    public void upsertConversation(UIConversation uiConversation) {
        if (null == uiConversation)
            return;

        List<UIConversation> dataSet = getData();
        // On an empty list, sorting would not change anything, so the item is added and the list
        // redrawn.
        if (0 == dataSet.size()) {
            dataSet.add(uiConversation);
            refreshAll();
            return;
        }

        int size = dataSet.size();
        int targetPos = -1;
        for (int i = 0; i < size; i++) {
            UIConversation c = dataSet.get(i);
            if (c.getConversationTargetId().equals(uiConversation.getConversationTargetId())) {
                targetPos = i;
                // The incoming item takes over the existing item's unread count added to its own.
                // For example, 3 already stored plus 2 incoming gives 5. Only the first entry with
                // the same target id is merged.
                uiConversation.setUnReadMessageCount(uiConversation.getUnReadMessageCount() + c.getUnReadMessageCount());
                break;
            }
        }

        if (targetPos >= 0) {
            dataSet.set(targetPos, uiConversation);
            refreshSorted();
        } else {
            // add new conversation
            dataSet.add(0, uiConversation);
            refreshSorted();
        }
    }

    public void markRead(String targetId) {
        if (XStringUtils.isEmpty(targetId)) {
            return;
        }

        List<UIConversation> dataSet = getData();
        if (0 == dataSet.size()) {
            return;
        }

        int size = dataSet.size();
        for (int i = 0; i < size; i++) {
            UIConversation c = dataSet.get(i);
            if (targetId.equals(c.getConversationTargetId())) {
                // Redraws only when the count actually drops to 0. The loop stops at the first
                // matching id.
                if (c.getUnReadMessageCount() > 0) {
                    c.setUnReadMessageCount(0);
                    refreshList(i);
                }
                break;
            }
        }
    }

    public void updateUserInfo(UserInfo userInfo) {
        if (null == userInfo)
            return;

        List<UIConversation> dataSet = getData();
        if (0 == dataSet.size())
            return;

        int size = getData().size();
        for (int i = 0; i < size; i++) {
            // If the name is null, the loop stops before the first item, so nothing is updated at
            // all.
            if (null == userInfo.getName()) {
                break;
            }

            UIConversation c = getData().get(i);
            // Every entry with a matching user id is updated. The loop does not stop at the first
            // match.
            if (c.getConversationTargetId().equals(userInfo.getUserId())) {
                c.updateConversation(userInfo);
                refreshList(i);
            }
        }
    }

    public void refreshSorted() {
        sortConversations();
        refreshAll();
    }

    public void refreshList(int position) {
        // RecyclerView does not allow a notify call while it is computing layout. In that case the
        // redraw is posted 50 ms later; otherwise it runs now.
        if (null != getRecyclerView() && getRecyclerView().isComputingLayout()) {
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

    public void refreshAll() {
        if (null != getRecyclerView() && getRecyclerView().isComputingLayout()) {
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
     * Replaces the whole list with the given items and then sorts them once.
     */
    public void replaceData(List<UIConversation> conversations) {
        getData().clear();
        getData().addAll(conversations);
        refreshSorted();
    }

    /**
     * Final order is: pinned entries, then the aggregate entry, then the rest sorted newest first.
     * Pinned entries keep their previous relative order and are not sorted by time.
     */
    public final void sortConversations() {
        List<UIConversation> dataSet = getData();
        if (0 == dataSet.size())
            return;

        List<UIConversation> tops = new ArrayList<>();
        List<UIConversation> normals = new ArrayList<>();
        List<UIConversation> polymerizations = new ArrayList<>();

        // 获取置顶
        for (int i = 0, size = dataSet.size(); i < size; i++) {
            UIConversation c = dataSet.get(i);

            if (Constants.polymerizationId.equals(c.getConversationTargetId())) {
                // 聚合会话
                polymerizations.add(c);
            } else if (c.isTop()) {
                tops.add(c);
            } else {
                normals.add(c);
            }
        }

        // Collections.sort is stable, so normal entries with equal times keep their current order.
        Collections.sort(normals, timeComparator);

        // The list is cleared only after all items have been copied into the three buckets, so no
        // entry is lost.
        dataSet.clear();
        dataSet.addAll(tops);
        dataSet.addAll(polymerizations);
        dataSet.addAll(normals);
    }
}
