// Stand-in for RongCloud IMKit's io.rong.imkit.config.RongConfigCenter: holds IMKit's settings.
package io.rong.imkit.config;

public class RongConfigCenter {
    private static final ConversationConfig CONVERSATION_CONFIG = new ConversationConfig();

    public static ConversationConfig conversationConfig() {
        return CONVERSATION_CONFIG;
    }
}
