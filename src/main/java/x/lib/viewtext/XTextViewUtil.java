package x.lib.viewtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Compound drawables of a TextView.
 */
public final class XTextViewUtil {

    private XTextViewUtil() {
    }

    /**
     * Sets one compound drawable at its own size and removes the others. position: 0 left,
     * 1 top, 2 right, 3 bottom. padding is the drawable padding in px; null keeps the current
     * padding.
     */
    public static void setDrawable(Context context, TextView textView, int drawableRes, int position, Integer padding) {
        if (textView == null) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        textView.setCompoundDrawables(
                position == 0 ? drawable : null,
                position == 1 ? drawable : null,
                position == 2 ? drawable : null,
                position == 3 ? drawable : null);
        if (padding != null) {
            textView.setCompoundDrawablePadding(padding);
        }
    }

    /**
     * Removes all compound drawables.
     */
    public static void clearDrawable(Context context, TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setCompoundDrawables(null, null, null, null);
    }
}
