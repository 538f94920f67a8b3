/*
 * Draws sticky group headers over a RecyclerView. A listener maps each adapter position to a group
 * name and a header view. getItemOffsets reserves mGroupHeight pixels above each item whose name
 * differs from the previous item's. onDrawOver renders the header view to a bitmap and draws it
 * above the first visible child of each group, holding it at the top until the next group's item
 * pushes it up. The Builder creates the decoration and can change the height before build returns
 * it.
 */
package com.dornera.app.widget.decoration;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ResourceUtils;

import x.lib.R;

/**
 * 分组装饰器
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {
    private PowerGroupListener mGroupListener;
    private Paint mGroutPaint;
    private TextPaint mTextPaint;
    /**
     * Header height in pixels, used both for the reserved gap and for the drawn header; defaults
     * to 80.
     */
    private int mGroupHeight = 80;

    public SectionDecoration(PowerGroupListener groupListener) {
        mGroupListener = groupListener;
        mGroutPaint = new Paint();
        mGroutPaint.setColor(ResourceUtils.getColor(R.color.background));
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(14);
        mTextPaint.setColor(ResourceUtils.getColor(R.color.txt_303));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    private String getGroupName(int position) {
        if (mGroupListener != null) {
            return mGroupListener.getGroupName(position);
        }

        // Without a listener every name is null, so both getItemOffsets and onDrawOver skip every
        // item.
        return null;
    }

    private View getGroupView(int position) {
        if (mGroupListener != null) {
            return mGroupListener.getGroupView(position);
        }

        return null;
    }

    private boolean isFirstInGroup(int position) {
        // Position 0 never counts as first in its group, so the first item gets no top gap.
        if (position == 0) {
            return false;
        } else {
            String prevGroupName = getGroupName(position - 1);
            String groupName = getGroupName(position);

            // Example: names A, A, B give true only at position 2; TextUtils.equals treats two
            // nulls as equal.
            return !TextUtils.equals(prevGroupName, groupName);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The adapter position is passed to the listener unchanged, including
        // RecyclerView.NO_POSITION for a view that has no position.
        int position = parent.getChildAdapterPosition(view);
        String groupName = getGroupName(position);
        // Items without a group name get no extra space.
        if (groupName == null) {
            return;
        }

        if (isFirstInGroup(position)) {
            // 顶部栏流出group高度的空间
            outRect.top = mGroupHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int itemCount = state.getItemCount();
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // preGroupName carries across loop turns, so only the first visible child of each group
        // draws a header.
        String preGroupName = null;
        String groupName = null;
        View childView = null;
        for (int i = 0; i < childCount; i++) {
            childView = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(childView);

            groupName = getGroupName(position);
            // A null name also resets preGroupName, so a grouped item that follows an ungrouped
            // one draws a header again.
            if (groupName == null || TextUtils.equals(groupName, preGroupName)) {
                preGroupName = groupName;
                continue;
            }

            int viewBottom = childView.getBottom();
            // Example with height 80: a child whose top is -30 gives top 80 and a header drawn at
            // 0; a child whose top is 200 gives a header drawn at 120, inside its reserved gap.
            int top = Math.max(mGroupHeight, childView.getTop());

            // 判断是否是最后一个可以绘制的位置
            int nextPosition = position + 1;
            // Checked against the item count so the listener is never asked for a position past
            // the end.
            if (nextPosition < itemCount) {
                String nextGroupName = getGroupName(nextPosition);
                // 处理直接将当前的group顶到头的位置的情况
                if (!groupName.equals(nextGroupName) && (viewBottom < top)) {
                    // Example: bottom 50 while top is 80 and the next item is in another group
                    // gives top 50, so the header is drawn from -30 to 50 and slides up with the
                    // item.
                    top = viewBottom;
                }
            }

            View groupView = getGroupView(position);
            if (groupView == null) {
                // Returning rather than continuing ends the pass, so later children get no header
                // either.
                return;
            }

            ViewGroup.LayoutParams params =  new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, mGroupHeight);
            groupView.setLayoutParams(params);
            groupView.setDrawingCacheEnabled(true);
            // Unspecified specs let the view measure at its wanted size; layout then sets it to
            // width right and height mGroupHeight.
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            groupView.measure(widthMeasureSpec, heightMeasureSpec);
            groupView.layout(0, 0, right, mGroupHeight);
            groupView.buildDrawingCache();
            Bitmap bitmap = groupView.getDrawingCache();
            // y is top minus the height, so the bitmap's bottom edge sits at top; x is the
            // parent's left padding.
            c.drawBitmap(bitmap, left, top - mGroupHeight, null);

            preGroupName = groupName;
        }
    }

    /**
     * 分组监听器
     */
    public interface PowerGroupListener {
        /**
         * Return null for items that have no group; names are compared with TextUtils.equals.
         */
        String getGroupName(int position);

        View getGroupView(int position);
    }

    /**
     * Usage is init, then setGroupHeight as needed, then build; the decoration already exists from
     * init, and build returns that same instance.
     */
    public static class Builder {
        public SectionDecoration mDecoration;

        private Builder(PowerGroupListener groupListener) {
            mDecoration = new SectionDecoration(groupListener);
        }

        public static Builder init(PowerGroupListener groupListener) {
            return new Builder(groupListener);
        }

        public SectionDecoration build() {
            return mDecoration;
        }

        /**
         * 设置group的高度
         */
        public Builder setGroupHeight(int height) {
            // Writes straight into the held decoration, so a call made after build still changes
            // the instance build returned.
            mDecoration.mGroupHeight = height;
            return this;
        }
    }
}
