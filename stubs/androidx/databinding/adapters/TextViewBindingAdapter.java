// Stand-in for the data-binding adapters (androidx.databinding:databinding-adapters), which the
// registry does not serve: sets a TextView's text from a binding expression, leaving it alone when
// it already shows the same text (so editing state is kept).
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text == null ? "" : text)) {
            view.setText(text);
        }
    }
}
