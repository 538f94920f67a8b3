package providers;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.dornera.app.im.RoomShareMsg;
import com.wangcheng.olive.R;

import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imlib.model.MessageContent;

/**
 * A room shared into a private chat (RoomShareMsg), summed up as the room-share line.
 */
public class RoomMessageProvider implements IMessageProvider<RoomShareMsg> {

    @Override
    public boolean isSummaryType(MessageContent messageContent) {
        return messageContent instanceof RoomShareMsg;
    }

    @Override
    public Spannable getSummarySpannable(Context context, RoomShareMsg message) {
        return new SpannableString(context.getString(R.string.chat_room_share));
    }
}
