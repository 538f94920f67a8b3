package com.dornera.app.widget.animation;

import android.animation.TimeInterpolator;
import android.os.Build;
import android.view.animation.BounceInterpolator;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
public class MyBounceInterpolator extends BounceInterpolator implements TimeInterpolator {

    /**
     * Scaling by 1.1226 stretches time so t = 1 lands in the last segment: 8 × (1.1226 − 1.0435)²
     * + 0.95 = 8 × 0.0791² + 0.95 ≈ 1.0. The result therefore still ends at 1.
     */
    @Override
    public float getInterpolation(float input) {
        // _b(t) = t * t * 8
        // bs(t) = _b(t) for t < 0.3535
        // bs(t) = _b(t - 0.54719) + 0.7 for t < 0.7408
        // bs(t) = _b(t - 0.8526) + 0.9 for t < 0.9644
        // bs(t) = _b(t - 1.0435) + 0.95 for t <= 1.0


        input *= 1.1226f;
        if (input < 0.3535f) return bounce(input);
        else if (input < 0.7408f) return bounce(input - 0.54719f) + 0.7f;
        else if (input < 0.9644f) return bounce(input - 0.8526f) + 0.9f;
        else return bounce(input - 1.0435f) + 0.95f;
    }

    /**
     * Parabola 8t², e.g. t = 0.3535 gives about 1.0 at the end of the first drop.
     */
    private static float bounce(float t) {
        return t * t * 8.0f;
    }
}
