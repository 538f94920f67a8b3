// Stand-in for the app's HTTP API server: accounts (the login paths of app/http/AppCommonApi and
// the user paths of UserApi). The countries' phone codes, login by SMS code (a new number gets a
// new account), by password, the IM token, and the user's profile (as fields and as groups of
// items, and how complete it is; its Q&A group from State.questions and the user's answers),
// switches (with the item a switch names, such as the worn tail ring), time wallet, Alipay account,
// level progress, binding an invitation code. The country or city the user picks in the profile is
// where the server places the user (a city by its areaId in the app's own areas, China's, read from
// the asset src/main/assets/json/area.json). Viewing another user's profile counts as a visit
// (State.visits); the unread visitor count is of the visits since the user last looked. A user a
// moderator banned cannot log in until the ban ends. The stand-in has no SMS gateway: the code goes
// back in the answer's "code", as a test server's does, and State.lastSmsCode gives it too. One-key
// and third-party logins have no provider behind them and are refused.
package backend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import backend.BackendServer.ApiError;

class AccountRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-common/v1/data/getCountryPhoneCode", call -> ConfigRoutes.list(state.countries));
        server.route("api-common/v1/login/sendSmsCode", call -> {
            String phone = call.require("phone");
            if (!phone.matches("\\d{5,15}")) {
                throw new ApiError("PHONE_ERROR", "Invalid phone number");
            }
            String countryId = country(call);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("needValid", false);
            answer.put("code", state.sendSmsCode(countryId, phone));
            answer.put("isNew", state.userByPhone(countryId, phone) == null);
            return answer;
        });
        server.route("api-common/v1/login/bySmsCode", call -> {
            String phone = call.require("phone");
            String countryId = country(call);
            if (!state.useSmsCode(countryId, phone, call.require("code"))) {
                throw new ApiError("VERIFY_CODE_ERROR", "Wrong or expired verification code");
            }
            State.User user = state.userByPhone(countryId, phone);
            boolean isNew = user == null;
            if (isNew) {
                user = state.addUser(countryId, phone);
            }
            return login(state, user, isNew);
        });
        server.route("api-common/v1/login/byPassword", call -> {
            State.User user = state.userByPhone(country(call), call.require("phone"));
            if (user == null || user.password == null || !user.password.equals(call.param("password"))) {
                throw new ApiError("PASSWORD_ERROR", "Wrong phone number or password");
            }
            return login(state, user, false);
        });
        server.route("api-common/v1/login/setPassword", call -> {
            State.User user = call.me();
            user.password = call.require("password");
            return null;
        });
        server.route("api-common/v1/login/byOneKey", call -> {
            throw new ApiError("OPERATION_FAILED", "One-key login is not available");
        });
        server.route("api-common/v1/login/byThirdPartyOAuth", call -> {
            throw new ApiError("OPERATION_FAILED", "Third-party login is not available");
        });
        server.route("api-common/v1/login/getRtmToken", call -> call.me().imToken);

        server.route("api-app/v1/user/getUserInfo", call -> {
            State.User user = user(state, call);
            if (call.user != null && call.user != user) {
                visit(state, call.user, user);
            }
            return userInfo(state, user, call.user);
        });
        server.route("api-app/v1/user/editUserNew", call -> {
            State.User user = call.me();
            String name = call.param("userName");
            if (call.params.containsKey("userName") && (name == null || name.trim().isEmpty())) {
                throw new ApiError("PARAM_ERROR", "The nickname may not be empty");
            }
            user.userName = name == null ? user.userName : name.trim();
            user.userSex = call.intParam("userSex", user.userSex);
            user.userAvatar = call.params.getOrDefault("userAvatar", user.userAvatar);
            user.userSign = call.params.getOrDefault("userSign", user.userSign);
            user.userAge = call.intParam("userAge", user.userAge);
            user.bornTime = Long.parseLong(call.params.getOrDefault("userBornTime", String.valueOf(user.bornTime)));
            if (call.params.containsKey("countryId")) {
                user.pickedCountryId = call.params.get("countryId");
                user.areaId = "";
            }
            if (call.params.containsKey("areaId")) {
                // A city of the areas, which are China's.
                user.areaId = call.params.get("areaId");
                for (State.Country country : state.countries) {
                    user.pickedCountryId = country.isChina ? String.valueOf(country.countryId) : user.pickedCountryId;
                }
            }
            for (State.ProfileItem definition : state.profileItems) {
                if (call.params.containsKey(definition.itemKey)) {
                    user.profileData.put(definition.itemKey, call.params.get(definition.itemKey).trim());
                }
            }
            return null;
        });
        server.route("api-app/v1/user/getScore", call -> score(user(state, call)));
        server.route("api-app/v1/user/getProfileNew", call -> {
            // The profile as groups of items: one group, the basic fields (an unset one is empty).
            State.User user = user(state, call);
            List<Map<String, Object>> items = new ArrayList<>();
            items.add(profileItem("userName", "Nickname", user.userName));
            items.add(profileItem("userSex", "Sex", user.userSex == 1 ? "Male" : user.userSex == 2 ? "Female" : ""));
            items.add(profileItem("userAge", "Age", user.userAge == 0 ? "" : String.valueOf(user.userAge)));
            items.add(profileItem("userSign", "Signature", user.userSign));
            Map<String, Object> basic = new LinkedHashMap<>();
            basic.put("groupKey", "basic");
            basic.put("groupName", "Basic information");
            basic.put("childItems", items);
            List<Map<String, Object>> groups = new ArrayList<>(Collections.singletonList(basic));
            if (!state.profileItems.isEmpty()) {
                // Then the extended items, with the user's values.
                List<Map<String, Object>> more = new ArrayList<>();
                for (State.ProfileItem definition : state.profileItems) {
                    Map<String, Object> item = profileItem(definition.itemKey, definition.itemName,
                            user.profileData.getOrDefault(definition.itemKey, ""));
                    item.put("itemType", definition.itemType);
                    item.put("itemOptions", definition.itemOptions);
                    more.add(item);
                }
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("groupKey", "more");
                group.put("groupName", "More about me");
                group.put("childItems", more);
                groups.add(group);
            }
            if (!state.questions.isEmpty()) {
                groups.add(questions(state, user));
            }
            Map<String, Object> profile = new LinkedHashMap<>();
            profile.put("score", score(user));
            profile.put("list", groups);
            return profile;
        });
        server.route("api-app/v1/user/getTimeWallet", call -> {
            Map<String, Object> wallet = new LinkedHashMap<>();
            wallet.put("minutes", String.valueOf(call.me().walletMinutes));
            return wallet;
        });
        server.route("api-app/v1/user/getUserSwitches", call -> {
            State.User user = user(state, call);
            List<Map<String, Object>> switches = new ArrayList<>();
            for (Map.Entry<Integer, Integer> entry : user.switches.entrySet()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("type", entry.getKey());
                item.put("switchStatus", entry.getValue());
                item.put("itemId", user.switchItems.get(entry.getKey()));
                switches.add(item);
            }
            return ConfigRoutes.list(switches);
        });
        server.route("api-app/v1/user/setUserSwitch", call -> {
            State.User me = call.me();
            int type = call.intParam("type", 0);
            int status = call.intParam("switchStatus", 0);
            if (type == MarryRoutes.TAIL_RING_SWITCH && status == 1) {
                // Wearing a tail ring: one the user holds.
                String itemId = call.require("itemId");
                if (!BagRoutes.props(state, me, MarryRoutes.TAIL_RING).stream().anyMatch(item -> itemId.equals(item.get("itemId")))) {
                    throw new ApiError("OPERATION_FAILED", "This ring is not in your bag");
                }
            }
            if (call.param("itemId") != null) {
                me.switchItems.put(type, call.param("itemId"));
            }
            me.switches.put(type, status);
            return null;
        });
        server.route("api-app/v1/user/getLevelProgress", call -> {
            // Wealth (11): the value of the gifts the user gave; charm (31): of those they got.
            // Each next level is 1000 more.
            State.User me = call.me();
            long given = 0;
            for (State.User user : state.users.values()) {
                for (State.Received gift : user.received) {
                    given += me.userId.equals(gift.senderId) ? value(state, gift) : 0;
                }
            }
            long got = 0;
            for (State.Received gift : me.received) {
                got += value(state, gift);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(progress(11, given, me.wealthLevel));
            list.add(progress(31, got, me.starLevel));
            return ConfigRoutes.list(list);
        });
        server.route("api-app/v1/user/bindInvitationCode", call -> {
            // The code is the inviting user's number; a user is invited once.
            State.User me = call.me();
            String code = call.require("code").trim();
            State.User inviter = state.users.values().stream().filter(u -> u.userNo.equals(code)).findFirst().orElse(null);
            if (inviter == null || inviter == me) {
                throw new ApiError("PARAM_ERROR", "No such invitation code");
            }
            if (me.inviterId != null) {
                throw new ApiError("OPERATION_FAILED", "An invitation code is already bound");
            }
            me.inviterId = inviter.userId;
            return null;
        });
        server.route("api-app/v1/user/getUnreadVisitorCount", call -> {
            State.User me = call.me();
            int unread = 0;
            for (State.Visit visit : state.visits) {
                unread += visit.toUserId.equals(me.userId) && visit.time > me.visitorsSeen ? 1 : 0;
            }
            return String.valueOf(unread);
        });
        server.route("api-app/v1/user/getAlipayAccount", call -> {
            State.User user = call.me();
            if (user.alipayAccount.isEmpty()) {
                return null;
            }
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("userId", user.userId);
            account.put("alipayAccount", user.alipayAccount);
            return account;
        });
    }

    /** One more visit of the visitor to the user today. */
    private static void visit(State state, State.User visitor, State.User user) {
        long now = System.currentTimeMillis();
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date(now));
        State.Visit visit = null;
        for (State.Visit each : state.visits) {
            if (each.userId.equals(visitor.userId) && each.toUserId.equals(user.userId) && each.day.equals(day)) {
                visit = each;
            }
        }
        if (visit == null) {
            visit = new State.Visit();
            visit.userId = visitor.userId;
            visit.toUserId = user.userId;
            visit.day = day;
        }
        state.visits.remove(visit);
        state.visits.add(visit);
        visit.times++;
        visit.time = now;
    }

    /** The profile questions as one Q&A group (type 4 items): the user's answers, then those unanswered. */
    private static Map<String, Object> questions(State state, State.User user) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (State.Answer answer : user.answers) {
            items.add(question(answer.moduleId, answer.question, answer.answer, answer.questionId));
        }
        for (State.Question question : state.questions) {
            if (user.answers.stream().noneMatch(answer -> answer.moduleId.equals(question.moduleId))) {
                items.add(question(question.moduleId, question.question, "", null));
            }
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("groupKey", "qa");
        group.put("groupName", "Questions and answers");
        group.put("qa", true);
        group.put("childItems", items);
        return group;
    }

    private static Map<String, Object> question(String moduleId, String question, String answer, String questionId) {
        Map<String, Object> item = profileItem(moduleId, question, answer);
        item.put("itemType", 4);
        item.put("questionId", questionId);
        // QuestionAndActivity reads the question's module from the options.
        item.put("itemOptions", "{\"moduleId\":\"" + moduleId + "\"}");
        return item;
    }

    private static long value(State state, State.Received gift) {
        State.Gift item = state.gift(gift.giftId);
        return item == null ? 0 : item.giftValue * gift.quantity;
    }

    private static Map<String, Object> progress(int scoreType, long value, int level) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("scoreType", scoreType);
        item.put("scoreValue", String.valueOf(value));
        item.put("nextValue", String.valueOf((level + 1) * 1000L));
        return item;
    }

    /** How complete the profile is: 20 for each of name, avatar, sign, sex and age. */
    private static int score(State.User user) {
        return (user.userName.isEmpty() ? 0 : 20) + (user.userAvatar.isEmpty() ? 0 : 20)
                + (user.userSign.isEmpty() ? 0 : 20) + (user.userSex == 0 ? 0 : 20) + (user.userAge == 0 ? 0 : 20);
    }

    private static Map<String, Object> profileItem(String key, String name, String value) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("itemKey", key);
        item.put("itemName", name);
        item.put("itemValue", value);
        item.put("itemType", 1);
        return item;
    }

    /** The user the call's userId names, else the asking user. */
    static State.User user(State state, BackendServer.Call call) throws ApiError {
        String userId = call.param("userId");
        State.User user = userId == null ? call.me() : state.users.get(userId);
        if (user == null) {
            throw new ApiError("USER_NOT_FOUND", "No such user");
        }
        return user;
    }

    /** Where the user is: the name of the city picked in the profile, else the country's. */
    static String place(State state, State.User user) {
        if (!user.areaId.isEmpty()) {
            try {
                String areas = Files.readString(Paths.get("src/main/assets/json/area.json"));
                for (JsonElement province : JsonParser.parseString(areas).getAsJsonArray()) {
                    for (JsonElement city : province.getAsJsonObject().getAsJsonArray("children")) {
                        if (user.areaId.equals(city.getAsJsonObject().get("areaId").getAsString())) {
                            return city.getAsJsonObject().get("areaName").getAsString();
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return state.countryName(user);
    }

    private static String country(BackendServer.Call call) {
        String countryId = call.param("countryId");
        return countryId == null ? "" : countryId;
    }

    /** Opens a session; a user without a nickname yet is sent to fill in the profile. */
    private static Map<String, Object> login(State state, State.User user, boolean isNew) throws ApiError {
        if (user.forbiddenUntil > System.currentTimeMillis()) {
            throw new ApiError("USER_FORBIDDEN", "This account is banned");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("userId", user.userId);
        answer.put("token", state.openSession(user));
        answer.put("imToken", user.imToken);
        answer.put("isNew", isNew);
        answer.put("needProfile", user.userName.isEmpty());
        answer.put("coolPeriod", user.cancelling);
        answer.put("enableMarketInvite", false);
        return answer;
    }

    /** A user's profile as UserEntity reads it, with counts seen from the asking user. */
    static Map<String, Object> userInfo(State state, State.User user, State.User viewer) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", user.userId);
        info.put("userNo", user.userNo);
        info.put("userName", user.userName);
        info.put("userAvatar", user.userAvatar);
        info.put("userSex", user.userSex);
        info.put("userSign", user.userSign);
        info.put("userAge", user.userAge);
        info.put("countryName", state.countryName(user));
        info.put("locationCity", place(state, user));
        info.put("wealthLevel", user.wealthLevel);
        info.put("starLevel", user.starLevel);
        info.put("followCount", state.followsOf(user.userId, true).size());
        info.put("fansCount", state.followsOf(user.userId, false).size());
        info.put("isPhoneBind", user.phone == null ? 0 : 1);
        info.put("isAuth", user.realNameAuth ? 1 : 0);
        info.put("familyId", user.familyId);
        info.put("isOfficial", user.official ? 1 : 0);
        for (State.Room room : state.rooms.values()) {
            if (room.ownerId.equals(user.userId)) {
                Map<String, Object> rtcRoom = new LinkedHashMap<>();
                rtcRoom.put("roomId", room.roomId);
                rtcRoom.put("roomName", room.roomName);
                rtcRoom.put("roomCover", room.roomCover);
                info.put("rtcRoom", rtcRoom);
            }
        }
        if (viewer == user) {
            info.put("userPhone", user.phone);
        } else if (viewer != null) {
            info.put("isFollower", state.follows(viewer.userId, user.userId) ? 1 : 0);
            info.put("intimacyValue", state.intimacy(viewer.userId, user.userId));
        }
        return info;
    }
}
