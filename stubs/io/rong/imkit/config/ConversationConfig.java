// Stand-in for RongCloud IMKit's io.rong.imkit.config.ConversationConfig: the conversation screen's
// settings, here the message providers the app adds.
package io.rong.imkit.config;

import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imlib.model.MessageContent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationConfig {
    private final List<IMessageProvider> messageProviders = new CopyOnWriteArrayList<>();

    public void addMessageProvider(IMessageProvider provider) {
        if (provider != null) {
            messageProviders.add(0, provider);
        }
    }

    /** The provider added last that claims the content, or null. */
    public IMessageProvider getMessageProvider(MessageContent content) {
        for (IMessageProvider provider : messageProviders) {
            if (provider.isSummaryType(content)) {
                return provider;
            }
        }
        return null;
    }
}
