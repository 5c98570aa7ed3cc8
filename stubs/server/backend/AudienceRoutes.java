package backend;

import static backend.LiveRoutes.now;

import com.google.gson.JsonObject;

import backend.BackendServer.ApiError;

/**
 * Part of the backend stand-in: what a viewer sends from the live room beyond the room routes of
 * LiveRoutes: reports of an anchor.
 *
 * Tables: repairs {id, userId (the reported anchor), type (indices of the checked reasons, e.g.
 * "0,2"), voucher (URL of the uploaded photo, may be empty), reporterId (the user of the token),
 * createTime}.
 */
final class AudienceRoutes {

    private AudienceRoutes() {
    }

    static void register(final BackendServer s) {
        // 举报主播
        s.route("app/index/addRepair", r -> {
            JsonObject reporter = s.tokenUser(r);
            String type = r.require("type");
            if (!type.matches("\\d+(,\\d+)*")) throw new ApiError("举报内容有误");
            if (s.find("users", "id", r.require("userId")) == null) throw new ApiError("用户不存在");
            JsonObject repair = new JsonObject();
            repair.addProperty("id", s.newId());
            repair.addProperty("userId", r.get("userId"));
            repair.addProperty("type", type);
            repair.addProperty("voucher", r.get("voucher", ""));
            repair.add("reporterId", reporter.get("id"));
            repair.addProperty("createTime", now());
            s.table("repairs").add(repair);
            return "";
        });
    }
}
