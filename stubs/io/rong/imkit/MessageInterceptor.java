// Stand-in for RongCloud IMKit's io.rong.imkit.MessageInterceptor: lets the app veto a message
// before it is sent (true = don't send), after it was sent, or when it is received.
package io.rong.imkit;

import io.rong.imlib.model.Message;

public interface MessageInterceptor {
    boolean interceptOnSendMessage(Message message);

    boolean interceptOnSentMessage(Message message);

    boolean interceptReceivedMessage(Message message, int left, boolean hasPackage, boolean offline);
}
