// Stand-in for the app's HTTP API server: the gift catalogue and wallets (GiftApi, WalletApi), the
// headline and sign-in state (HeadlineApi, SignInApi), the user's family (FamilyApi.getFamily),
// the home screen's audio (AudioApi) and news lines (FeedApi.getFeedActivityInfoList), a user's
// gift wish, and the companions' skills (ConfigApi.getSkills, the FamilyApi skill-user lists and
// the top companion of each skill), all read from State.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CatalogRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/gift/getGifts", call -> {
            List<State.Gift> gifts = new ArrayList<>();
            for (State.Gift gift : state.gifts) {
                if (matches(call, "giftType", gift.giftType) && matches(call, "giftCategory", gift.giftCategory)
                        && matches(call, "giftPriceType", gift.giftPriceType) && matches(call, "displayType", gift.displayType)) {
                    gifts.add(gift);
                }
            }
            return ConfigRoutes.list(gifts);
        });
        server.route("api-app/v1/wallet/getUserWallet", call -> {
            State.User user = call.me();
            List<Map<String, Object>> items = new ArrayList<>();
            for (int walletType : state.coinNames.keySet()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("walletType", walletType);
                item.put("balance", user.wallet.getOrDefault(walletType, 0L));
                items.add(item);
            }
            Map<String, Object> wallet = new LinkedHashMap<>();
            wallet.put("walletItems", items);
            return wallet;
        });
        server.route("api-app/v1/headline/getHeadlineConfig", call -> state.headline);
        server.route("api-app/v1/signIn/getSignInStatus", call -> {
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("haveSignIn", call.me().lastSignInDay == today() ? 1 : 0);
            return status;
        });
        server.route("api-app/v1/family/getFamily", call -> {
            State.User user = call.me();
            if (user.familyId.isEmpty()) {
                return null;
            }
            Map<String, Object> family = new LinkedHashMap<>();
            family.put("familyId", user.familyId);
            return family;
        });
        server.route("api-app/v1/asmr/getRecommendAudios", call -> {
            List<Map<String, Object>> audios = new ArrayList<>();
            for (State.AudioCategory category : state.audioCategories) {
                for (State.Audio audio : category.audios) {
                    audios.add(audio(state, audio));
                }
            }
            audios.sort((a, b) -> Long.compare(Long.parseLong((String) b.get("playCount")), Long.parseLong((String) a.get("playCount"))));
            return audios;
        });
        server.route("api-app/v1/asmr/getHomeAudioCategory", call -> {
            List<Map<String, Object>> categories = new ArrayList<>();
            for (State.AudioCategory category : state.audioCategories) {
                List<Map<String, Object>> audios = new ArrayList<>();
                for (State.Audio audio : category.audios) {
                    audios.add(audio(state, audio));
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("categoryId", category.categoryId);
                item.put("categoryName", category.categoryName);
                item.put("desImageURL", category.desImageURL);
                item.put("audios", audios);
                categories.add(item);
            }
            return categories;
        });
        server.route("api-app/v1/feed/getFeedActivityInfoList", call -> ConfigRoutes.list(state.newsLines));
        server.route("api-app/v1/rtc/wish/getWishOpenedDetail", call -> {
            State.User user = state.users.get(call.require("userId"));
            if (user == null || user.wish == null) {
                return null;
            }
            State.Gift gift = state.gift(user.wish.giftId);
            Map<String, Object> wish = new LinkedHashMap<>();
            wish.put("giftId", gift.giftId);
            wish.put("giftName", gift.giftName);
            wish.put("giftIcon", gift.giftIcon);
            wish.put("giftNum", user.wish.giftNum);
            wish.put("currentNum", user.wish.currentNum);
            return wish;
        });

        server.route("api-app/v1/config/getSkills", call -> ConfigRoutes.list(state.skills));
        server.route("api-app/v1/family/getRecommendSkillUserList", call -> {
            List<State.UserSkill> offers = new ArrayList<>(state.userSkills);
            // Companions in a room first, then the busiest.
            offers.sort(Comparator.comparing((State.UserSkill offer) -> state.roomOf(offer.userId) == null)
                    .thenComparing(offer -> -offer.orderCount));
            return ConfigRoutes.list(skillUsers(state, RoomRoutes.page(offers, call), call.user));
        });
        server.route("api-app/v1/family/getSkillUserList", call -> {
            List<State.UserSkill> offers = new ArrayList<>();
            for (State.UserSkill offer : state.userSkills) {
                if (offer.skillId.equals(call.param("skillId"))) {
                    offers.add(offer);
                }
            }
            offers.sort((a, b) -> b.orderCount - a.orderCount);
            return ConfigRoutes.list(skillUsers(state, RoomRoutes.page(offers, call), call.user));
        });
        server.route("api-app/v1/family/getPlayTop", call -> {
            // For each skill, the companion it brought the most income (none before any order).
            List<Map<String, Object>> top = new ArrayList<>();
            for (State.Skill skill : state.skills) {
                State.UserSkill best = null;
                for (State.UserSkill offer : state.userSkills) {
                    if (offer.skillId.equals(skill.skillId) && offer.income > 0 && (best == null || offer.income > best.income)) {
                        best = offer;
                    }
                }
                if (best != null) {
                    State.User user = state.users.get(best.userId);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("skillId", skill.skillId);
                    item.put("skillName", skill.skillName);
                    item.put("userId", user.userId);
                    item.put("userName", user.userName);
                    item.put("userAvatar", user.userAvatar);
                    item.put("income", String.valueOf(best.income));
                    top.add(item);
                }
            }
            return ConfigRoutes.list(top);
        });
    }

    /** Skill offers as SkillUserEntity reads them, seen from the asking user. */
    private static List<Map<String, Object>> skillUsers(State state, List<State.UserSkill> offers, State.User viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.UserSkill offer : offers) {
            State.User user = state.users.get(offer.userId);
            State.Skill skill = state.skill(offer.skillId);
            State.Room room = state.roomOf(user.userId);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("userId", user.userId);
            item.put("userName", user.userName);
            item.put("userAvatar", user.userAvatar);
            item.put("userSex", user.userSex);
            item.put("userAge", user.userAge);
            item.put("skillId", skill.skillId);
            item.put("skillName", skill.skillName);
            item.put("skillIcon", skill.skillIcon);
            item.put("skillIntro", offer.intro);
            item.put("orderPrice", String.valueOf(offer.price));
            item.put("unit", offer.unit);
            item.put("orderCount", String.valueOf(offer.orderCount));
            item.put("isOnline", room == null ? 0 : 1);
            if (room != null) {
                item.put("roomId", room.roomId);
                item.put("roomName", room.roomName);
                item.put("roomCover", room.roomCover);
            }
            item.put("followStatus", viewer != null && state.followed(viewer.userId).contains(user.userId) ? 1 : 0);
            list.add(item);
        }
        return list;
    }

    /** True when the filter is not sent or equals the value. */
    private static boolean matches(BackendServer.Call call, String name, int value) {
        return call.param(name) == null || call.intParam(name, value) == value;
    }

    static long today() {
        return System.currentTimeMillis() / (24L * 3600 * 1000);
    }

    /** An audio as AudioItemEntity reads it (its counts and duration are text). */
    private static Map<String, Object> audio(State state, State.Audio audio) {
        State.User author = state.users.get(audio.userId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", audio.id);
        item.put("title", audio.title);
        item.put("url", audio.url);
        item.put("coverURL", audio.coverURL);
        item.put("duration", String.valueOf(audio.duration));
        item.put("userId", audio.userId);
        item.put("userName", author == null ? "" : author.userName);
        item.put("userAvatar", author == null ? "" : author.userAvatar);
        item.put("playCount", String.valueOf(audio.playCount));
        item.put("likeCount", String.valueOf(audio.likeCount));
        return item;
    }
}
