/*
 * Abstract chat header. It binds the back, avatar, online dot, title, follow, intimacy and more
 * views from the include's layout and offers chained setters that fill them. Taps are routed to
 * four abstract hooks that a subclass implements.
 */
package com.dornera.app.widget.include;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.entity.Constants;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.ImageLoader;

import x.lib.base.include.XBaseInclude;
import x.lib.utils.XOnClickListener;

/**
 * 聊天工具
 */
public abstract class ChatToolbar extends XBaseInclude {
    @BindView(R.id.toolbar_back)
    public ImageView mBack;
    @BindView(R.id.toolbar_avatar)
    public ImageView mAvatar;
    @BindView(R.id.toolbar_online)
    public View mOnline;
    @BindView(R.id.toolbar_title)
    public TextView mTitle;
    @BindView(R.id.toolbar_focus)
    public TextView mFocus;
    @BindView(R.id.tv_intimacy)
    public TextView mTvtIntimacy;

    @BindView(R.id.toolbar_more)
    public ImageView toolbarMore;


    /**
     * Last state given to setFocusStat. A tap on the follow button asks onFocus for the other
     * state: follow when not followed, unfollow when followed.
     */
    private boolean mFocused;

    /**
     * Each constructor binds after super, because super supplies the view that the bound fields
     * are looked up in.
     */
    public ChatToolbar(View view, int resource) {
        super(view, resource);
        ButterKnife.bind(this, this.view);
    }

    public ChatToolbar(Context context, int resource) {
        super(context, resource);
        ButterKnife.bind(this, view);
    }

    public ChatToolbar(Activity context, int resource) {
        super(context, resource);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void initViews() {
    }


    /**
     * Setters return this so calls can be chained.
     */
    public ChatToolbar setAvatar(String avatar) {
        ImageLoader.loadAuto(avatar, mAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        return this;
    }

    /**
     * Text and background switch together, while the text color stays white in both states.
     */
    public ChatToolbar setFocusStat(boolean focused) {
        mFocused = focused;
        mFocus.setText(ResourceUtils.getString(focused ? R.string.focused : R.string.focus));
        mFocus.setTextColor(ResourceUtils.getColor(x.lib.R.color.md_white_1000));
        mFocus.setBackgroundResource(focused ? R.drawable.btn_follow_no : R.drawable.btn_follow_yes);
        return this;
    }

    public ChatToolbar setIntimacy(String intimacy) {
        if (null != mTvtIntimacy) {
            mTvtIntimacy.setText(intimacy);
        }
        return this;
    }

    public ChatToolbar setOnlineStat(boolean isOnline) {
        mOnline.setBackgroundResource(isOnline ? R.drawable.oval_online : R.drawable.oval_offline);
        return this;
    }

    public ChatToolbar setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    /**
     * Taps inside the fast-double-click window are ignored. Back, follow and more each have their
     * own hook, and avatar and title both fall through to onUser.
     */
    @OnClick({R.id.toolbar_back, R.id.toolbar_focus, R.id.toolbar_avatar, R.id.toolbar_title,R.id.toolbar_more})
    public void onViewClicked(View v) {
        if (XOnClickListener.isFastDoubleClick()) return;
        if (v.getId() == R.id.toolbar_back) {
            onBack();
        } else if (v.getId() == R.id.toolbar_focus) {
            onFocus(!mFocused);
        }else if (v.getId() == R.id.toolbar_more) {
            onMore();
        } else {
            onUser();
        }
    }

    public abstract void onBack();

    public abstract void onUser();

    public abstract void onFocus(boolean focused);

    public abstract void onMore();


    /**
     * Hides the follow and more buttons when the id equals Constants.nobilityCustomerId. A null or
     * empty id leaves them as they are, and nothing here shows them again.
     */
    public void setUserId(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            if (userId.equals(Constants.nobilityCustomerId)) {
                mFocus.setVisibility(View.GONE);
                toolbarMore.setVisibility(View.GONE);
            }
        }
    }
}
