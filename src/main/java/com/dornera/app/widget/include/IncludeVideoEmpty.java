/*
 * Shows an empty-state panel made of a message text and an optional button, with settings that
 * return this so calls can be chained. Button clicks go through the binding's debouncing listener
 * to onViewClicked, which drops fast double clicks and then forwards the click to the listener
 * given to setOnClickListener. Each constructor binds the fields right after super, so the setters
 * only work once construction is done.
 */
package com.dornera.app.widget.include;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

import x.lib.base.include.XBaseInclude;
import x.lib.utils.XDpUtil;
import x.lib.utils.XOnClickListener;

public class IncludeVideoEmpty extends XBaseInclude {

    /**
     * Receives button clicks; while it is null, clicks are ignored.
     */
    public View.OnClickListener mListener;
    @BindView(R.id.empty_content)
    public TextView mTvEmpty;
    @BindView(R.id.empty_button)
    public Button mButton;

    public IncludeVideoEmpty(Context context, int layout) {
        super(context, layout);
        ButterKnife.bind(this, view);
    }


    public IncludeVideoEmpty(Activity activity, int layout) {
        super(activity, layout);
        ButterKnife.bind(this, view);
    }


    public IncludeVideoEmpty(View view, int layout) {
        super(view, layout);
        ButterKnife.bind(this, this.view);
    }


    @Override
    public void initViews() {
    }


    @Override
    public void onClick(View view) {

    }

    @OnClick(R.id.empty_button)
    public void onViewClicked(View view) {
        // Second filter on top of the binding's debouncing listener: a click that
        // isFastDoubleClick flags never reaches mListener.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        if (mListener != null) {
            mListener.onClick(view);
        }
    }

    public IncludeVideoEmpty setEmptyText(String content) {
        // An empty or null message hides the text view, so it takes no space.
        mTvEmpty.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        mTvEmpty.setText(content);
        return this;
    }

    public IncludeVideoEmpty setEmptyButton(String content) {
        mButton.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        // Null becomes "", so the button text is always a non-null string even while the button is
        // hidden.
        mButton.setText(content == null ? "" : content);
        return this;
    }

    public IncludeVideoEmpty setEmptyText(String content, int color) {
        mTvEmpty.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        mTvEmpty.setText(content);
        mTvEmpty.setTextColor(color);
        return this;
    }

    public IncludeVideoEmpty setOnClickListener(View.OnClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Replaces the root's layout params with new RecyclerView params, WRAP_CONTENT in both
     * directions, so any width, height or other margins set before are lost. top is in dp and is
     * turned into pixels by XDpUtil.dp2px.
     */
    public IncludeVideoEmpty setTopMargin(int top) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = XDpUtil.dp2px(top);
        this.view.setLayoutParams(layoutParams);
        return this;
    }
}
