package com.dornera.app.widget.lucky;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Events of the turntable (LuckySurfaceView).
 *
 * @param <T> the option type
 */
public interface RotateListener<T> {

    /**
     * The wheel stopped on the option at index.
     */
    void rotateEnd(int index, T config);

    /**
     * Each frame of the spin.
     */
    void rotating(ValueAnimator animator);

    /**
     * The start button was pressed. isFree is true when a result is on show, so the press asks for
     * another round rather than a spin.
     */
    void rotateBefore(View view, boolean isFree);

    /**
     * The close button; isOver is true once a spin has ended.
     */
    void close(boolean isOver);
}
