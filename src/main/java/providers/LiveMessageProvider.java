package providers;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.dornera.app.im.RoomJoinMsg;

import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imlib.model.MessageContent;

/**
 * Live messages of the chat room the user joined (RoomJoinMsg) go to the room's screen as events;
 * the chat list shows nothing for them.
 */
public class LiveMessageProvider implements IMessageProvider<RoomJoinMsg> {

    @Override
    public boolean isSummaryType(MessageContent messageContent) {
        return messageContent instanceof RoomJoinMsg;
    }

    @Override
    public Spannable getSummarySpannable(Context context, RoomJoinMsg message) {
        return new SpannableString("");
    }
}
