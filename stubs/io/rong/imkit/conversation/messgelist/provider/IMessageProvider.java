// Stand-in for RongCloud IMKit's io.rong.imkit.conversation.messgelist.provider.IMessageProvider:
// a provider for one kind of message content. The stand-in's message list uses it for the text of
// the contents it claims, and hands it a tap on such a message that the app's click listener left.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;

import android.view.View;

import io.rong.imkit.model.UiMessage;
import io.rong.imlib.model.MessageContent;

public interface IMessageProvider<T extends MessageContent> {
    /** Whether this provider renders the given content. */
    boolean isSummaryType(MessageContent messageContent);

    /** The one-line text of the content. */
    Spannable getSummarySpannable(Context context, T t);

    /** A tap on a message of this content; true when the provider handled it. */
    default boolean onItemClick(View view, T t, UiMessage uiMessage) {
        return false;
    }
}
