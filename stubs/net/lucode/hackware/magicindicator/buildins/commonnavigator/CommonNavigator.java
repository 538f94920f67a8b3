// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator), which the
// registry does not serve: a row of titles from a CommonNavigatorAdapter with the adapter's indicator
// drawn over them; scrolls sideways unless adjust mode spreads the titles over the full width.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private boolean mEnablePivotScroll;
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private final List<PositionData> mPositions = new ArrayList<>();
    private int mSelected;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (mTitleContainer != null) {
                init();
            }
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        // Built when shown by a MagicIndicator; rebuilt here only if that already happened.
        if (mTitleContainer != null) {
            init();
        }
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setEnablePivotScroll(boolean enablePivotScroll) {
        mEnablePivotScroll = enablePivotScroll;
    }

    @Override
    public void notifyDataSetChanged() {
        init();
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    private void init() {
        removeAllViews();
        mPositions.clear();
        mIndicator = null;
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer = new FrameLayout(context);
        if (mAdjustMode) {
            mScrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            content.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            content.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            content.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            if (title instanceof View) {
                // In adjust mode every title gets weight 1, while the library asks the adapter's
                // getTitleWeight for each index, which defaults to 1.
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) title, lp);
            }
        }
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mSelected >= count) {
            mSelected = Math.max(count - 1, 0);
        }
        updateSelection();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        mPositions.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            mPositions.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositions);
            mIndicator.onPageSelected(mSelected);
        }
        scrollToSelected();
    }

    private void updateSelection() {
        if (mTitleContainer == null) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = mTitleContainer.getChildAt(i);
            if (v instanceof IPagerTitleView) {
                if (i == mSelected) {
                    ((IPagerTitleView) v).onSelected(i, count);
                } else {
                    ((IPagerTitleView) v).onDeselected(i, count);
                }
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(mSelected);
        }
        scrollToSelected();
    }

    private void scrollToSelected() {
        if (mScrollView == null || mSelected >= mPositions.size()) {
            return;
        }
        PositionData data = mPositions.get(mSelected);
        int scrollX = mScrollView.getScrollX();
        int width = mScrollView.getWidth();
        if (mEnablePivotScroll) {
            mScrollView.smoothScrollTo(Math.max(data.horizontalCenter() - width / 2, 0), 0);
        } else if (data.mLeft < scrollX) {
            mScrollView.smoothScrollTo(data.mLeft, 0);
        } else if (data.mRight > scrollX + width) {
            mScrollView.smoothScrollTo(data.mRight - width, 0);
        }
    }

    /**
     * The scroll view is moved only on selection and layout here, while the library's navigator by
     * default also scrolls it step by step as the pager is dragged.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleContainer != null) {
            int count = mTitleContainer.getChildCount();
            // Only a drag towards the next page is reported, always with leftToRight true, unlike
            // the library, which also tells titles about drags in the other direction and passes
            // false for them.
            if (position >= 0 && position < count && positionOffset > 0f) {
                View leaving = mTitleContainer.getChildAt(position);
                if (leaving instanceof IPagerTitleView) {
                    ((IPagerTitleView) leaving).onLeave(position, count, positionOffset, true);
                }
                if (position + 1 < count) {
                    View entering = mTitleContainer.getChildAt(position + 1);
                    if (entering instanceof IPagerTitleView) {
                        ((IPagerTitleView) entering).onEnter(position + 1, count, positionOffset, true);
                    }
                }
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mSelected = position;
        updateSelection();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
