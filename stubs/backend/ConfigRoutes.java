// Stand-in for the app's HTTP API server: the configuration endpoints (app/http/ConfigApi and the
// config paths of RoomApi and AppCommonApi). The start configuration, the coin names, banners,
// the gift tags and animations, bubbles, medals, home entries and the first-recharge entry, each
// read from State. The stand-in serves no H5 pages: the H5 addresses it sends are the ones State
// holds (channelUrls such as urlRechargeRewards, transDiamondUrl), none by default. The channel
// config names the customer-service WeChat ids State holds, and the third-party platforms (21
// WeChat, 31 QQ, 41 Weibo), each with the app id of the setting backend.oauth.<type> (a system
// property), or a placeholder: no real key, the SDK stand-ins sign no one in.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ConfigRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/config/getInitConfig", call -> initConfig(state));
        server.route("api-app/v1/config/getOpenScreenBanners", call -> list(banners(state, State.OPEN_SCREEN, null)));
        server.route("api-app/v1/config/getBanners", call ->
                list(banners(state, call.intParam("bannerPosition", -1), call.param("categoryId"))));
        server.route("api-app/v1/config/getCoinTypeNameMap", call -> state.coinNames);
        server.route("api-app/v1/config/getGiftTags", call -> list(state.giftTags));
        server.route("api-app/v1/config/getAnimations", call -> list(Collections.emptyList()));
        server.route("api-app/v1/config/getBubbleList", call -> list(state.bubbles));
        server.route("api-app/v1/config/getMedalList", call -> list(state.medals));
        server.route("api-app/v1/config/getActivitiesMedalList", call -> list(Collections.emptyList()));
        server.route("api-app/v1/config/getEntrances", call -> list(state.entrances));
        server.route("api-app/v1/config/getConfigWidget", call -> null);
        server.route("api-app/v1/config/getFirstRechargeEntry", call -> firstRechargeEntry(state, call.me()));
    }

    /** The ListEntity shape most lists come in. */
    static Map<String, Object> list(List<?> items) {
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("list", items);
        return list;
    }

    private static Map<String, Object> initConfig(State state) {
        List<Map<String, Object>> categories = new ArrayList<>();
        for (State.Category category : state.categories) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("categoryId", category.categoryId);
            item.put("categoryName", category.categoryName);
            item.put("layout", category.layout);
            item.put("makeFriend", category.makeFriend);
            item.put("backgroundImage", category.backgroundImage);
            categories.add(item);
        }
        Map<String, Object> channel = new LinkedHashMap<>();
        channel.put("coinName", state.coinNames.get(Seed.STAR_DIAMOND));
        List<Map<String, Object>> oauths = new ArrayList<>();
        for (int type : new int[] {21, 31, 41}) {
            Map<String, Object> oauth = new LinkedHashMap<>();
            oauth.put("type", type);
            oauth.put("appId", System.getProperty("backend.oauth." + type, "placeholder-app-id-" + type));
            oauths.add(oauth);
        }
        channel.put("oauths", oauths);
        channel.put("wxAppService", state.wxAppService);
        channel.put("wxSalesService", state.wxSalesService);
        channel.put("rtcRoomCategories", categories);
        channel.put("singleRtcRoomCategories", Collections.emptyList());
        channel.putAll(state.channelUrls);
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("channelConfig", channel);
        config.put("rtcRankUrl", state.rtcRankUrl);
        config.put("transDiamondUrl", state.transDiamondUrl);
        List<Map<String, Object>> forbidden = new ArrayList<>();
        for (Map.Entry<Long, String> option : state.forbiddenOptions.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("optionDuration", String.valueOf(option.getKey()));
            item.put("optionName", option.getValue());
            forbidden.add(item);
        }
        config.put("forbiddenWordOptions", forbidden);
        return config;
    }

    /** Banners shown at the position (and category, when given). */
    private static List<State.Banner> banners(State state, int position, String categoryId) {
        List<State.Banner> found = new ArrayList<>();
        for (State.Banner banner : state.banners) {
            if (banner.position == position && (categoryId == null || categoryId.equals(banner.categoryId))) {
                found.add(banner);
            }
        }
        return found;
    }

    /**
     * The first-recharge offer, shown to a user who has never recharged while first-recharge
     * packages are on sale, for the first seven days of the account.
     */
    private static Map<String, Object> firstRechargeEntry(State state, State.User user) {
        Map<String, Object> entry = new LinkedHashMap<>();
        long now = System.currentTimeMillis();
        long end = user.createTime + 7L * 24 * 3600 * 1000;
        entry.put("display", user.recharged == 0 && !state.firstRechargePackages.isEmpty() && now < end);
        entry.put("systemTimestamp", now);
        entry.put("endTimestamp", end);
        return entry;
    }
}
