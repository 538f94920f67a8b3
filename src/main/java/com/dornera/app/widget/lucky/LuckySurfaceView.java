/*
 * Draws a prize wheel with one coloured sector per option, a pointer triangle over its top, a
 * central start button, a result line and a close button, and spins the wheel to a chosen option.
 * Button taps don't spin anything themselves: they call rotateBefore or close on the listener with
 * the over flag, and the caller answers with startRotate(index). startRotate runs a decelerating
 * animator that turns the inner wheel and reports each frame. When it ends, it clears rotating,
 * sets over and reports the index and option. onDestroy is what stops a running spin from
 * reporting and lets go of the listener.
 */
package com.dornera.app.widget.lucky;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dornera.app.entity.BigadventureConfigEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's turntable ("big adventure"): a wheel with one sector per option under a pointer at
 * the top, a start button in the middle (for the room master only), the result line and a close
 * button. startRotate spins the wheel so the given option stops under the pointer.
 */
public class LuckySurfaceView extends FrameLayout {

    /**
     * Sectors alternate these two colours by index, so with an odd option count the first and last
     * sectors, which sit side by side, share a colour.
     */
    private static final int[] SECTOR_COLORS = {0xffff7a9a, 0xffffc46b};
    private static final long SPIN_MS = 4000L;

    private final WheelView wheel;
    private final TextView startButton;
    private final TextView resultView;
    private final TextView closeButton;
    private final List<BigadventureConfigEntity> options = new ArrayList<>();
    private RotateListener<BigadventureConfigEntity> listener;
    private ValueAnimator animator;
    /**
     * rotating blocks a second start while a spin runs; over is false until a spin ends and is
     * reset at each new spin, and both buttons pass it to the listener.
     */
    private boolean rotating;
    private boolean over;

    public LuckySurfaceView(Context context) {
        this(context, null);
    }

    public LuckySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = new WheelView(context);
        addView(wheel, new LayoutParams(dp(280), dp(280), Gravity.CENTER));

        startButton = new TextView(context);
        startButton.setText("GO");
        startButton.setTextColor(Color.WHITE);
        startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        startButton.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xffe53935);
        startButton.setBackground(circle);
        // The start button only asks the listener; the spin itself waits for startRotate, and
        // presses during a spin are ignored.
        startButton.setOnClickListener(v -> {
            if (!rotating && listener != null) {
                listener.rotateBefore(v, over);
            }
        });
        addView(startButton, new LayoutParams(dp(64), dp(64), Gravity.CENTER));

        resultView = new TextView(context);
        resultView.setTextColor(Color.WHITE);
        resultView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        resultView.setGravity(Gravity.CENTER);
        LayoutParams resultParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        resultParams.bottomMargin = dp(24);
        addView(resultView, resultParams);

        closeButton = new TextView(context);
        closeButton.setText("×");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        closeButton.setPadding(dp(12), dp(4), dp(12), dp(4));
        closeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.close(over);
            }
        });
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * Converts density-independent units to pixels, truncating toward zero, e.g. 280 at density 3
     * gives 840.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Copies the given options into the view's own list, so later changes to the caller's list
     * don't alter the wheel; null leaves the wheel empty.
     */
    public void setOptions(List<BigadventureConfigEntity> options) {
        this.options.clear();
        if (options != null) {
            this.options.addAll(options);
        }
        wheel.invalidate();
    }

    /**
     * Only the room master gets the start button.
     */
    public void setMasterVisibility(boolean isMaster) {
        startButton.setVisibility(isMaster ? VISIBLE : GONE);
    }

    public void setRotateListener(RotateListener<BigadventureConfigEntity> listener) {
        this.listener = listener;
    }

    public void setResult(String result) {
        resultView.setText(result);
    }

    /**
     * Spins the wheel (five turns and the way to the option) so the option at index stops under
     * the pointer.
     */
    public void startRotate(int index) {
        if (options.isEmpty() || rotating) {
            return;
        }
        // Wraps any index into range, negative ones included: with 6 options, -1 becomes 5 and 8
        // becomes 2.
        int target = ((index % options.size()) + options.size()) % options.size();
        float sweep = 360f / options.size();
        float current = wheel.getRotation() % 360f;
        // Sector i spans [i*sweep, (i+1)*sweep) from the top, clockwise; its middle must come to 0.
        float stop = 360f - (target * sweep + sweep / 2f);
        // From the last whole turn, add five full turns and the stop angle; e.g. 6 options, target
        // 5, rotation 100: sweep 60, stop 360-(300+30)=30, end 100-100+1800+30=1830, so 1730
        // degrees are turned and sector 5's middle ends under the pointer.
        float end = wheel.getRotation() - current + 360f * 5 + stop;
        rotating = true;
        over = false;
        resultView.setText("");
        animator = ValueAnimator.ofFloat(wheel.getRotation(), end);
        animator.setDuration(SPIN_MS);
        animator.setInterpolator(new DecelerateInterpolator(2f));
        animator.addUpdateListener(a -> {
            wheel.setRotation((Float) a.getAnimatedValue());
            if (listener != null) {
                listener.rotating(a);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs when the animator is cancelled, which is why onDestroy
                // removes the listeners before cancelling.
                rotating = false;
                over = true;
                if (listener != null) {
                    listener.rotateEnd(target, options.get(target));
                }
            }
        });
        animator.start();
    }

    /**
     * Removes the listeners before cancel so the cancel's end callback reports no result, then
     * drops the listener so later button taps do nothing.
     */
    public void onDestroy() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        listener = null;
    }

    /**
     * The wheel: one coloured sector per option with its text, and the pointer drawn by the
     * parent's frame (a triangle at the top edge).
     */
    private class WheelView extends View {
        private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();

        WheelView(Context context) {
            super(context);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(dp(12));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Draws nothing with no options, which also keeps the sweep from dividing by zero.
            int count = options.size();
            if (count == 0) {
                return;
            }
            float size = Math.min(getWidth(), getHeight());
            float radius = size / 2f;
            // A square box centred in the view, with the smaller side as its diameter.
            oval.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
            float sweep = 360f / count;
            for (int i = 0; i < count; i++) {
                sectorPaint.setColor(SECTOR_COLORS[i % SECTOR_COLORS.length]);
                // drawArc counts angles clockwise from the three o'clock direction, so -90 puts
                // sector 0's start at the top, matching the angle startRotate aims for.
                float start = -90f + i * sweep;
                canvas.drawArc(oval, start, sweep, true, sectorPaint);
                double mid = Math.toRadians(start + sweep / 2f);
                // Text sits at 68% of the radius on the sector's middle line; the view's own
                // rotation turns sectors and text together.
                float textX = (float) (oval.centerX() + radius * 0.68f * Math.cos(mid));
                float textY = (float) (oval.centerY() + radius * 0.68f * Math.sin(mid));
                String value = options.get(i).getItemValue();
                canvas.drawText(value == null ? "" : value, textX, textY, textPaint);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the pointer stays over the wheel and does not turn with it.
        super.dispatchDraw(canvas);
        // The pointer above the wheel's top.
        float cx = getWidth() / 2f;
        // getTop is the wheel's laid-out top, unaffected by its rotation; the triangle runs from
        // 4dp above it to a tip 16dp below, pointing into the wheel.
        float top = wheel.getTop();
        Path pointer = new Path();
        pointer.moveTo(cx - dp(10), top - dp(4));
        pointer.lineTo(cx + dp(10), top - dp(4));
        pointer.lineTo(cx, top + dp(16));
        pointer.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffffd54f);
        canvas.drawPath(pointer, paint);
    }
}
