package backend;

import static backend.LiveRoutes.str;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import backend.BackendServer.ApiError;

/**
 * Part of the backend stand-in: anchor applications. app/anchor/auth records the real name, ID
 * number and the three ID photos (files this stand-in stores) as an application waiting for
 * review, and marks the user's anchorStatus "0" (under review), which app/login/getUser shows.
 * A review (done on the stand-in's data) sets anchorStatus "1" (approved) or another value
 * (refused, the user may apply again).
 *
 * Tables: anchorApplies {id, userId, realName, idCard, idCardFront, idCardBack, handIdCard,
 * status ("0" waiting), createTime}. Written: users {anchorStatus}.
 */
final class AnchorRoutes {

    private AnchorRoutes() {
    }

    static void register(final BackendServer s) {
        s.route("app/anchor/auth", r -> {
            JsonObject user = s.user(r);
            String status = str(user, "anchorStatus");
            if ("1".equals(str(user, "isAnchor")) || "1".equals(status)) throw new ApiError("您已是主播");
            if ("0".equals(status)) throw new ApiError("资料审核中，请勿重复提交");
            String idCard = r.require("idCard").toUpperCase(Locale.ROOT);
            if (!idCard.matches("\\d{17}[\\dX]")) throw new ApiError("身份证号格式错误");
            JsonObject apply = new JsonObject();
            apply.addProperty("id", String.valueOf(s.newId()));
            apply.add("userId", user.get("id"));
            apply.addProperty("realName", r.require("realName"));
            apply.addProperty("idCard", idCard);
            for (String photo : new String[]{"idCardFront", "idCardBack", "handIdCard"}) {
                apply.addProperty(photo, stored(s, r.require(photo)));
            }
            apply.addProperty("status", "0");
            apply.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            s.table("anchorApplies").add(apply);
            user.addProperty("anchorStatus", "0");
            return "";
        });
    }

    /** The URL of a file uploaded to this stand-in; anything else is refused. */
    private static String stored(BackendServer s, String url) throws ApiError {
        String prefix = s.url() + "files/";
        if (!url.startsWith(prefix) || s.storedFile(url.substring(prefix.length())) == null) throw new ApiError("请先上传证件照片");
        return url;
    }
}
