/*
 * Wraps an included layout holding a title image, an optional "more" image, an intro icon, a
 * clickable group view and a RecyclerView, and offers setters that each return this so calls can
 * be chained. Each constructor lets the base class resolve the root view, binds the annotated
 * fields against that root with ButterKnife, and then calls the empty initViews hook. Because of
 * that order, the fields are bound before any setter can run. Callers reach the list itself
 * through getRecyclerView.
 */
package com.dornera.app.widget.include;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wangcheng.olive.R;

import x.lib.base.include.XBaseInclude;
import x.lib.utils.XDpUtil;

public class IncludeTitleRecycler extends XBaseInclude {

    @BindView(R.id.recycler_more)
    public ImageView mRecyclerMore;

    @BindView(R.id.recycler_title)
    public ImageView mRecyclerTitle;

    @BindView(R.id.iv_intro_icon)
    public ImageView mIvIntroIcon;

    @BindView(R.id.recycler_group)
    public View mGroup;

    @BindView(x.lib.R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Binding comes after super because this.view is only available once the base constructor has
     * run, and initViews runs last so it would see bound fields.
     */
    public IncludeTitleRecycler(View view, int viewId) {
        super(view, viewId);
        ButterKnife.bind(this, this.view);
        initViews();
    }

    public IncludeTitleRecycler(Context context, int resId) {
        super(context, resId);
        ButterKnife.bind(this, this.view);
        initViews();
    }

    public IncludeTitleRecycler(Activity activity, int viewId) {
        super(activity, viewId);
        ButterKnife.bind(this, this.view);
        initViews();
    }

    public IncludeTitleRecycler setTitleImgRes(@DrawableRes int resId) {
        if (mRecyclerView != null) {
            mRecyclerTitle.setBackgroundResource(resId);
        }
        return this;
    }

    /**
     * The height is applied as raw pixels with no dp conversion, unlike setTopMargin. The cast
     * requires the title image to be a direct child of a ConstraintLayout; otherwise
     * getLayoutParams returns another type and a ClassCastException is thrown.
     */
    public IncludeTitleRecycler setTitleImgHeight(int height) {
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) mRecyclerTitle.getLayoutParams();
        layoutParams.height = height;
        mRecyclerTitle.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * margin is taken in dp and converted to pixels, so 8 becomes 24 px on a density of 3. Passing
     * the params back through setLayoutParams makes the view request a new layout so the change
     * takes effect.
     */
    public IncludeTitleRecycler setTopMargin(int margin) {
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) mRecyclerTitle.getLayoutParams();
        layoutParams.topMargin = XDpUtil.dp2px(margin);
        mRecyclerTitle.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * The listener goes on the whole group view, not on the RecyclerView or its items.
     */
    public IncludeTitleRecycler setOnClickListener(View.OnClickListener onClickListener) {
        if (mGroup != null) {
            mGroup.setOnClickListener(onClickListener);
        }
        return this;
    }

    public IncludeTitleRecycler hideMore() {
        if (mRecyclerMore != null) {
            mRecyclerMore.setVisibility(View.GONE);
        }
        return this;
    }

    public IncludeTitleRecycler showMore() {
        mRecyclerMore.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onClick(View view) {

    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public IncludeTitleRecycler showIntroIcon() {
        mIvIntroIcon.setVisibility(View.VISIBLE);
        return this;
    }

    public IncludeTitleRecycler hideIntroIcon() {
        mIvIntroIcon.setVisibility(View.GONE);
        return this;
    }

    /**
     * Replaces any listener already on the intro icon and leaves the icon's visibility as
     * showIntroIcon or hideIntroIcon last set it.
     */
    public IncludeTitleRecycler setOnIntroIconClickListener(@NonNull View.OnClickListener listener) {
        mIvIntroIcon.setOnClickListener(listener);
        return this;
    }

}
