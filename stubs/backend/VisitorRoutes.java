// Stand-in for the app's HTTP API server: visitors, footprints, room history and people nearby
// (the social paths of app/http/RoomApi, SearchApi.getNearbyList). A profile visit (AccountRoutes'
// getUserInfo) counts once a day per visitor with how many times; the app reads its visitors from
// getIntervieweeListV2 (the visitors tab and the feed's visitor strip; reading them marks them
// seen) and the profiles it visited from getVisitorListV2, newest first with the day. The rooms the
// user entered, the last first with the day. The app sends no position, so the stand-in counts
// every user as near: the people nearby are the other users with a profile, filtered by sex and
// age, the newest first, each placed where they picked in their profile (AccountRoutes.place), else
// in the country of their phone number.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class VisitorRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/social/getIntervieweeListV2", call -> {
            State.User me = call.me();
            me.visitorsSeen = System.currentTimeMillis();
            return visits(state, call, me, false);
        });
        server.route("api-app/v1/social/getVisitorListV2", call -> visits(state, call, call.me(), true));
        server.route("api-app/v1/rtc/getRtcRoomHisPageList", call -> {
            State.User me = call.me();
            List<Map.Entry<String, Long>> history = new ArrayList<>(me.roomHistory.entrySet());
            Collections.reverse(history);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Long> entry : RoomRoutes.page(history, call)) {
                State.Room room = state.rooms.get(entry.getKey());
                if (room == null) {
                    continue;
                }
                State.Category category = room.categoryId == null ? null : state.category(room.categoryId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("roomId", room.roomId);
                item.put("roomNo", room.roomNo);
                item.put("roomName", room.roomName);
                item.put("roomCover", room.roomCover);
                item.put("categoryId", room.categoryId);
                item.put("categoryName", category == null ? "" : category.categoryName);
                item.put("isOpen", room.live ? 1 : 0);
                item.put("roomHeat", String.valueOf(state.heat(room)));
                item.put("dateInt", day(entry.getValue()));
                item.put("roomRole", room.ownerId.equals(me.userId) ? 1 : 0);
                list.add(item);
            }
            return ConfigRoutes.list(list);
        });
        server.route("api-app/v1/social/getPeopleNearbyPageList", call -> ConfigRoutes.list(nearby(state, call)));
        server.route("api-app/v1/search/getNearbyList", call -> ConfigRoutes.list(nearby(state, call)));
    }

    /** Who visited the user (mine = false) or whom the user visited, as VisitorEntity reads them. */
    private static Map<String, Object> visits(State state, BackendServer.Call call, State.User me, boolean mine) {
        List<State.Visit> visits = new ArrayList<>();
        for (State.Visit visit : state.visits) {
            if ((mine ? visit.userId : visit.toUserId).equals(me.userId)) {
                visits.add(0, visit);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Visit visit : RoomRoutes.page(visits, call)) {
            Map<String, Object> item = SocialRoutes.social(state, state.users.get(mine ? visit.toUserId : visit.userId), me, 0);
            item.put("hisDate", visit.day);
            item.put("hisTimes", String.valueOf(visit.times));
            list.add(item);
        }
        return ConfigRoutes.list(list);
    }

    private static List<Map<String, Object>> nearby(State state, BackendServer.Call call) {
        int sex = call.intParam("userSex", 0);
        int ageMin = call.intParam("userAgeMin", 0);
        int ageMax = call.intParam("userAgeMax", Integer.MAX_VALUE);
        List<State.User> users = new ArrayList<>();
        for (State.User user : state.users.values()) {
            if (user != call.user && !user.userName.isEmpty() && (sex == 0 || user.userSex == sex)
                    && user.userAge >= ageMin && user.userAge <= ageMax) {
                users.add(0, user);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.User user : RoomRoutes.page(users, call)) {
            State.Room room = state.roomOf(user.userId);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("userId", user.userId);
            item.put("userName", user.userName);
            item.put("userAvatar", user.userAvatar);
            item.put("userSex", user.userSex);
            item.put("age", user.userAge);
            item.put("locationCity", AccountRoutes.place(state, user));
            item.put("userSign", user.userSign);
            item.put("auth", user.realNameAuth);
            item.put("online", room == null ? 0 : 1);
            item.put("roomId", room == null ? null : room.roomId);
            item.put("photoWalls", user.photoWall);
            list.add(item);
        }
        return list;
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(time));
    }
}
