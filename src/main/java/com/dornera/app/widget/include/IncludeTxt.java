/*
 * Drives a title/content text row: the title is set directly, while the content is hidden whenever
 * it is null or empty and shown otherwise. Both constructors bind the two text views and then call
 * setContent with an empty string, so a new row starts with its content gone. The setContent
 * overloads build on each other, the second adding a colour resource and the third a text size,
 * and every setter returns this.
 */
package com.dornera.app.widget.include;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import x.lib.base.include.XBaseInclude;
import x.lib.utils.XDpUtil;

public class IncludeTxt extends XBaseInclude {

    @BindView(R.id.txt_title)
    public TextView mTvTitle;
    @BindView(R.id.txt_content)
    public TextView mTvContent;

    public IncludeTxt(View view, int viewId) {
        super(view, viewId);
        ButterKnife.bind(this, this.view);
        setContent("");
    }

    public IncludeTxt(Activity activity, int viewId) {
        super(activity, viewId);
        ButterKnife.bind(this, this.view);
        setContent("");
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so setContent(null) hides the view and stores an
     * empty string rather than null.
     */
    public IncludeTxt setContent(String content) {
        mTvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        mTvContent.setText(content == null ? "" : content);
        return this;
    }

    /**
     * left is given in dp, so 10 becomes 30 px on a density of 3. The cast expects the title to
     * sit inside a LinearLayout.
     */
    public IncludeTxt setLeftMargin(int left) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvTitle.getLayoutParams();
        layoutParams.leftMargin = XDpUtil.dp2px(left);
        return this;
    }

    /**
     * Fixes the content width at 126 dp and cuts long text to one line ending in an ellipsis,
     * aligned to the right.
     */
    public IncludeTxt setContentSingle() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvContent.getLayoutParams();
        layoutParams.width = XDpUtil.dp2px(126.0F);
        mTvContent.setSingleLine();
        mTvContent.setEllipsize(TextUtils.TruncateAt.END);
        mTvContent.setGravity(Gravity.RIGHT);
        return this;
    }

    public IncludeTxt setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public IncludeTxt setContent(String content, @ColorRes int resId) {
        setContent(content);
        mTvContent.setTextColor(ResourceUtils.getColor(resId));
        return this;
    }

    /**
     * textSize is read in dp through COMPLEX_UNIT_DIP, so 14 renders at 14 dp regardless of the
     * user's font scale.
     */
    public IncludeTxt setContent(String content, @ColorRes int resId, int textSize) {
        setContent(content, resId);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        return this;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onClick(View view) {

    }

}
