/*
 * Drives a settings row made of a title, a content text and a divider line. Both constructors bind
 * the views and then blank the content. The chainable setters adjust text, size, colour and
 * visibility; the content setters turn null into an empty string.
 */
package com.dornera.app.widget.include;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import x.lib.base.include.XBaseInclude;

public class IncludeSetTxt extends XBaseInclude {

    @BindView(R.id.set_txt_title)
    public TextView mTvTitle;
    @BindView(R.id.set_txt_content)
    public TextView mTvContent;
    @BindView(R.id.set_txt_line)
    public View mLine;

    public IncludeSetTxt(Activity view, int layout) {
        super(view, layout);
        ButterKnife.bind(this, this.view);

        // Runs after bind because setContent writes to mTvContent, which is null until binding.
        setContent("");
    }

    public IncludeSetTxt(View view, int layout) {
        super(view, layout);
        ButterKnife.bind(this, this.view);

        setContent("");
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View view) {

    }

    public IncludeSetTxt setContentTextSize(float size){
        mTvContent.setTextSize(size);
        return this;
    }

    public IncludeSetTxt setTitleTextSize(float size){
        mTvTitle.setTextSize(size);
        return this;
    }

    /**
     * Unlike the content setters, this passes the title through unchanged, null included.
     */
    public IncludeSetTxt setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public IncludeSetTxt setContent(String content) {
        mTvContent.setText(content == null ? "" : content);
        return this;
    }

    /**
     * Forces the content onto one line and cuts any overflow with a trailing ellipsis; color is a
     * colour resource id resolved through ResourceUtils.
     */
    public IncludeSetTxt setContentSingle(String content, int color) {
        mTvContent.setText(content == null ? "" : content);
        mTvContent.setTextColor(ResourceUtils.getColor(color));
        mTvContent.setSingleLine(true);
        mTvContent.setEllipsize(TextUtils.TruncateAt.END);
        return this;
    }

    public IncludeSetTxt setContent(String content, int color) {
        mTvContent.setText(content == null ? "" : content);
        mTvContent.setTextColor(ResourceUtils.getColor(color));
        return this;
    }

    public IncludeSetTxt hideLine() {
        mLine.setVisibility(View.GONE);
        return this;
    }

    /**
     * Clears all four compound drawables on the content text.
     */
    public IncludeSetTxt hideTurn() {
        mTvContent.setCompoundDrawables(null, null, null, null);
        return this;
    }

    /**
     * Replaces the bound title view, so later setTitle and setTitleTextSize calls act on the new
     * view.
     */
    public void setTvTitle(TextView mTvTitle) {
        this.mTvTitle = mTvTitle;
    }

    public TextView getTvTitle() {
        return mTvTitle;
    }
}
