// Stand-in for RongCloud IMKit's
// io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji: the SDK swaps emoji
// characters for its own emoji images; the stand-in has no emoji images and leaves the text as
// it is (the system font draws the emoji).
package io.rong.imkit.conversation.extension.component.emoticon;

import android.text.Spannable;

public class AndroidEmoji {
    public static void ensure(Spannable spannable) {
    }
}
