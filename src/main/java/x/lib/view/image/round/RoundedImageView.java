/*
 * An ImageView clipped to a rounded rectangle or an oval over its padded content area, with an
 * optional border along that edge. Each setter only stores its value and invalidates; onDraw reads
 * them all together. When there is nothing to clip, or the content area is empty, the image draws
 * normally and any border is a square rectangle; otherwise the image is drawn inside the clip and
 * the border is drawn after the clip is released.
 */
package x.lib.view.image.round;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView clipped to a rounded rectangle (setCornerRadius) or to an oval (setOval), with an
 * optional border drawn along the clip edge (setBorderWidth / setBorderColor). With no radius, no
 * oval and no border it draws like a plain ImageView.
 */
public class RoundedImageView extends AppCompatImageView {

    private float mCornerRadius;
    private boolean mOval;
    private float mBorderWidth;
    /**
     * Used only when mBorderWidth is above zero.
     */
    private int mBorderColor = Color.BLACK;

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Corner radius in px.
     */
    public void setCornerRadius(float radius) {
        mCornerRadius = radius;
        invalidate();
    }

    public void setOval(boolean oval) {
        mOval = oval;
        invalidate();
    }

    /**
     * Border width in px; 0 draws no border.
     */
    public void setBorderWidth(float width) {
        mBorderWidth = width;
        invalidate();
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean clip = mOval || mCornerRadius > 0;
        // The clip and border follow the content area inside the padding, not the full view
        // bounds.
        mRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // Falling back here also avoids building a path for a zero or negative area.
        if (!clip || mRect.width() <= 0 || mRect.height() <= 0) {
            super.onDraw(canvas);
            drawBorder(canvas, false);
            return;
        }
        mClipPath.reset();
        // Oval wins over any corner radius when both are set.
        if (mOval) {
            mClipPath.addOval(mRect, Path.Direction.CW);
        } else {
            mClipPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        // Drawn after the restore, so the border is not clipped; it is inset so it still stays
        // inside mRect.
        drawBorder(canvas, true);
    }

    private void drawBorder(Canvas canvas, boolean clipped) {
        if (mBorderWidth <= 0) {
            return;
        }
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        float half = mBorderWidth / 2f;
        // Inset by half the stroke so the stroke's outer edge lies on mRect.
        RectF r = new RectF(mRect.left + half, mRect.top + half, mRect.right - half, mRect.bottom - half);
        if (clipped && mOval) {
            canvas.drawOval(r, mBorderPaint);
        } else if (clipped) {
            // Clamped at zero so a border wider than twice the radius draws square corners: radius
            // 4 and border 10 give 4 - 5 = -1, clamped to 0.
            float radius = Math.max(0, mCornerRadius - half);
            canvas.drawRoundRect(r, radius, radius, mBorderPaint);
        } else {
            canvas.drawRect(r, mBorderPaint);
        }
    }
}
