// Stand-in for RongCloud IMKit's io.rong.imkit.conversation.messgelist.provider.IMessageProvider:
// a provider for one kind of message content. The stand-in's message list and the conversation
// summaries use it for the text of the contents it claims.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;

import io.rong.imlib.model.MessageContent;

public interface IMessageProvider<T extends MessageContent> {
    /** Whether this provider renders the given content. */
    boolean isSummaryType(MessageContent messageContent);

    /** The one-line text of the content. */
    Spannable getSummarySpannable(Context context, T t);
}
