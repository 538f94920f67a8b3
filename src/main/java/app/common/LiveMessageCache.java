/*
 * Keeps one shared list of live text message packets with the newest first, trimmed to fifty
 * entries on each add.
 */
package app.common;

import com.dornera.app.entity.message.LiveTextMsg;
import com.dornera.app.entity.message.MsgPacket;

import java.util.ArrayList;
import java.util.List;

public class LiveMessageCache {
    public static LiveMessageCache instance = new LiveMessageCache();

    public List<MsgPacket<LiveTextMsg>> messages = new ArrayList<>();

    public List<MsgPacket<LiveTextMsg>> getMessages() {
        return messages;
    }

    public void addMessage(MsgPacket<LiveTextMsg> message) {
        messages.add(0, message);
        if (messages.size() > 50) {
            // Index 0 holds the newest message, so keeping the first fifty drops the oldest; the
            // 51st add discards the earliest packet.
            messages = new ArrayList<>(messages.subList(0, 50));
        }
    }
}
