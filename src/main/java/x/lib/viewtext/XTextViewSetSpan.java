package x.lib.viewtext;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.graphics.Typeface;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * Builds styled text for one TextView: add spans over character ranges, then show() puts the
 * text into the view.
 */
public class XTextViewSetSpan {

    private final TextView mTextView;
    private final SpannableString mSpannable;
    private boolean mClickable;

    public XTextViewSetSpan(TextView textView, CharSequence text) {
        mTextView = textView;
        mSpannable = new SpannableString(text == null ? "" : text);
    }

    /**
     * Colours the characters from start (inclusive) to end (exclusive).
     */
    public XTextViewSetSpan setForegroundColorSpan(int start, int end, int color) {
        mSpannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * Sets the text size, in dp, of the characters from start (inclusive) to end (exclusive).
     */
    public XTextViewSetSpan setSizeSpan(int start, int end, int sizeDp) {
        mSpannable.setSpan(new AbsoluteSizeSpan(sizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * Makes the characters from start (inclusive) to end (exclusive) bold.
     */
    public XTextViewSetSpan setStyleSpanBold(int start, int end) {
        mSpannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * Makes the characters from start (inclusive) to end (exclusive) clickable.
     */
    public XTextViewSetSpan setTextClickSpan(int start, int end, ClickableSpan span) {
        mSpannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mClickable = true;
        return this;
    }

    /**
     * Sets the text. With a clickable span the view also gets link movement and no highlight on
     * press.
     */
    public void show() {
        if (mTextView == null) {
            return;
        }
        if (mClickable) {
            mTextView.setMovementMethod(LinkMovementMethod.getInstance());
            mTextView.setHighlightColor(Color.TRANSPARENT);
        }
        mTextView.setText(mSpannable);
    }
}
