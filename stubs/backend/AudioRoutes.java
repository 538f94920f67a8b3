// Stand-in for the app's HTTP API server: the audio (ASMR) player's side of app/http/AudioApi.
// A category's page of audio (naming its subcategories, each with a page of the audio filed under
// it), one audio's play info seen from the asking user (liked, collected, author followed, the
// author's live room), the related list, likes, collections, play counts
// and the user's play history, reports and copyright appeals, an author's works and deleting
// them, rewarding an author with gifts (the reward amount an audio has earned), all from State's
// audio categories and gift catalogue. The user's play records by day (a page before a time) and
// erasing them, the download count; each audio's file (a short silent MP3 made for it, the same
// bytes each time) is served at its URL by AudioFiles.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;

/**
 * Answers the audio player's API paths from the in-memory State. Each route finds an audio by
 * scanning every category's list through audio(), and seen() adds what the asking user sees of it:
 * the like, collect and follow flags, the author's work count and the author's live room. Each
 * Audio keeps its own per-user state in collections keyed by userId (likedBy, collectedBy and
 * playedBy), so history, track records and collections are rebuilt by scanning all categories on
 * every call. register also starts AudioFiles and has the server close it on stop; AudioFiles
 * serves the bytes sound() builds at each audio's URL.
 */
class AudioRoutes {

