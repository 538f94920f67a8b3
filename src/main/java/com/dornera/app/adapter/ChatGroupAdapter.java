/*
 * Binds group chat messages into rows that switch between a left layout for others, a right layout
 * for the current user, a balance reminder and a game-share card. convert picks the branch from
 * the message type string and isSelf. Gift settlement messages are built by showGiftContent as a
 * coloured span, and the gift icon is swapped in once Glide delivers it. Avatar and game-share
 * taps go to the two abstract callbacks, carrying the holder's layout position at the moment of
 * the tap. The colour spans and avatarSize are created once per adapter and shared by every row.
 */
package com.dornera.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.activity.RechargeActivity;
import com.dornera.app.entity.ChatMessage;
import com.dornera.app.entity.message.GameShareImMsg;
import com.dornera.app.widget.CenterAlignImageSpan;
import com.dornera.app.widget.include.IncludeShare;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.ImageLoader;

import java.util.List;

import app.config.GlideUtils;

import x.lib.utils.XDpUtil;
import x.lib.utils.XOnClickListener;
import x.lib.viewtext.XClickableSpan;
import x.lib.viewtext.XTextViewSetSpan;

public abstract class ChatGroupAdapter extends BaseQuickAdapter<ChatMessage, BaseViewHolder> {

    /**
     * Placeholder in gift lines. showGiftContent finds it by indexOf to end the gift colour span
     * there and later covers it with the icon.
     */
    public String giftTag = "[礼物]";
    /**
     * 30dp converted to pixels once, when the adapter is built. It is used as both the width and
     * the height of the gift icon.
     */
    public int avatarSize = XDpUtil.dp2px(30.0F);
    public ForegroundColorSpan nameColorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.txt_live_name));
    public ForegroundColorSpan giftColorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.txt_live_gift));
    public ForegroundColorSpan comboColorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.txt_live_combo));

    public ChatGroupAdapter(Context context, boolean isVoice, @Nullable List<ChatMessage> data) {
        super(R.layout.item_chat_group, data);
    }

    /**
     * Starts RechargeActivity from the adapter's context. The View parameter matches the click
     * callback used by the reminder span.
     */
    private void openRecharge(View view) {
        Intent intent = new Intent(getContext(), RechargeActivity.class);
        getContext().startActivity(intent);
    }

    @Override
    public void convert(BaseViewHolder holder, ChatMessage item) {

        // A balance reminder hides both sides and their content views, then returns early. None of
        // the later bindings or avatar listeners run for this row.
        if (item.getType().equals("voice:chat:balance:remind")) {
            holder.setVisible(R.id.item_chat_group_l, false);
            holder.setVisible(R.id.item_chat_group_content_view_l, false);
            holder.setVisible(R.id.item_chat_group_r, false);
            holder.setVisible(R.id.item_chat_group_content_view_r, false);
            holder.setVisible(R.id.item_chat_group_remind, true);
            String linkStr = ResourceUtils.getString(R.string.voice_chat_go_pay);
            String st = ResourceUtils.getString(R.string.voice_chat_balance_remind);
            TextView textView = holder.getView(R.id.item_chat_group_remind);
            // The clickable range runs from the first position of the pay link text inside the
            // reminder to the end of the reminder, and a tap calls openRecharge.
            new XTextViewSetSpan(textView, st)
                    .setTextClickSpan(st.indexOf(linkStr),
                            st.length(),
                            new XClickableSpan(getContext(), R.color.txt_audio_notice, this::openRecharge))
                    .show();
            return;
        }

        // Both share cards are hidden first, so a recycled row that showed a game share does not
        // keep its card.
        holder.setGone(R.id.item_chat_share_l, true);
        holder.setGone(R.id.item_chat_share_r, true);
        // A game share hides both content views and always shows the card in the right slot,
        // whoever sent it. The card is filled from the message's game data.
        if(item.getType().equals("game:share")){
            holder.setGone(R.id.item_chat_group_content_view_l, true);
            holder.setGone(R.id.item_chat_group_content_view_r, true);


            IncludeShare share = new IncludeShare(holder.itemView, R.id.item_chat_share_r);
            share.setParam(item.getGame());
            share.getView().setBackgroundResource(R.drawable.stroke_ccc_c8);
            share.getView().setVisibility(View.VISIBLE);
            share.getView().setOnClickListener(new XOnClickListener() {
                @Override
                public void onXClick(View v) {
                    onGameShareClick(holder.getLayoutPosition(), item.getGame());
                }
            });
        }else{
            // Any other type shows the content view on the sender's side.
            holder.setVisible(R.id.item_chat_group_content_view_l, !item.isSelf());
            holder.setVisible(R.id.item_chat_group_content_view_r, item.isSelf());
            holder.setGone(R.id.item_chat_share_l, true);
            holder.setGone(R.id.item_chat_share_r, true);
        }

        // The code below runs for share rows and normal rows alike. Both official badges are reset
        // to gone before the branch shows the one needed.
        holder.setVisible(R.id.item_chat_group_remind, false);
        holder.setVisible(R.id.item_chat_group_l, !item.isSelf());
        holder.setVisible(R.id.item_chat_group_r, item.isSelf());
        holder.setGone(R.id.item_chat_group_official_l, true);
        holder.setGone(R.id.item_chat_group_official_r, true);
        if (item.isSelf()) {
            holder.setGone(R.id.item_chat_group_official_r, !item.isOfficial());
            holder.setVisible(R.id.item_chat_group_top_r, item.isTop());
            // Priority is headline top, then top, then plain. For example, a message that is both
            // headline top and top gets chat_headline_top.
            int background = item.isHeadlineTop() ? R.drawable.chat_headline_top : item.isTop() ? R.drawable.chat_right_top : R.drawable.chat_right;
            holder.setBackgroundResource(R.id.item_chat_group_content_r, background);
            holder.setTextColor(R.id.item_chat_group_content_r, ResourceUtils.getColor(x.lib.R.color.txt_303));
            ImageLoader.loadAuto(item.getUserAvatar(), (ImageView) holder.getView(R.id.item_chat_group_avatar_r),
                    ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
            holder.setText(R.id.item_chat_group_name_r, item.getUserName());
            if (item.getType().equals("voice:gift:settle")) {
                showGiftContent((TextView) holder.getView(R.id.item_chat_group_content_r), item);
            } else {
                // A null content becomes empty text. Clearing the tag means a gift icon load still
                // pending for this view finds a different tag and leaves the text alone.
                holder.setText(R.id.item_chat_group_content_r, item.getContent() != null ? item.getContent() : "");
                holder.getView(R.id.item_chat_group_content_r).setTag(null);
            }
        } else {
            holder.setGone(R.id.item_chat_group_official_l, !item.isOfficial());
            // On the left side the official flag also controls item_chat_group_l2, which the right
            // side has no counterpart for.
            holder.setGone(R.id.item_chat_group_l2,!item.isOfficial());
            holder.setVisible(R.id.item_chat_group_top_l, item.isTop());
            int background = item.isHeadlineTop() ? R.drawable.chat_headline_top : item.isTop() ? R.drawable.chat_left_top : R.drawable.chat_left;
            holder.setBackgroundResource(R.id.item_chat_group_content_l, background);

            ImageLoader.loadAuto(item.getUserAvatar(), (ImageView) holder.getView(R.id.item_chat_group_avatar_l),
                    ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
            holder.setText(R.id.item_chat_group_name_l, item.getUserName());
            if (item.getType().equals("voice:gift:settle")) {
                showGiftContent((TextView) holder.getView(R.id.item_chat_group_content_l), item);
            } else {
                holder.setText(R.id.item_chat_group_content_l, item.getContent() != null ? item.getContent() : "");
                holder.getView(R.id.item_chat_group_content_l).setTag(null);
            }
        }
        // Both avatar listeners are set on every bind, whichever side is visible, and each reports
        // the message's user id.
        holder.getView(R.id.item_chat_group_avatar_r).setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                onAvatarClick(holder.getLayoutPosition(), item.getUserId());
            }
        });
        holder.getView(R.id.item_chat_group_avatar_l).setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                onAvatarClick(holder.getLayoutPosition(), item.getUserId());
            }
        });
    }

    /**
     * Builds "name, giving text, tag, x and quantity" separated by spaces, so a quantity of 3 ends
     * the line with "x3". Positions come from indexOf, which finds the first occurrence of each
     * part. The name is coloured first, then the span from the end of the name up to the tag, then
     * the span from the first "x" to the end.
     */
    public final void showGiftContent(TextView textView, ChatMessage item) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(item.getUserName());
        builder.append(" ");
        builder.append(ResourceUtils.getString(R.string.giving));
        builder.append(" ");
        builder.append(giftTag);
        builder.append(" ");
        builder.append("x");
        builder.append(String.valueOf(item.getQuantity()));
        builder.setSpan(nameColorSpan, builder.toString().indexOf(item.getUserName()),
                builder.toString().indexOf(item.getUserName()) + item.getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(giftColorSpan, builder.toString().indexOf(item.getUserName()) + item.getUserName().length(),
                builder.toString().indexOf(giftTag), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(comboColorSpan, builder.toString().indexOf("x"), builder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Once the icon loads, it is sized to avatarSize and replaces the tag. The same builder is
        // then set again, unless the view has since been bound to other content.
        textView.setTag(builder);
        GlideUtils.withContext(getContext()).asDrawable()
                .apply(ImageLoader.centerCropOptions())
                .load(item.getGiftIcon())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (textView.getTag() != builder) {
                            return;
                        }
                        // The drawable's bounds must be set before it is wrapped in a span,
                        // otherwise it has no size to draw at.
                        resource.setBounds(0, 0, avatarSize, avatarSize);
                        builder.setSpan(new CenterAlignImageSpan(resource), builder.toString().indexOf(giftTag),
                                builder.toString().indexOf(giftTag) + giftTag.length(), 1);
                        textView.setText(builder);
                    }
                });
        // The text shows at once with the placeholder tag, and the icon replaces it when the load
        // finishes.
        textView.setText(builder);

    }

    /**
     * Called with the row's layout position at tap time and the user id of the message.
     */
    public abstract void onAvatarClick(int position, String userId);

    /**
     * Called when the game-share card is tapped, with that message's game data.
     */
    public abstract void onGameShareClick(int position, GameShareImMsg bean);
}
