// Stand-in for the app's HTTP API server: the music users play in rooms (MusicApi and
// SearchApi.searchMusic). The hot list (searched by song or singer; most downloaded first, a page
// at a time), downloading a song (the user's download list keeps it; the answer is its file's
// address), the user's downloads and uploads (a lastId cursor, 20 at a time).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;

class MusicRoutes {

    static final int PAGE = 20;

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/search/searchMusic", call -> {
            String keyword = call.param("keyword");
            List<State.Music> found = new ArrayList<>();
            for (State.Music music : state.musics) {
                if (keyword == null || music.musicName.contains(keyword) || music.musicSinger.contains(keyword)) {
                    found.add(music);
                }
            }
            found.sort((a, b) -> b.downloadedBy.size() - a.downloadedBy.size());
            int size = Math.max(1, call.intParam("pageSize", PAGE));
            int from = Math.min(found.size(), (Math.max(1, call.intParam("pageIndex", 1)) - 1) * size);
            return ConfigRoutes.list(songs(state, found.subList(from, Math.min(found.size(), from + size))));
        });
        server.route("api-app/v1/music/downloadMusic", call -> {
            State.User me = call.me();
            for (State.Music music : state.musics) {
                if (music.musicId.equals(call.param("musicId"))) {
                    if (!music.downloadedBy.contains(me.userId)) {
                        music.downloadedBy.add(me.userId);
                    }
                    Map<String, Object> answer = new LinkedHashMap<>();
                    answer.put("musicUrl", music.file);
                    return answer;
                }
            }
            throw new ApiError("OPERATION_FAILED", "No such song");
        });
        server.route("api-app/v1/music/getDownloadList", call -> {
            State.User me = call.me();
            List<State.Music> mine = new ArrayList<>();
            for (State.Music music : state.musics) {
                if (music.downloadedBy.contains(me.userId)) {
                    mine.add(music);
                }
            }
            return afterCursor(state, mine, call.param("lastId"));
        });
        server.route("api-app/v1/music/getUploadList", call -> {
            State.User me = call.me();
            List<State.Music> mine = new ArrayList<>();
            for (State.Music music : state.musics) {
                if (me.userId.equals(music.uploaderId)) {
                    mine.add(music);
                }
            }
            Map<String, Object> uploads = new LinkedHashMap<>();
            uploads.put("record", afterCursor(state, mine, call.param("lastId")));
            return uploads;
        });
    }

    /** The page after the song lastId names (from the first when null), with the cursor for the next. */
    private static Map<String, Object> afterCursor(State state, List<State.Music> songs, String lastId) {
        int from = 0;
        for (int i = 0; lastId != null && i < songs.size(); i++) {
            from = songs.get(i).musicId.equals(lastId) ? i + 1 : from;
        }
        List<State.Music> page = songs.subList(Math.min(from, songs.size()), Math.min(songs.size(), from + PAGE));
        Map<String, Object> list = ConfigRoutes.list(songs(state, page));
        list.put("lastId", page.isEmpty() ? lastId : page.get(page.size() - 1).musicId);
        return list;
    }

    /** Songs as MusicEntity reads them. */
    private static List<Map<String, Object>> songs(State state, List<State.Music> songs) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Music music : songs) {
            State.User uploader = music.uploaderId == null ? null : state.users.get(music.uploaderId);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("musicId", music.musicId);
            item.put("musicName", music.musicName);
            item.put("musicSinger", music.musicSinger);
            item.put("userName", uploader == null ? "" : uploader.userName);
            list.add(item);
        }
        return list;
    }
}
