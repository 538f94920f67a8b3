package providers;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;

/**
 * Command messages carry room signals (seat changes, gifts, PK...) for the app to act on; the chat
 * list shows nothing for them.
 */
public class CommandMessageProvider implements IMessageProvider<CommandMessage> {

    @Override
    public boolean isSummaryType(MessageContent messageContent) {
        return messageContent instanceof CommandMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, CommandMessage message) {
        return new SpannableString("");
    }
}
