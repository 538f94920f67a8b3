// Stand-in for RongCloud IMLib's io.rong.imlib.IRongCoreListener: the message-block listener.
package io.rong.imlib;

import io.rong.imlib.model.BlockedMessageInfo;

public interface IRongCoreListener {
    interface MessageBlockListener {
        void onMessageBlock(BlockedMessageInfo info);
    }
}
