package x.lib.base.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import x.lib.utils.XDpUtil;

/**
 * Gaps for a grid split into sections by full-width rows (section headers). Within each section the
 * cells are spaced evenly and keep the same width: gapH between columns, gapV between rows, and
 * sectionEdgeH / sectionEdgeV around the section's cells. Full-width rows get no offsets. All
 * values are in dp.
 */
public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {

    private final float gapHorizontalDp;
    private final float gapVerticalDp;
    private final float sectionEdgeHPaddingDp;
    private final float sectionEdgeVPaddingDp;

    public GridSectionAverageGapItemDecoration(float gapHorizontalDp, float gapVerticalDp,
                                               float sectionEdgeHPaddingDp, float sectionEdgeVPaddingDp) {
        this.gapHorizontalDp = gapHorizontalDp;
        this.gapVerticalDp = gapVerticalDp;
        this.sectionEdgeHPaddingDp = sectionEdgeHPaddingDp;
        this.sectionEdgeVPaddingDp = sectionEdgeVPaddingDp;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager) || parent.getAdapter() == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
        int spanCount = manager.getSpanCount();
        if (lookup.getSpanSize(position) >= spanCount) {
            return;
        }
        // The section starts after the nearest full-width row above; it ends before the next.
        int sectionStart = position;
        while (sectionStart > 0 && lookup.getSpanSize(sectionStart - 1) < spanCount) {
            sectionStart--;
        }
        int itemCount = parent.getAdapter().getItemCount();
        int sectionEnd = position;
        while (sectionEnd + 1 < itemCount && lookup.getSpanSize(sectionEnd + 1) < spanCount) {
            sectionEnd++;
        }
        int indexInSection = position - sectionStart;
        int column = indexInSection % spanCount;
        int row = indexInSection / spanCount;
        int lastRow = (sectionEnd - sectionStart) / spanCount;

        int gapH = XDpUtil.dp2px(gapHorizontalDp);
        int gapV = XDpUtil.dp2px(gapVerticalDp);
        int edgeH = XDpUtil.dp2px(sectionEdgeHPaddingDp);
        int edgeV = XDpUtil.dp2px(sectionEdgeVPaddingDp);
        // Each cell carries the same total of left and right offsets.
        int perItem = (2 * edgeH + (spanCount - 1) * gapH) / spanCount;
        outRect.left = edgeH + column * (gapH - perItem);
        outRect.right = perItem - outRect.left;
        outRect.top = row == 0 ? edgeV : gapV;
        outRect.bottom = row == lastRow ? edgeV : 0;
    }
}
