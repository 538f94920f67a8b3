// Stand-in for the app's HTTP API server: account security and support (the phone, cancellation,
// feedback and version paths of app/http/UserApi and AppCommonApi). The bound phone and third-party
// accounts, binding a phone and changing it (old number proved by code first), the code check
// before a password change or an account's cancellation, cancelling an account (it enters a
// cool-off period that its next login reports) and taking that back, the feedback kinds and the
// feedback sent, and the newest app version when it is newer than the asking one (its package file,
// the bytes the run set, downloads from the path of its address under /apk/). Codes are the
// ones sendSmsCode gave out (State.useSmsCode). A third-party account binds by the id its SDK gave
// the app (the sign-in stand-ins give none, so only a test's own call binds one).
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;

class SecurityRoutes {

    static void register(BackendServer server) {
        State state = server.state;
        server.route("api-app/v1/user/getBindAccountInfo", call -> {
            State.User me = call.me();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("userId", me.userId);
            info.put("userPhone", me.phone);
            info.put("textPhone", me.phone);
            info.put("isPassSet", me.password != null);
            info.put("wx", me.oauths.containsKey("21"));
            info.put("qq", me.oauths.containsKey("31"));
            info.put("weibo", me.oauths.containsKey("41"));
            return info;
        });
        server.route("api-app/v1/user/bindOauth", call -> {
            // Binds the third-party account (21 WeChat, 31 QQ, 41 Weibo) by the id its SDK gave the
            // app; one such account binds one user.
            State.User me = call.me();
            String type = call.require("type");
            String openId = call.require("openId");
            if (!type.matches("21|31|41")) {
                throw new ApiError("PARAM_ERROR", "No such account type");
            }
            for (State.User user : state.users.values()) {
                if (user != me && openId.equals(user.oauths.get(type))) {
                    throw new ApiError("OPERATION_FAILED", "This account is bound to another user");
                }
            }
            me.oauths.put(type, openId);
            return null;
        });
        server.route("api-app/v1/user/getPhone", call -> {
            // The number goes out Base64-encoded, as the app reads it.
            State.User me = call.me();
            Map<String, Object> phone = new LinkedHashMap<>();
            phone.put("phone", me.phone == null ? ""
                    : Base64.getEncoder().encodeToString(me.phone.getBytes(StandardCharsets.UTF_8)));
            return phone;
        });
        server.route("api-app/v1/user/verifyPhoneCode", call -> {
            State.User me = call.me();
            bindPhone(state, me, call.require("phone"), country(call), call.require("code"));
            return null;
        });
        server.route("api-app/v1/user/verifyBindNext", call -> {
            // The first step of a change: the code sent to the number bound now.
            State.User me = call.me();
            if (me.phone == null) {
                throw new ApiError("PHONE_ERROR", "No phone number is bound");
            }
            checkCode(state, me.countryId, me.phone, call.require("code"));
            me.phoneChangeVerified = true;
            return null;
        });
        server.route("api-app/v1/user/changeBindPhone", call -> {
            State.User me = call.me();
            if (!me.phoneChangeVerified) {
                throw new ApiError("OPERATION_FAILED", "Verify the bound phone number first");
            }
            bindPhone(state, me, call.require("newPhone"), country(call), call.require("code"));
            me.phoneChangeVerified = false;
            return null;
        });
        server.route("api-app/v1/user/verifyCancellation", call -> {
            // Proves the user holds their bound number (before a password change or cancellation).
            State.User me = call.me();
            String phone = call.require("phone");
            if (!phone.equals(me.phone)) {
                throw new ApiError("PHONE_ERROR", "This is not your bound phone number");
            }
            checkCode(state, me.countryId, phone, call.require("code"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("isPass", true);
            return answer;
        });
        server.route("api-app/v1/user/cancelAccount", call -> {
            State.User me = call.me();
            me.cancelling = true;
            state.sessions.values().removeIf(userId -> userId.equals(me.userId));
            return null;
        });
        server.route("api-app/v1/user/cancelLogout", call -> {
            call.me().cancelling = false;
            return null;
        });
        server.route("api-common/v1/data/getSuggestTypeList", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, String> type : state.suggestTypes.entrySet()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("code", type.getKey());
                item.put("typeName", type.getValue());
                list.add(item);
            }
            return ConfigRoutes.list(list);
        });
        server.route("api-app/v1/user/feedback", call -> {
            State.Feedback feedback = new State.Feedback();
            feedback.userId = call.me().userId;
            feedback.type = call.intParam("type", 0);
            if (!state.suggestTypes.containsKey(feedback.type)) {
                throw new ApiError("PARAM_ERROR", "Unknown feedback type");
            }
            feedback.content = call.require("content");
            feedback.contactPhone = call.param("contactPhone");
            feedback.url = call.param("url");
            state.feedbacks.add(feedback);
            return null;
        });
        server.route("api-common/v1/data/getAppVersionNew", call -> {
            // The newest version, only when it is newer than the one asking; else nothing.
            State.AppVersion version = state.appVersion;
            return version == null || version.versionNum <= call.intParam("versionNum", 0) ? null : version;
        });
    }

    /** The package file of the version on offer, at its download address's path; else 404. */
    static void serveApk(State state, HttpExchange exchange) throws IOException {
        byte[] body;
        synchronized (state) {
            State.AppVersion version = state.appVersion;
            body = version == null || !version.versionDownloadUrl.endsWith(exchange.getRequestURI().getPath()) ? null : version.file;
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Binds the number to the user once the code sent there checks out; a number binds one user. */
    private static void bindPhone(State state, State.User me, String phone, String countryId, String code)
            throws ApiError {
        State.User holder = state.userByPhone(countryId, phone);
        if (holder != null && holder != me) {
            throw new ApiError("PHONE_ERROR", "This phone number is bound to another account");
        }
        checkCode(state, countryId, phone, code);
        me.phone = phone;
        me.countryId = countryId;
    }

    private static void checkCode(State state, String countryId, String phone, String code) throws ApiError {
        if (!state.useSmsCode(countryId, phone, code)) {
            throw new ApiError("VERIFY_CODE_ERROR", "Wrong or expired verification code");
        }
    }

    private static String country(BackendServer.Call call) {
        String countryId = call.param("countryId");
        return countryId == null ? "" : countryId;
    }
}
