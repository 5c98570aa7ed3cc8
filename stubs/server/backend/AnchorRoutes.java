package backend;

import com.google.gson.JsonObject;

import backend.BackendServer.ApiError;

/**
 * Part of the backend stand-in: what the anchor's way to a live reads besides the live routes:
 * the logged-in user's info (app/login/getUser), the announcement and agreements by type
 * (app/login/userAgreement, table agreements {type, content}) and the cloud storage that
 * uploads go to (PUT upload/&lt;path&gt; → the URL that serves the bytes back).
 */
final class AnchorRoutes {

    private AnchorRoutes() {
    }

    static void register(final BackendServer s) {
        s.route("app/login/getUser", r -> {
            JsonObject user = s.user(r).deepCopy();
            String id = LiveRoutes.str(user, "id");
            user.remove("password");
            user.addProperty("keepNum", s.filter("keeps", k -> id.equals(LiveRoutes.str(k, "userId"))).size());
            user.addProperty("fansNum", s.filter("keeps", k -> id.equals(LiveRoutes.str(k, "liveUserId"))).size());
            return user;
        });
        s.route("app/login/userAgreement", r -> {
            JsonObject agreement = s.find("agreements", "type", r.require("type"));
            if (agreement == null) throw new ApiError("协议不存在");
            return agreement;
        });
        s.route("upload/", r -> {
            byte[] bytes = r.files.get("file");
            if (bytes == null || bytes.length == 0) throw new ApiError("文件为空");
            return s.store(r.path.substring("upload/".length()), bytes);
        });
    }
}
