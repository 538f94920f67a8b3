/*
 * Receives user actions from chat rows; ChatItemProvider calls only showUserInfo, for avatar, name
 * and mention taps, always passing fromRtc false.
 */
package app.chat;

import com.dornera.app.entity.ChatEntity;
import com.dornera.app.entity.message.RtcAllRoomSysMsg;

public interface ChatActionListener {

    void onChatItemClick(ChatEntity entity);

    void showUserInfo(String id, int userRole, int isNovice, boolean fromRtc);

    void onSystemMessageClick(RtcAllRoomSysMsg systemMessageVO);
}
