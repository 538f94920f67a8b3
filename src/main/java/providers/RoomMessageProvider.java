package providers;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.dornera.app.activity.BaseActivity;
import com.dornera.app.entity.message.GameShareImMsg;
import com.dornera.app.helper.ModuleHelper;
import com.dornera.app.im.GameShareMsg;
import com.dornera.app.im.RoomShareMsg;
import com.wangcheng.olive.R;

import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imlib.model.MessageContent;
import x.lib.utils.XJSONUtils;

/**
 * The share cards of a private chat: a room (RoomShareMsg, its data the shared room as JSON) or a
 * game (GameShareMsg, its data the game share as JSON) shown as the share line with the room's or
 * game's name. A tap on a room card enters the room (asking its password when it has one), a tap
 * on a game card opens the game hall with the game's params, as a game share does in a room.
 */
public class RoomMessageProvider implements IMessageProvider<MessageContent> {

    @Override
    public boolean isSummaryType(MessageContent messageContent) {
        return messageContent instanceof RoomShareMsg || messageContent instanceof GameShareMsg;
    }

    @Override
    public Spannable getSummarySpannable(Context context, MessageContent message) {
        if (message instanceof GameShareMsg) {
            GameShareImMsg game = game((GameShareMsg) message);
            return line(context.getString(R.string.chat_game_share), game == null ? null : game.getGameName());
        }
        return line(context.getString(R.string.chat_room_share),
                XJSONUtils.getString(((RoomShareMsg) message).getData(), "roomName", ""));
    }

    @Override
    public boolean onItemClick(View view, MessageContent message, UiMessage uiMessage) {
        Context context = view.getContext();
        if (message instanceof GameShareMsg) {
            GameShareImMsg game = game((GameShareMsg) message);
            ModuleHelper.openGameHall(context, game == null ? null : game.getParams());
            return true;
        }
        String roomId = XJSONUtils.getString(((RoomShareMsg) message).getData(), "roomId", "");
        if (TextUtils.isEmpty(roomId) || !(context instanceof BaseActivity)) {
            return false;
        }
        ((BaseActivity) context).getRoomInfo(roomId, null, false);
        return true;
    }

    private static GameShareImMsg game(GameShareMsg message) {
        return TextUtils.isEmpty(message.getData()) ? null : XJSONUtils.fromJson(message.getData(), GameShareImMsg.class);
    }

    private static Spannable line(String share, String name) {
        return new SpannableString(TextUtils.isEmpty(name) ? share : share + " " + name);
    }
}
