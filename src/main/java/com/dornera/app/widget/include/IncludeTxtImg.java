/*
 * Backs a row with a title, an optional content line and an icon image, through setters that each
 * return this. The three constructors differ only in how the base class finds the root. Each then
 * binds the fields and calls setContent("") so the content starts hidden. Colours here are
 * resolved colour ints, not resource ids.
 */
package com.dornera.app.widget.include;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wangcheng.olive.R;

import x.lib.base.include.XBaseInclude;

public class IncludeTxtImg extends XBaseInclude {

    @BindView(R.id.txt_title)
    public TextView mTvTitle;

    @BindView(R.id.txt_content)
    public TextView mTvContent;

    @BindView(R.id.txt_img)
    public ImageView mImg;

    public IncludeTxtImg(Context context, int resId) {
        super(context, resId);
        ButterKnife.bind(this, this.view);
        setContent("");
    }

    public IncludeTxtImg(View view, int viewId) {
        super(view, viewId);
        ButterKnife.bind(this, this.view);
        setContent("");
    }

    public IncludeTxtImg(Activity activity, int viewId) {
        super(activity, viewId);
        ButterKnife.bind(this, this.view);
        setContent("");
    }

    /**
     * Applies to the include's root view, not to any of its children.
     */
    public IncludeTxtImg setBackgroundResource(int res) {
        view.setBackgroundResource(res);
        return this;
    }

    public IncludeTxtImg setTitleColor(@ColorInt int color) {
        mTvTitle.setTextColor(color);
        return this;
    }

    /**
     * Null or empty content hides the text view, and null is stored as an empty string.
     */
    public IncludeTxtImg setContent(String content) {
        mTvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        mTvContent.setText(content == null ? "" : content);
        return this;
    }

    /**
     * Applies the same visibility rule as setContent(String) and then sets the colour, which takes
     * effect even when the text ends up hidden.
     */
    public IncludeTxtImg setContent(String content,@ColorInt int color) {
        mTvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        mTvContent.setText(content == null ? "" : content);
        mTvContent.setTextColor(color);
        return this;
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden icon gives up its space in the row.
     */
    public IncludeTxtImg setIconShow(boolean show) {
        mImg.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public IncludeTxtImg setIcon(@DrawableRes int res) {
        mImg.setImageResource(res);
        return this;
    }

    public IncludeTxtImg setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onClick(View view) {

    }

}
