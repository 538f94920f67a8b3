// Stand-in for RongCloud IMKit's io.rong.imkit.manager.SendImageManager: the queue of images
// waiting to upload. The stand-in uploads nothing, so the queue is always empty and there is
// nothing to cancel.
package io.rong.imkit.manager;

import io.rong.imlib.model.Conversation;

public class SendImageManager {
    private static final SendImageManager INSTANCE = new SendImageManager();

    public static SendImageManager getInstance() {
        return INSTANCE;
    }

    public void cancelSendingImage(Conversation.ConversationType conversationType, String targetId, int messageId) {
    }
}
