/*
 * Wraps a room header layout that has a title text and a rank icon, and binds its views through
 * ButterKnife in either constructor. Subclasses supply the search and rank actions. Taps on those
 * two views reach onViewClicked, which drops fast repeat taps and then dispatches by view id. The
 * setters return this so calls can be chained.
 */
package com.dornera.app.widget.include;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

import x.lib.base.include.XBaseInclude;
import x.lib.utils.XOnClickListener;

public abstract class IncludeRoomTitle extends XBaseInclude {
    @BindView(R.id.room_title)
    public TextView mTitle;
    @BindView(R.id.room_rank)
    public ImageView mRankIcon;

    public IncludeRoomTitle(Activity view, int layout) {
        super(view, layout);
        ButterKnife.bind(this, this.view);
    }

    public IncludeRoomTitle(View view, int layout) {
        super(view, layout);
        ButterKnife.bind(this, this.view);
    }

    @Override
    public void initViews() {

    }

    public IncludeRoomTitle setTitle(String title) {
        // An empty or null title hides the text view entirely instead of leaving a blank gap.
        mTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mTitle.setText(title);
        return this;
    }

    public IncludeRoomTitle hideRank(boolean hide) {
        mRankIcon.setVisibility(hide ? View.GONE : View.VISIBLE);
        return this;
    }

    @Override
    public void onClick(View view) {

    }

    @OnClick({R.id.room_search, R.id.room_rank})
    public void onViewClicked(View view) {
        // This is a second guard on top of the binding's debouncing listener; a tap judged to be a
        // fast double click does nothing.
        if (XOnClickListener.isFastDoubleClick()) { return; }
        if (view.getId() == R.id.room_search) {
            onSearch();
        } else if (view.getId() == R.id.room_rank) {
            onOpenRank();
        }
    }

    public abstract void onSearch();

    public abstract void onOpenRank();
}
