// Stand-in for RongCloud IMLib's io.rong.message.NotificationMessage: the base of notification
// style message bodies (the app's CustomMsg and GameShareMsg extend it).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public abstract class NotificationMessage extends MessageContent {
    public NotificationMessage() {
    }
}
