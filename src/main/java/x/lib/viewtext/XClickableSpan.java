/*
 * A ClickableSpan whose colour is resolved from a resource once, at construction. It replaces the
 * default link look with that colour and no underline, and forwards each click on its text to the
 * given listener, if one was given.
 */
package x.lib.viewtext;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * A clickable text span drawn in a colour resource, without underline, that passes clicks to a
 * View.OnClickListener.
 */
public class XClickableSpan extends ClickableSpan {

    private final int mColor;
    private final View.OnClickListener mListener;

    public XClickableSpan(Context context, int colorRes, View.OnClickListener listener) {
        // Resolved now, so later theme or resource changes do not alter the span.
        mColor = ContextCompat.getColor(context, colorRes);
        mListener = listener;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(mColor);
        // ClickableSpan underlines by default; this turns that off.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
        // A null listener leaves the span clickable but doing nothing.
        if (mListener != null) {
            mListener.onClick(widget);
        }
    }
}
