/*
 * Reserves a gap under every row except the adapter's last one in getItemOffsets, then paints the
 * drawable into that gap in onDraw. Both sides use dividerHeight(), so the space left and the
 * space painted always match. The drawable is loaded once in the constructor; when it is null,
 * rows get no gap and nothing is drawn.
 */
package x.lib.base.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A drawable divider below every row of a vertical list except the last; the divider's height is
 * the drawable's intrinsic height.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public DividerItemDecoration(Context context, int drawableRes) {
        mDivider = ContextCompat.getDrawable(context, drawableRes);
    }

    private int dividerHeight() {
        // getIntrinsicHeight is -1 for drawables without a size, such as a plain colour, so it is
        // clamped to 0 rather than shrinking rows.
        return mDivider == null ? 0 : Math.max(0, mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        // The divider spans the list's width inside its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The last row got no offset, so there is no space to paint into.
            if (isLast(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY keeps dividers attached to rows while they animate; bottom 200,
            // margin 4 and translation 10.4 put the top at 214.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(left, top, right, top + dividerHeight());
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(parent, view) ? 0 : dividerHeight());
    }

    private static boolean isLast(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        // Without an adapter no row counts as last, so every row gets a divider.
        return parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
    }
}
