// Stand-in for the app's HTTP API server: the upload configs (app/http/AppCommonApi
// getUserAvatarUploadConfig, getUserAuthUploadConfig, getFeedImageUploadConfig,
// getFeedVideoUploadConfig, getFeedVideoCoverUploadConfig, getReportUploadConfig,
// getRtcRoomCoverUploadConfig, getSkillImagePhotoUploadConfig, getSkillVoiceUploadConfig,
// getSuggestUploadConfig) and the device report (uploadDeviceInfo). A config is given to a logged-in
// user only: a new key under the kind of upload and the user ("avatar/100001/3", a GIF avatar's
// ending in ".gif") and a token the storage (StorageServer) takes for that key once; while the
// storage is down no config is given.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer.ApiError;

class UploadRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        config(server, "getUserAvatarUploadConfig", "avatar");
        config(server, "getUserAuthUploadConfig", "auth");
        config(server, "getFeedImageUploadConfig", "feed/image");
        config(server, "getFeedVideoUploadConfig", "feed/video");
        config(server, "getFeedVideoCoverUploadConfig", "feed/cover");
        config(server, "getReportUploadConfig", "report");
        config(server, "getRtcRoomCoverUploadConfig", "room/cover");
        config(server, "getSkillImagePhotoUploadConfig", "skill/photo");
        config(server, "getSkillVoiceUploadConfig", "skill/voice");
        config(server, "getSuggestUploadConfig", "suggest");
        server.route("api-common/v1/data/uploadDeviceInfo", call -> {
            state.deviceReports.add(call.user == null ? "" : call.user.userId);
            return null;
        });
    }

    private static void config(BackendServer server, String endpoint, String kind) {
        State state = server.state;
        server.route("api-common/v1/data/" + endpoint, call -> {
            State.User me = call.me();
            // Numbered by the uploads granted so far, so no two keys meet.
            String key = kind + "/" + me.userId + "/" + (state.uploadsGranted++)
                    + (call.intParam("isGif", 0) == 1 ? ".gif" : "");
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("key", key);
            try {
                config.put("upToken", state.storage.grant(key));
            } catch (IllegalStateException e) {
                throw new ApiError("OPERATION_FAILED", e.getMessage());
            }
            return config;
        });
    }
}
