// Stand-in for the app's HTTP API server: the gift catalogue, sending a gift in a room (paid from
// the wallet or the bag; it warms the room and brings the receiver stardust), wallets (GiftApi,
// WalletApi), the headline and sign-in state (HeadlineApi, SignInApi), the user's family
// (FamilyApi.getFamily), the home screen's audio (AudioApi) and news lines
// (FeedApi.getFeedActivityInfoList), a user's gift wish, gift wall (the gifts they were sent) and
// photo wall, their (absent) nobility, and the companions' skills
// (ConfigApi.getSkills, the FamilyApi skill-user lists and the top companion of each skill), all
// read from State.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;

class CatalogRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/gift/getGifts", call -> {
            List<State.Gift> gifts = new ArrayList<>();
            for (State.Gift gift : state.gifts) {
                if (matches(call, "giftType", gift.giftType) && matches(call, "giftCategory", gift.giftCategory)
                        && matches(call, "giftPriceType", gift.giftPriceType)
                        // Display type 0 asks for every gift (the app's whole catalogue).
                        && (call.intParam("displayType", 0) == 0 || matches(call, "displayType", gift.displayType))) {
                    gifts.add(gift);
                }
            }
            return ConfigRoutes.list(gifts);
        });
        server.route("api-app/v1/gift/sendVoiceGift", call -> {
            State.User me = call.me();
            State.Room room = state.roomOf(me.userId);
            State.User receiver = state.users.get(call.require("userId"));
            State.Gift gift = state.gift(call.require("giftId"));
            int quantity = call.intParam("quantity", 1);
            if (room == null || receiver == null || !room.online.contains(receiver.userId)) {
                throw new ApiError("OPERATION_FAILED", "The receiver is not in your room");
            }
            if (gift == null || quantity < 1) {
                throw new ApiError("OPERATION_FAILED", "No such gift");
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            if (Boolean.parseBoolean(call.param("isFromBag"))) {
                // From the bag: the number left, -1 when the bag has too few.
                int left = me.bag.getOrDefault(gift.giftId, 0) - quantity;
                answer.put("quantity", left < 0 ? -1 : left);
                if (left < 0) {
                    return answer;
                }
                me.bag.put(gift.giftId, left);
            } else {
                // Paid: the balance left; short of money, the (negative) balance it would leave
                // and nothing is sent (the app then offers recharge).
                long left = me.wallet.getOrDefault(gift.giftPriceType, 0L) - gift.giftPrice * quantity;
                answer.put("balance", left);
                if (left < 0) {
                    return answer;
                }
                me.wallet.put(gift.giftPriceType, left);
            }
            long value = gift.giftValue * quantity;
            room.giftValue += value;
            receiver.wallet.merge(Seed.STAR_CHEN, value, Long::sum);
            receiver.received.add(new State.Received(gift.giftId, quantity, System.currentTimeMillis(), me.userId));
            return answer;
        });
        server.route("api-app/v1/user/getGiftWallList", call -> ConfigRoutes.list(giftWall(state, AccountRoutes.user(state, call), 0)));
        server.route("api-app/v1/user/getWeekGiftWallList", call ->
                ConfigRoutes.list(giftWall(state, AccountRoutes.user(state, call), System.currentTimeMillis() - WEEK)));
        server.route("api-app/v1/user/getGiftWallStar", call -> {
            State.User user = AccountRoutes.user(state, call);
            Map<String, Object> star = new LinkedHashMap<>();
            star.put("totalNum", String.valueOf(state.gifts.size()));
            star.put("totalGotNum", String.valueOf(lit(giftWall(state, user, 0))));
            star.put("weekGotNum", String.valueOf(lit(giftWall(state, user, System.currentTimeMillis() - WEEK))));
            return star;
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
            // Always an answer (the skill screens read skillSubmit from it: a certified skill or an
            // application); no family: empty id.
            State.User user = call.me();
            Map<String, Object> family = new LinkedHashMap<>();
            family.put("familyId", user.familyId);
            state.families.stream().filter(each -> each.familyId.equals(user.familyId))
                    .forEach(each -> family.put("familyName", each.familyName));
            family.put("skillSubmit", state.userSkills.stream().anyMatch(offer -> offer.userId.equals(user.userId))
                    || state.skillAudits.stream().anyMatch(audit -> audit.userId.equals(user.userId)));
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
        server.route("api-app/v1/asmr/getShortEntry", call -> {
            // One quick entry per audio category (an entry opens its category).
            List<Map<String, Object>> entries = new ArrayList<>();
            for (State.AudioCategory category : state.audioCategories) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("id", category.categoryId);
                entry.put("name", category.categoryName);
                entry.put("coverURL", category.desImageURL);
                entries.add(entry);
            }
            return entries;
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

        server.route("api-app/v1/feed/getPhotoWallList", call -> photos(AccountRoutes.user(state, call)));
        // The user's album (getPhotoList): see PhotoWallRoutes.
        // The stand-in keeps no nobility: nobody holds a noble rank or its privileges.
        server.route("api-app/v1/nobility/getUserNobilityPrivilege", call -> {
            AccountRoutes.user(state, call);
            Map<String, Object> nobility = new LinkedHashMap<>();
            nobility.put("icon", "");
            nobility.put("nobleName", "");
            nobility.put("privileges", new ArrayList<>());
            return nobility;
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
    static List<Map<String, Object>> skillUsers(State state, List<State.UserSkill> offers, State.User viewer) {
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
            item.put("followStatus", viewer != null && state.follows(viewer.userId, user.userId) ? 1 : 0);
            list.add(item);
        }
        return list;
    }

    static final long WEEK = 7L * 24 * 3600 * 1000;

    /**
     * The gift wall: every gift of the catalogue with how many of it the user was sent since the
     * time (a gift with none is unlit).
     */
    private static List<Map<String, Object>> giftWall(State state, State.User user, long since) {
        List<Map<String, Object>> wall = new ArrayList<>();
        for (State.Gift gift : state.gifts) {
            int quantity = 0;
            for (State.Received received : user.received) {
                if (received.giftId.equals(gift.giftId) && received.time >= since) {
                    quantity += received.quantity;
                }
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("giftId", gift.giftId);
            item.put("giftName", gift.giftName);
            item.put("giftIcon", gift.giftIcon);
            item.put("giftPrice", gift.giftPrice);
            item.put("giftPriceType", gift.giftPriceType);
            item.put("quantity", quantity);
            wall.add(item);
        }
        return wall;
    }

    /** The user's photo wall, as PhotoWallEntity and FeedAlbumEntity read it. */
    private static List<Map<String, Object>> photos(State.User user) {
        List<Map<String, Object>> photos = new ArrayList<>();
        for (int i = 0; i < user.photoWall.size(); i++) {
            Map<String, Object> photo = new LinkedHashMap<>();
            photo.put("feedPhotoWallId", user.userId + "-" + i);
            photo.put("url", user.photoWall.get(i));
            photo.put("status", 1);
            photo.put("photoWall", 1);
            photo.put("userId", user.userId);
            photo.put("userName", user.userName);
            photo.put("userAvatar", user.userAvatar);
            photos.add(photo);
        }
        return photos;
    }

    private static int lit(List<Map<String, Object>> wall) {
        int lit = 0;
        for (Map<String, Object> item : wall) {
            lit += (int) item.get("quantity") > 0 ? 1 : 0;
        }
        return lit;
    }

    /** True when the filter is not sent or equals the value. */
    private static boolean matches(BackendServer.Call call, String name, int value) {
        return call.param(name) == null || call.intParam(name, value) == value;
    }

    static long today() {
        return System.currentTimeMillis() / (24L * 3600 * 1000);
    }

    /** An audio as AudioItemEntity reads it (its counts and duration are text). */
    static Map<String, Object> audio(State state, State.Audio audio) {
        State.User author = state.users.get(audio.userId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", audio.id);
        item.put("title", audio.title);
        item.put("audioURL", audio.url);
        item.put("coverURL", audio.coverURL);
        item.put("duration", String.valueOf(audio.duration / 1000));
        item.put("userId", audio.userId);
        item.put("userName", author == null ? "" : author.userName);
        item.put("userAvator", author == null ? "" : author.userAvatar);
        item.put("playCount", String.valueOf(audio.playCount));
        item.put("likeCount", String.valueOf(audio.likeCount));
        return item;
    }
}