    static void register(BackendServer server) throws java.io.IOException {
        State state = server.state;
        server.route("api-app/v1/asmr/getAudioCollection", call -> {
            // A category's id, or one of its subcategories' (a tab's page: the audio filed under it).
            String categoryId = call.require("categoryId");
            State.AudioCategory category = category(state, categoryId);
            State.AudioSubCategory sub = category.subCategories.stream().filter(each -> each.id.equals(categoryId)).findFirst().orElse(null);
            // Oldest first as added; isDESC (the default) lists the newest first.
            List<State.Audio> audios = new ArrayList<>(category.audios);
            audios.removeIf(audio -> sub != null && !sub.id.equals(audio.subCategoryId));
            if (!"false".equals(call.param("isDESC"))) {
                Collections.reverse(audios);
            }
            int size = Math.max(1, call.intParam("pageSize", 20));
            int from = Math.max(0, Math.min(audios.size(), (call.intParam("pageIndex", 1) - 1) * size));
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Audio audio : audios.subList(from, Math.min(audios.size(), from + size))) {
                list.add(seen(state, audio, call.user));
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("categoryId", categoryId);
            item.put("categoryName", sub == null ? category.categoryName : sub.name);
            item.put("desImageURL", sub == null ? category.desImageURL : sub.coverURL);
            item.put("categoryDes", audios.size() + " audio");
            item.put("subList", sub == null ? category.subCategories : new ArrayList<>());
            item.put("homeList", list);
            return item;
        });
        server.route("api-app/v1/asmr/getPlayAudioInfo", call -> seen(state, audio(state, call.require("audioId")), call.user));
        server.route("api-app/v1/asmr/jointlyAudioList", call -> {
            // The other audio of the same category.
            State.Audio audio = audio(state, call.require("audioId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.AudioCategory category : state.audioCategories) {
                if (category.audios.contains(audio)) {
                    for (State.Audio other : category.audios) {
                        if (other != audio) {
                            list.add(seen(state, other, call.user));
                        }
                    }
                }
            }
            return ConfigRoutes.list(list);
        });
        server.route("api-app/v1/asmr/incrementAudioPlay", call -> {
            State.Audio audio = audio(state, call.require("audioId"));
            audio.playCount++;
            if (call.user != null) {
                audio.playedBy.put(call.user.userId, System.currentTimeMillis());
            }
            return null;
        });
        server.route("api-app/v1/asmr/getAudioHistoryPlay", call -> {
            // What the user played, the latest first.
            State.User me = call.me();
            List<State.Audio> played = new ArrayList<>();
            for (State.AudioCategory category : state.audioCategories) {
                for (State.Audio audio : category.audios) {
                    if (audio.playedBy.containsKey(me.userId)) {
                        played.add(audio);
                    }
                }
            }
            played.sort((a, b) -> Long.compare(b.playedBy.get(me.userId), a.playedBy.get(me.userId)));
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Audio audio : played) {
                Map<String, Object> item = seen(state, audio, me);
                item.put("playTimestamp", String.valueOf(audio.playedBy.get(me.userId)));
                list.add(item);
            }
            return ConfigRoutes.list(list);
        });
        server.route("api-app/v1/asmr/getAudioTrackList", call -> {
            // The user's play records before lastTimestamp, the latest first, pageSize of them,
            // by the day (yyyyMMdd) they were played.
            State.User me = call.me();
            long before = call.param("lastTimestamp") == null ? Long.MAX_VALUE : Long.parseLong(call.param("lastTimestamp"));
            List<State.Audio> played = new ArrayList<>();
            for (State.AudioCategory category : state.audioCategories) {
                for (State.Audio audio : category.audios) {
                    if (audio.playedBy.getOrDefault(me.userId, Long.MAX_VALUE) < before) {
                        played.add(audio);
                    }
                }
            }
            played.sort((a, b) -> Long.compare(b.playedBy.get(me.userId), a.playedBy.get(me.userId)));
            Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
            for (State.Audio audio : played.subList(0, Math.min(played.size(), Math.max(1, call.intParam("pageSize", 30))))) {
                long time = audio.playedBy.get(me.userId);
                Map<String, Object> item = seen(state, audio, me);
                item.put("playTimestamp", String.valueOf(time));
                days.computeIfAbsent(new SimpleDateFormat("yyyyMMdd").format(new Date(time)), day -> new ArrayList<>()).add(item);
            }
            return days;
        });
        server.route("api-app/v1/asmr/eraseAudioTrack", call -> {
            State.User me = call.me();
            for (State.AudioCategory category : state.audioCategories) {
                for (State.Audio audio : category.audios) {
                    audio.playedBy.remove(me.userId);
                }
            }
            return null;
        });
        server.route("api-app/v1/asmr/incrementAudioDownloads", call -> {
            audio(state, call.require("audioId")).downloads++;
            return null;
        });
        server.closeOnStop(AudioFiles.start(state));
        server.route("api-app/v1/asmr/setLikeAudio", call -> {
            State.User me = call.me();
            State.Audio audio = audio(state, call.require("audioId"));
            if (call.intParam("status", 1) == 1 ? audio.likedBy.add(me.userId) : audio.likedBy.remove(me.userId)) {
                audio.likeCount += call.intParam("status", 1) == 1 ? 1 : -1;
            }
            return null;
        });
        server.route("api-app/v1/asmr/setAudioCollect", call -> {
            State.User me = call.me();
            State.Audio audio = audio(state, call.require("audioId"));
            if (call.intParam("status", 1) == 1) {
                audio.collectedBy.add(me.userId);
            } else {
                audio.collectedBy.remove(me.userId);
            }
            return null;
        });
        server.route("api-app/v1/asmr/getCollectionAudioList", call -> {
            State.User me = call.me();
            List<State.Audio> collected = new ArrayList<>();
            for (State.AudioCategory category : state.audioCategories) {
                for (State.Audio audio : category.audios) {
                    if (audio.collectedBy.contains(me.userId)) {
                        collected.add(audio);
                    }
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Audio audio : RoomRoutes.page(collected, call)) {
                list.add(seen(state, audio, me));
            }
            Map<String, Object> page = ConfigRoutes.list(list);
            page.put("pageSize", call.intParam("pageSize", 20));
            return page;
        });
        server.route("api-app/v1/asmr/getUserAudioList", call -> {
            // The author's works, after the one named lastSeqId.
            String userId = call.require("userId");
            String after = call.param("lastSeqId");
            List<Map<String, Object>> list = new ArrayList<>();
            boolean past = after == null;
            for (State.AudioCategory category : state.audioCategories) {
                for (State.Audio audio : category.audios) {
                    if (audio.userId.equals(userId)) {
                        if (past) {
                            list.add(seen(state, audio, call.user));
                        }
                        past = past || audio.id.equals(after);
                    }
                }
            }
            return list;
        });
        server.route("api-app/v1/asmr/deleteUserAudio", call -> {
            State.User me = call.me();
            State.Audio audio = audio(state, call.require("audioId"));
            if (!audio.userId.equals(me.userId)) {
                throw new ApiError("OPERATION_FAILED", "Only the author can delete an audio");
            }
            for (State.AudioCategory category : state.audioCategories) {
                category.audios.remove(audio);
            }
            return null;
        });
        server.route("api-app/v1/asmr/reportAudio", call -> {
            audio(state, call.require("audioId")).reportedBy.add(call.me().userId);
            return null;
        });
        server.route("api-app/v1/asmr/appealAudio", call -> {
            State.AudioAppeal appeal = new State.AudioAppeal();
            appeal.userId = call.me().userId;
            appeal.audioId = audio(state, call.require("audioId")).id;
            appeal.type = call.intParam("type", 0);
            appeal.platform = call.require("platform");
            appeal.title = call.require("title");
            appeal.linkURL = call.require("linkURL");
            appeal.contactType = call.intParam("contactType", 0);
            appeal.contactValue = call.require("contactValue");
            appeal.appealExplain = call.require("appealExplain");
            state.audioAppeals.add(appeal);
            return null;
        });
        server.route("api-app/v1/gift/getAudioRewardAmount", call -> {
            long value = audio(state, call.require("audioId")).rewardValue;
            Map<String, Object> amount = new LinkedHashMap<>();
            amount.put("rewardAmount", value > 0 ? String.valueOf(value) : "");
            return amount;
        });
        server.route("api-app/v1/gift/getAudioRewardGifts", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Gift gift : state.gifts) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("giftId", gift.giftId);
                item.put("giftName", gift.giftName);
                item.put("giftIcon", gift.giftIcon);
                item.put("giftPrice", gift.giftPrice);
                list.add(item);
            }
            return ConfigRoutes.list(list);
        });
        server.route("api-app/v1/gift/sendAudioRewardGifts", call -> {
            // Paid in the gift's price type: the balance left, or, short of money, the negative
            // balance it would leave (nothing is sent). The author gets the value as stardust.
            State.User me = call.me();
            State.Audio audio = audio(state, call.require("audioId"));
            State.Gift gift = state.gift(call.require("giftId"));
            int quantity = call.intParam("quantity", 0);
            if (gift == null || quantity < 1) {
                throw new ApiError("PARAM_ERROR", "No such gift or quantity");
            }
            long left = me.wallet.getOrDefault(gift.giftPriceType, 0L) - gift.giftPrice * quantity;
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("balance", left);
            answer.put("totalPrice", String.valueOf(gift.giftPrice * quantity));
            if (left >= 0) {
                me.wallet.put(gift.giftPriceType, left);
                audio.rewardValue += gift.giftValue * quantity;
                state.users.get(audio.userId).wallet.merge(Seed.STAR_CHEN, gift.giftValue * quantity, Long::sum);
            }
            return answer;
        });
    }

    /**
     * The audio's file: MPEG-1 layer III frames of silence (128 kbit/s, 44.1 kHz, 417 bytes each),
     * one second of them, the audio's (or song's) id after the first frame's header.
     */
    static byte[] sound(String id) {
        // No recorded audio is kept. The body is built anew on every call: 38 frames of 417 bytes,
        // 15846 bytes in all. It is the same for every id except for up to 400 id bytes copied in
        // at offset 8, which stay inside the first frame (8 + 400 = 408 < 417).
        byte[] file = new byte[417 * 38];
        for (int frame = 0; frame < 38; frame++) {
            file[frame * 417] = (byte) 0xFF;
            file[frame * 417 + 1] = (byte) 0xFB;
            file[frame * 417 + 2] = (byte) 0x90;
            file[frame * 417 + 3] = (byte) 0x44;
        }
        byte[] name = id.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        System.arraycopy(name, 0, file, 8, Math.min(name.length, 400));
        return file;
    }

    static State.Audio audio(State state, String audioId) throws ApiError {
        for (State.AudioCategory category : state.audioCategories) {
            for (State.Audio audio : category.audios) {
                if (audio.id.equals(audioId)) {
                    return audio;
                }
            }
        }
        throw new ApiError("OPERATION_FAILED", "No such audio");
    }

    private static State.AudioCategory category(State state, String categoryId) throws ApiError {
        for (State.AudioCategory category : state.audioCategories) {
            if (category.categoryId.equals(categoryId) || category.subCategories.stream().anyMatch(sub -> sub.id.equals(categoryId))) {
                return category;
            }
        }
        throw new ApiError("OPERATION_FAILED", "No such audio category");
    }

    /** An audio with what the asking user sees of it: liked, collected, author followed, author's room. */
    static Map<String, Object> seen(State state, State.Audio audio, State.User viewer) {
        Map<String, Object> item = CatalogRoutes.audio(state, audio);
        int works = 0;
        for (State.AudioCategory category : state.audioCategories) {
            for (State.Audio other : category.audios) {
                works += other.userId.equals(audio.userId) ? 1 : 0;
            }
        }
        item.put("userWorkNum", works);
        item.put("likeStatus", viewer != null && audio.likedBy.contains(viewer.userId) ? 1 : 0);
        item.put("collectStatus", viewer != null && audio.collectedBy.contains(viewer.userId) ? 1 : 0);
        item.put("isFollow", viewer != null && state.follows(viewer.userId, audio.userId));
        State.Room room = state.roomOf(audio.userId);
        if (room != null && room.live) {
            Map<String, Object> rtcRoom = new LinkedHashMap<>();
            rtcRoom.put("roomId", room.roomId);
            rtcRoom.put("roomName", room.roomName);
            rtcRoom.put("roomCover", room.roomCover);
            item.put("rtcRoom", rtcRoom);
        }
        return item;
    }
}
