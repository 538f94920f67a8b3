/*
 * An ImageView that clips its picture to a rounded rectangle and, while selected, outlines it with
 * a frame in the theme's accent colour. Sizes are fixed in dp at construction and turned into
 * pixels once. Each onDraw rebuilds the clip from the current size, draws the image inside it,
 * then strokes the frame outside the clip. setSelected triggers a redraw so the frame follows the
 * selection state.
 */
package x.lib.view.image.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView with rounded corners (6dp). While selected it draws a 2dp frame in the theme's
 * accent colour along the corners, so pickers show the chosen item with setSelected.
 */
public class CustomRoundAngleImageView extends AppCompatImageView {

    /**
     * Radius and frame width in px from dp: at density 3 these are 18 px and 6 px.
     */
    private final float mRadius;
    private final float mFrameWidth;
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomRoundAngleImageView(Context context) {
        this(context, null);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 6 * density;
        mFrameWidth = 2 * density;
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(mFrameWidth);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        // Falls back to a fixed pink when the theme defines no colorAccent; the TypedArray must be
        // recycled after reading.
        mFramePaint.setColor(a.getColor(0, 0xFFFF4081));
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // The clip is saved and restored so the frame drawn below is not cut off by it.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (isSelected()) {
            // The rect is inset by half the stroke so the whole stroke lies inside the view, and
            // the radius shrinks by the same amount so the outer edge follows the clip's corner:
            // at density 2 (radius 12, frame 4) the stroke is centred on radius 10.
            float half = mFrameWidth / 2f;
            mRect.set(half, half, getWidth() - half, getHeight() - half);
            canvas.drawRoundRect(mRect, mRadius - half, mRadius - half, mFramePaint);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The frame depends on isSelected, so a redraw is needed whenever the state changes.
        invalidate();
    }
}
