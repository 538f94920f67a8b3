// Stand-in for the app's HTTP API server: a user's own photo wall (app/http/FeedApi
// createPhotoWall, setPhotoWall, deletePhotoWall), kept in State's User.photoWall (URLs; the wall's
// ids are "userId-index", as getPhotoWallList lists them). A photo is added by the URL its upload
// got from the storage (StorageServer), up to 16; setPhotoWall puts the photos of one of the user's
// photo posts on the wall (photoWall 1) or takes them off (0); deletePhotoWall takes one off. The
// album the posts are set from (getPhotoList) lists the photos of the user's photo posts, newest
// first, each with its post's id and whether it is on the wall, in one page.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;

class PhotoWallRoutes {

    static final int MAX_PHOTOS = 16;

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/feed/createPhotoWall", call -> {
            State.User me = call.me();
            String url = call.require("url");
            if (state.storage.file(url) == null) {
                throw new ApiError("PARAM_ERROR", "No uploaded photo at " + url);
            }
            if (me.photoWall.size() >= MAX_PHOTOS) {
                throw new ApiError("OPERATION_FAILED", "The photo wall is full");
            }
            me.photoWall.add(url);
            Map<String, Object> photo = new LinkedHashMap<>();
            photo.put("feedPhotoWallId", me.userId + "-" + (me.photoWall.size() - 1));
            photo.put("status", 1);
            photo.put("url", url);
            return photo;
        });
        server.route("api-app/v1/feed/getPhotoList", call -> {
            State.User user = AccountRoutes.user(state, call);
            List<Map<String, Object>> album = new ArrayList<>();
            for (int i = state.feeds.size() - 1; i >= 0; i--) {
                State.Feed feed = state.feeds.get(i);
                if (!feed.userId.equals(user.userId) || feed.feedType != 20) {
                    continue;
                }
                for (String url : feed.url.split(",")) {
                    Map<String, Object> photo = new LinkedHashMap<>();
                    photo.put("feedId", feed.feedId);
                    photo.put("feedType", feed.feedType);
                    photo.put("url", url);
                    photo.put("photoWall", user.photoWall.contains(url) ? 1 : 0);
                    photo.put("photoStatus", 1);
                    photo.put("isSelf", call.user == user ? 1 : 0);
                    photo.put("userId", user.userId);
                    photo.put("userName", user.userName);
                    photo.put("userAvatar", user.userAvatar);
                    album.add(photo);
                }
            }
            Map<String, Object> page = ConfigRoutes.list(album);
            page.put("lastId", "");
            return page;
        });
        server.route("api-app/v1/feed/setPhotoWall", call -> {
            State.User me = call.me();
            State.Feed feed = null;
            for (State.Feed each : state.feeds) {
                if (each.feedId.equals(call.require("feedId")) && each.userId.equals(me.userId) && each.feedType == 20) {
                    feed = each;
                }
            }
            if (feed == null) {
                throw new ApiError("OPERATION_FAILED", "No such photo post of yours");
            }
            for (String url : feed.url.split(",")) {
                if (call.intParam("photoWall", 0) == 0) {
                    me.photoWall.remove(url);
                } else if (!url.isEmpty() && !me.photoWall.contains(url)) {
                    if (me.photoWall.size() >= MAX_PHOTOS) {
                        throw new ApiError("OPERATION_FAILED", "The photo wall is full");
                    }
                    me.photoWall.add(url);
                }
            }
            return null;
        });
        server.route("api-app/v1/feed/deletePhotoWall", call -> {
            State.User me = call.me();
            String id = call.require("id");
            String prefix = me.userId + "-";
            int index = -1;
            try {
                index = id.startsWith(prefix) ? Integer.parseInt(id.substring(prefix.length())) : -1;
            } catch (NumberFormatException e) {
                // Not an id of this user's wall.
            }
            if (index < 0 || index >= me.photoWall.size()) {
                throw new ApiError("OPERATION_FAILED", "No such photo on your wall");
            }
            me.photoWall.remove(index);
            return null;
        });
    }
}
