// Stand-in for the app's HTTP API server: accounts (the login paths of app/http/AppCommonApi and
// the user paths of UserApi). The countries' phone codes, login by SMS code (a new number gets a
// new account), by password, the IM token, and the user's profile (as fields and as groups of
// items, and how complete it is), switches, time wallet and Alipay account. The stand-in has no
// SMS gateway: the code goes back in the answer's "code", as a test server's does, and
// State.lastSmsCode gives it too. One-key and third-party logins have no provider behind them
// and are refused.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

        server.route("api-app/v1/user/getUserInfo", call -> userInfo(state, user(state, call), call.user));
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
                switches.add(item);
            }
            return ConfigRoutes.list(switches);
        });
        server.route("api-app/v1/user/setUserSwitch", call -> {
            call.me().switches.put(call.intParam("type", 0), call.intParam("switchStatus", 0));
            return null;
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

    private static String country(BackendServer.Call call) {
        String countryId = call.param("countryId");
        return countryId == null ? "" : countryId;
    }

    /** Opens a session; a user without a nickname yet is sent to fill in the profile. */
    private static Map<String, Object> login(State state, State.User user, boolean isNew) {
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
        info.put("wealthLevel", user.wealthLevel);
        info.put("starLevel", user.starLevel);
        info.put("followCount", state.followsOf(user.userId, true).size());
        info.put("fansCount", state.followsOf(user.userId, false).size());
        info.put("isPhoneBind", user.phone == null ? 0 : 1);
        info.put("isAuth", user.realNameAuth ? 1 : 0);
        info.put("familyId", user.familyId);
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
