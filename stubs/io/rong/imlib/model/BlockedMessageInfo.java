// Stand-in for RongCloud IMLib's io.rong.imlib.model.BlockedMessageInfo: what the message-block
// listener reports about a message the server refused.
package io.rong.imlib.model;

public class BlockedMessageInfo {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String blockMsgUId;
    private int type;
    private String extra;

    public BlockedMessageInfo() {
    }

    public BlockedMessageInfo(Conversation.ConversationType conversationType, String targetId, String blockMsgUId, int type, String extra) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.blockMsgUId = blockMsgUId;
        this.type = type;
        this.extra = extra;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getBlockMsgUId() {
        return blockMsgUId;
    }

    public int getType() {
        return type;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "BlockedMessageInfo{conversationType=" + conversationType + ", targetId='" + targetId
                + "', blockMsgUId='" + blockMsgUId + "', type=" + type + ", extra='" + extra + "'}";
    }
}
