/*
 * A conversation-list row view: it inflates item_conversation into itself, binds the child views
 * with ButterKnife, and offers setters for the avatar, name, last message, time and unread badge.
 * Each setter returns the view itself, so calls can be chained on one row.
 */
package com.dornera.app.im;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.imageview.ShapeableImageView;
import com.wangcheng.olive.R;

import io.rong.imkit.utils.RongDateUtils;

public class ConversationLayout extends FrameLayout {
    
    @BindView(R.id.item_conversation)
    public View mLayout;
    @BindView(R.id.item_conversation_avatar)
    public ShapeableImageView mAvatar;
    @BindView(R.id.item_conversation_name)
    public TextView mName;
    @BindView(R.id.item_conversation_content)
    public TextView mContent;
    @BindView(R.id.item_conversation_time)
    public TextView mTime;
    @BindView(R.id.item_conversation_unread)
    public TextView mUnreadCount;
    
    public ConversationLayout(@NonNull Context context) {
        this(context, null);
    }
    
    public ConversationLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }
    
    public ConversationLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation has to come before ButterKnife.bind, which looks the fields up by id among the
        // inflated children.
        inflate(context, R.layout.item_conversation, this);
        ButterKnife.bind(this);
    }
    
    public ConversationLayout setAvatarResource(@DrawableRes int res) {
        mAvatar.setImageResource(res);
        return this;
    }
    
    public ConversationLayout setContent(String content) {
        // A null message is shown as empty text.
        mContent.setText(content == null ? "" : content);
        return this;
    }
    
    public ConversationLayout setTime(long time) {
        // A time of zero or less hides the field and leaves the old text in place. Positive times
        // are formatted by RongDateUtils in the conversation-list style.
        if (time > 0) {
            mTime.setText(RongDateUtils.getConversationListFormatDate(time, getContext()));
        }
        mTime.setVisibility(time > 0 ? VISIBLE : GONE);
        return this;
    }
    
    public ConversationLayout setName(String name) {
        mName.setText(name == null ? "" : name);
        return this;
    }
    
    public ConversationLayout setUnreadCount(int count) {
        // Counts above 99 show "99+", so 150 shows "99+" while 5 shows "5". The badge is hidden
        // for zero or negative counts.
        if (count > 99) {
            mUnreadCount.setText("99+");
        } else {
            mUnreadCount.setText(String.valueOf(count));
        }
        mUnreadCount.setVisibility(count > 0 ? VISIBLE : GONE);
        return this;
    }
}
