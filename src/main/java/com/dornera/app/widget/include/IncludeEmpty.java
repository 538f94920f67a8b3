/*
 * Drives an empty-state panel made of an image, a message and an optional action button inside a
 * view inflated by XBaseInclude. Each constructor lets ButterKnife bind the three views, then
 * hides the button and the image, so a new panel shows only the text the layout already holds.
 * Callers chain the setters, each returning this, to choose the picture, message, colours and
 * margins. Taps on the button pass through a fast-double-click filter before reaching the listener
 * stored by setOnClickListener.
 */
package com.dornera.app.widget.include;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

import x.lib.base.include.XBaseInclude;
import x.lib.utils.XDpUtil;
import x.lib.utils.XOnClickListener;

public class IncludeEmpty extends XBaseInclude {

    @BindView(R.id.empty_image)
    public ImageView mIvEmpty;
    @BindView(R.id.empty_text)
    public TextView mTvEmpty;
    @BindView(R.id.empty_button)
    public Button mButton;

    /**
     * Read only when the button is tapped, so it can be set or replaced after construction; while
     * it is null, button taps do nothing.
     */
    public View.OnClickListener mListener;

    public IncludeEmpty(Activity mActivity, int layoutId) {
        super(mActivity, layoutId);
        // Fills the @BindView fields from the inflated view; the two calls after it use those
        // fields, so they must come after binding.
        ButterKnife.bind(this, view);
        setEmptyButton("");
        setEmptyImage();
    }

    public IncludeEmpty(Context mContext, int layoutId) {
        super(mContext, layoutId);
        ButterKnife.bind(this, view);
        setEmptyButton("");
        setEmptyImage();
    }

    public IncludeEmpty(View mView, int layoutId) {
        super(mView, layoutId);
        ButterKnife.bind(this, view);
        setEmptyButton("");
        setEmptyImage();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View v) {

    }

    public TextView getEmptyText() {
        return mTvEmpty;
    }

    @OnClick(R.id.empty_button)
    public void onViewClicked(View v) {
        // A tap that XOnClickListener.isFastDoubleClick() reports as following too closely on the
        // previous one is dropped, so one burst of taps reaches the listener once.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        if (mListener != null) {
            mListener.onClick(v);
        }
    }

    /**
     * Takes the margin in dp and converts it with XDpUtil.dp2px. The cast requires the button's
     * parent to be a LinearLayout; any other parent makes it throw ClassCastException.
     */
    public IncludeEmpty setButtonTopMargin(int topMargin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mButton.getLayoutParams();
        layoutParams.topMargin = XDpUtil.dp2px(topMargin);
        mButton.setLayoutParams(layoutParams);
        return this;
    }

    public IncludeEmpty setEmptyButton(String text) {
        if(mButton != null) {
            // Null or empty text hides the button with GONE, so it also gives up its space, and
            // any other text shows it; a null label is stored as an empty string.
            mButton.setVisibility(!TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
            mButton.setText(text == null ? "" : text);
        }
        return this;
    }

    /**
     * Hides the picture with GONE; every constructor calls this, so a new panel starts without an
     * image.
     */
    public IncludeEmpty setEmptyImage() {
        mIvEmpty.setVisibility(View.GONE);
        return this;
    }

    public IncludeEmpty setEmptyImage(@DrawableRes int resID) {
        if(mIvEmpty != null) {
            mIvEmpty.setImageResource(resID);
        }
        return this;
    }

    /**
     * Width is raw pixels, not dp, and is used for both sides, so 120 gives a 120 by 120 px
     * square; as with setButtonTopMargin, the image's parent must be a LinearLayout.
     */
    public IncludeEmpty setEmptyImage(@DrawableRes int resID, int width) {
        if(mIvEmpty != null) {
            mIvEmpty.setImageResource(resID);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvEmpty.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width;
            mIvEmpty.setLayoutParams(layoutParams);
        }
        return this;
    }

    public IncludeEmpty setEmptyText(String text) {
        if(mTvEmpty != null) {
            // The message view is shown only for non-empty text, so clearing the text also removes
            // its space from the layout.
            mTvEmpty.setVisibility(!TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
            mTvEmpty.setText(text);
        }
        return this;
    }

    public IncludeEmpty setEmptyText(String text, int textColor) {
        mTvEmpty.setVisibility(!TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
        mTvEmpty.setText(text);
        mTvEmpty.setTextColor(textColor);
        return this;
    }

    public IncludeEmpty setEmptyText(String text, int textColor, int textSize) {
        mTvEmpty.setVisibility(!TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);
        mTvEmpty.setText(text);
        mTvEmpty.setTextColor(textColor);
        // The size is read in dp units, so 14 draws at 14dp and ignores the user's font-scale
        // setting, which only sp sizes follow.
        mTvEmpty.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        return this;
    }

    /**
     * Takes any CharSequence, such as spanned or styled text, and shows or hides the message by
     * the same non-empty rule as setEmptyText.
     */
    public IncludeEmpty setEmptyTextBuilder(CharSequence builder) {
        if(mTvEmpty != null) {
            mTvEmpty.setVisibility(!TextUtils.isEmpty(builder) ? View.VISIBLE : View.GONE);
            mTvEmpty.setText(builder);
        }
        return this;
    }

    public IncludeEmpty setEmptyTextColor(int color) {
        if(mTvEmpty != null) {
            mTvEmpty.setTextColor(color);
        }
        return this;
    }

    public IncludeEmpty setOnClickListener(View.OnClickListener listener) {
        mListener = listener;
        return this;
    }

    public IncludeEmpty setTopMargin(int topMargin) {
        // Replaces the root's layout params rather than editing them: width match-parent, height
        // wrap-content, of the RecyclerView.LayoutParams type that a RecyclerView parent expects.
        // Any params set on the root earlier are lost.
        ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = XDpUtil.dp2px(topMargin);
        view.setLayoutParams(params);
        return this;
    }

    public IncludeEmpty setTvTopMargin(int topMargin) {
        // Same dp conversion and LinearLayout-parent requirement as setButtonTopMargin, applied to
        // the message view.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvEmpty.getLayoutParams();
        layoutParams.topMargin = XDpUtil.dp2px(topMargin);
        mTvEmpty.setLayoutParams(layoutParams);
        return this;
    }
}
