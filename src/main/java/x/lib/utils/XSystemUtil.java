/*
 * Writes plain text to the system clipboard and reads it back through ClipboardManager; when the
 * service is missing, copying does nothing and reading gives "".
 */
package x.lib.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Clipboard access.
 */
public final class XSystemUtil {

    private XSystemUtil() {
    }

    /**
     * Puts the text on the clipboard.
     */
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The label "text" only describes the clip; readers receive the text itself.
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * The text of the clipboard's first item, or "" when there is none.
     */
    public static String getClipboardContentTest(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null || !cm.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // coerceToText also turns a non-text item, such as a URI, into text; only the first item
        // is read.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }
}
