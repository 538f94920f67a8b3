// Stand-in for the app's HTTP API server: the gift catalogue and wallets (GiftApi, WalletApi), the
// headline and sign-in state (HeadlineApi, SignInApi), the user's family (FamilyApi.getFamily),
// the home screen's audio (AudioApi) and news lines (FeedApi.getFeedActivityInfoList), all read
// from State.
package backend;

import java.util.ArrayList;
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
