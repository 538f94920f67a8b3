// Stand-in for the app's HTTP API server: the relationship wall and the broadcast wall
// (RoomApi.getWatchWallHis / getBroadWallHis). Each lists State's wall entries newest first, a page
// at a time, with the users' names and avatars and the gift's icon as they are now.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class WallRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/watch/getWatchWallHis", call -> wall(state, state.watchWall, call));
        server.route("api-app/v1/watch/getBroadWallHis", call -> wall(state, state.broadWall, call));
    }

    private static Map<String, Object> wall(State state, List<State.WallEntry> entries, BackendServer.Call call) {
        List<State.WallEntry> newestFirst = new ArrayList<>(entries);
        Collections.reverse(newestFirst);
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.WallEntry entry : RoomRoutes.page(newestFirst, call)) {
            State.User user = state.users.get(entry.userId);
            State.User target = entry.targetUserId == null ? null : state.users.get(entry.targetUserId);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("userId", entry.userId);
            item.put("userName", user == null ? "" : user.userName);
            item.put("userAvatar", user == null ? "" : user.userAvatar);
            item.put("targetUserId", entry.targetUserId);
            item.put("targetUserName", target == null ? "" : target.userName);
            item.put("targetUserAvatar", target == null ? "" : target.userAvatar);
            item.put("roomId", entry.roomId);
            item.put("watchName", entry.watchName);
            item.put("showType", entry.showType);
            item.put("remark", entry.remark);
            item.put("costNum", String.valueOf(entry.quantity));
            item.put("costValue", entry.value);
            for (State.Gift gift : state.gifts) {
                if (gift.giftId.equals(entry.giftId)) {
                    item.put("iconUrl", gift.giftIcon);
                }
            }
            item.put("createTime", entry.time);
            item.put("createBy", 0);
            item.put("isRankWinner", 0);
            list.add(item);
        }
        return ConfigRoutes.list(list);
    }
}
