/*
 * Draws straight lines that link pairs of views, in a matching-exercise style where a left view is
 * joined to a right view. drawLinkLine turns the two views' screen positions into coordinates
 * local to this view, builds a new list without any earlier line that shares an endpoint, adds the
 * new line, and calls invalidate. dispatchDraw paints the new list, each line in its own color,
 * and then copies it into the current list, so the next call to drawLinkLine builds on what was
 * last drawn. The two lists act as a before and after pair that are swapped on every draw.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.dornera.app.entity.LinkLineBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LinkLineView extends View {
    /**
     * The lines as of the last draw; drawLinkLine copies from it and dispatchDraw refills it from
     * newLinkLineBeanList.
     */
    private List<LinkLineBean> linkLineBeanList = new ArrayList<>();
    public boolean leftSelected;
    public View tvLeftSelected;
    public boolean rightSelected;
    public View tvRightSelected;
    private Context context;
    /**
     * The lines to draw next; drawLinkLine replaces it with a fresh list on every call.
     */
    private List<LinkLineBean> newLinkLineBeanList = new ArrayList<>();

    public LinkLineView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LinkLineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LinkLineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LinkLineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (linkLineBeanList == null)
            linkLineBeanList = new ArrayList<>();
        if (newLinkLineBeanList == null)
            newLinkLineBeanList = new ArrayList<>();
        // Lines from the previous frame are drawn with a transparent paint, so they leave nothing
        // visible.
        for (LinkLineBean linkLineBean : linkLineBeanList) {
            if (linkLineBean != null) {
                Paint mPaint = new Paint();
                mPaint.setColor(Color.TRANSPARENT);
                canvas.drawLine(linkLineBean.getStartX(),
                        linkLineBean.getStartY(),
                        linkLineBean.getEndX(),
                        linkLineBean.getEndY(),
                        mPaint);
            }
        }
        // Each line's getColorString must be a value that Color.parseColor accepts, or drawing
        // fails.
        for (LinkLineBean temp : newLinkLineBeanList) {
            if (temp != null) {
                Paint mPaint = new Paint();
                mPaint.setColor(Color.parseColor(temp.getColorString()));
                canvas.drawLine(temp.getStartX(), temp.getStartY(), temp.getEndX(), temp.getEndY(), mPaint);
            }
        }

        // Copying after drawing makes the set that was just painted the base for the next
        // drawLinkLine call.
        linkLineBeanList.clear();
        for (LinkLineBean linkLineBean : newLinkLineBeanList) {
            linkLineBeanList.add(linkLineBean);
        }
    }

    public void drawLinkLine(View tvLeftSelected, View tvRightSelected) {
        // Both views are needed; if either is null, nothing changes and no redraw is requested.
        if (tvLeftSelected == null || tvRightSelected == null)
            return;
        this.tvLeftSelected = tvLeftSelected;
        this.tvRightSelected = tvRightSelected;
        int[] locationLeft = new int[2];
        int[] locationRight = new int[2];
        this.tvLeftSelected.getLocationOnScreen(locationLeft);
        this.tvRightSelected.getLocationOnScreen(locationRight);
        int[] locationSelf = new int[2];
        getLocationOnScreen(locationSelf);

        // The points use screen location relative to this view, plus the view's height.
        // For example, with this view at screen (0,0), a view at screen (100,400) with left 20,
        // right 100 and height 60 gives a start of (140, 460).
        float startX = locationLeft[0] - locationSelf[0] + (this.tvLeftSelected.getRight() - this.tvLeftSelected.getLeft()) / 2f;
        float startY = locationLeft[1] - locationSelf[1] + this.tvLeftSelected.getHeight();

        float endX = locationRight[0] - locationSelf[0] + (this.tvRightSelected.getRight() - this.tvRightSelected.getLeft()) / 2f;
        float endY = locationRight[1] - locationSelf[1];
        if (linkLineBeanList == null)
            linkLineBeanList = new ArrayList<>();
        // Works on a copy so that linkLineBeanList stays as drawn until dispatchDraw copies the
        // result back.
        newLinkLineBeanList = new ArrayList<>();
        for (LinkLineBean linkLineBean : linkLineBeanList) {
            newLinkLineBeanList.add(linkLineBean);
        }
        Iterator<LinkLineBean> iterator = newLinkLineBeanList.iterator();
        for (; iterator.hasNext(); ) {
            LinkLineBean linkLineBean = iterator.next();
            if (linkLineBean == null)
                continue;
            // Exact float matches at either end remove an earlier line, so each view keeps one
            // link at most; for example, linking A to C after A to B drops A to B because the
            // starts are equal.
            if ((startX == linkLineBean.getStartX() && startY == linkLineBean.getStartY()) ||
                    (startX == linkLineBean.getEndX() && startY == linkLineBean.getEndY()) ||
                    (endX == linkLineBean.getStartX() && endY == linkLineBean.getStartY()) ||
                    (endX == linkLineBean.getEndX() && endY == linkLineBean.getEndY()))
                iterator.remove();
        }

        LinkLineBean temp = new LinkLineBean(startX, startY, endX, endY);
        newLinkLineBeanList.add(temp);
        // Clears the selection so that the next pair must be chosen afresh.
        leftSelected = false;
        rightSelected = false;
        this.tvLeftSelected = null;
        this.tvRightSelected = null;
        // Requests a redraw, during which dispatchDraw paints newLinkLineBeanList.
        invalidate();
    }


}
