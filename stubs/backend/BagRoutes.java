// Stand-in for the app's HTTP API server: the bag's lists other than gifts (app/http/BagApi). The
// props the asking user holds (all, or one props type: 1 rename cards, 111 tail rings, 112 wedding
// rings ...) and how many of one type; the mounts, headwear, medals and chat bubbles a user owns
// (the asking user, or the one userId names) with until when. All from State's catalogues and
// each user's props and owned items; buying happens in the web shop, outside the app.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class BagRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/bag/getPropsList", call -> {
            String type = call.param("propsType");
            return ConfigRoutes.list(props(state, call.me(), type == null ? null : Integer.parseInt(type)));
        });
        server.route("api-app/v1/bag/getPropsQuantity", call -> {
            int count = 0;
            for (Map<String, Object> item : props(state, call.me(), call.intParam("propsType", 0))) {
                count += (int) item.get("quantity");
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("quantity", count);
            return answer;
        });
        server.route("api-app/v1/bag/getMountsList", call -> {
            State.User user = AccountRoutes.user(state, call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Mount mount : state.mounts) {
                addOwned(list, user, mount.mountsId, mount);
            }
            return ConfigRoutes.list(list);
        });
        server.route("api-app/v1/bag/getHeadwearList", call -> {
            State.User user = AccountRoutes.user(state, call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Headwear headwear : state.headwears) {
                addOwned(list, user, headwear.headwearId, headwear);
            }
            return ConfigRoutes.list(list);
        });
        server.route("api-app/v1/bag/getMedalList", call -> {
            State.User user = call.me();
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Medal medal : state.medals) {
                addOwned(list, user, medal.medalId, medal);
            }
            return ConfigRoutes.list(list);
        });
        server.route("api-app/v1/bag/getChatBubbleList", call -> {
            State.User user = AccountRoutes.user(state, call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Bubble bubble : state.bubbles) {
                addOwned(list, user, bubble.bubbleId, bubble);
            }
            return ConfigRoutes.list(list);
        });
    }

    /** The user's props (of the type, when given) as BagItem reads them; the item id is the props id. */
    static List<Map<String, Object>> props(State state, State.User user, Integer type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Long, Integer> held : user.props.entrySet()) {
            State.Prop prop = state.prop(held.getKey());
            if (prop != null && held.getValue() > 0 && (type == null || prop.propsType == type)) {
                list.add(bagItem(String.valueOf(prop.propsId), held.getValue(), -1, prop));
            }
        }
        return list;
    }

    /** Adds the item when the user owns it and it has not run out. */
    private static void addOwned(List<Map<String, Object>> list, State.User user, String id, Object item) {
        Long until = user.owned.get(id);
        if (until != null && (until == -1 || until > System.currentTimeMillis())) {
            list.add(bagItem(id, 1, until, item));
        }
    }

    private static Map<String, Object> bagItem(String itemId, int quantity, long expireTime, Object item) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("itemId", itemId);
        entry.put("quantity", quantity);
        entry.put("expireTime", expireTime);
        entry.put("item", item);
        return entry;
    }
}
