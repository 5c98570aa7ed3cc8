package backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import backend.BackendServer.ApiError;
import backend.BackendServer.Request;

import static backend.LiveRoutes.num;
import static backend.LiveRoutes.str;

/**
 * Part of the backend stand-in: accounts. Password, SMS-code, tourist (device id) and third-party
 * (openid) login, each issuing a token; register and password reset after a verified SMS code;
 * binding a phone; the user's own data and an anchor's public page; agreement texts by type.
 *
 * Tables: users (+ password, deviceId, openId), agreements {type, content}. Read: keeps, rooms,
 * roomMembers (as LiveRoutes keeps them). SMS codes go to server.smsCodes (phone → code); a code is
 * used up when it is checked.
 */
final class UserRoutes {

    private static final Random RANDOM = new Random();

    private UserRoutes() {
    }

    static void register(final BackendServer s) {
        // phone → type of the code verified by app/user/verify (0 register, 1 reset), used by register
        final Map<String, String> verified = new ConcurrentHashMap<>();

        s.route("app/user/login", r -> {
            JsonObject user = byPhone(s, r.require("phone"), true);
            if (!r.require("password").equals(str(user, "password"))) throw new ApiError("账号或密码错误");
            return s.login(user);
        });
        s.route("app/login/getSms", r -> sendCode(s, r.require("phone")));
        s.route("app/login/login", r -> {
            String phone = r.require("phone");
            checkCode(s, phone, r.require("yzm"));
            return s.login(byPhone(s, phone, true));
        });
        s.route("app/user/sendCode", r -> {
            String phone = r.require("phone");
            boolean reset = "1".equals(r.require("type"));
            byPhone(s, phone, reset);
            return sendCode(s, phone);
        });
        s.route("app/user/verify", r -> {
            String phone = r.require("phone");
            checkCode(s, phone, r.require("code"));
            verified.put(phone, r.require("type"));
            return "";
        });
        s.route("app/user/register", r -> {
            String phone = r.require("phone"), password = r.require("password");
            boolean reset = "2".equals(r.require("status"));
            JsonObject user = byPhone(s, phone, reset);
            if (!(reset ? "1" : "0").equals(verified.remove(phone))) throw new ApiError("请先验证手机号");
            if (user == null) {
                user = newUser(s, "用户" + phone.substring(phone.length() - 4));
                user.addProperty("phone", phone);
            }
            user.addProperty("password", password);
            return "";
        });
        s.route("app/login/touristLogin", r -> {
            String deviceId = r.require("name");
            JsonObject user = s.find("users", "deviceId", deviceId);
            if (user == null) {
                user = newUser(s, "");
                user.addProperty("name", "游客" + str(user, "id"));
                user.addProperty("deviceId", deviceId);
            }
            return s.login(user);
        });
        s.route("app/login/threeLogin", r -> {
            String openId = r.require("openId");
            JsonObject user = s.find("users", "openId", openId);
            if (user == null) {
                user = newUser(s, r.get("nickName", "微信用户"));
                user.addProperty("openId", openId);
                user.addProperty("imgPath", r.get("headImg", ""));
            }
            return s.login(user);
        });
        s.route("app/login/bindingPhone", r -> {
            JsonObject user = s.user(r);
            String phone = r.require("phone");
            JsonObject owner = s.find("users", "phone", phone);
            if (owner != null && owner != user) throw new ApiError("该手机号已绑定其他账号");
            checkCode(s, phone, r.require("yzm"));
            user.addProperty("phone", phone);
            return profile(s, user);
        });
        s.route("app/index/getUser", r -> {
            JsonObject user = s.find("users", "id", r.require("userId"));
            if (user == null) throw new ApiError("用户不存在");
            return profile(s, user);
        });
        s.route("app/login/userAgreement", r -> {
            JsonObject agreement = s.find("agreements", "type", r.require("type"));
            if (agreement == null) throw new ApiError("协议不存在");
            return agreement;
        });
    }

    /** The user with that phone; refused when it must exist and doesn't, or must not and does. */
    private static JsonObject byPhone(BackendServer s, String phone, boolean mustExist) throws ApiError {
        JsonObject user = s.find("users", "phone", phone);
        if (mustExist && user == null) throw new ApiError("该手机号未注册");
        if (!mustExist && user != null) throw new ApiError("该手机号已注册");
        return user;
    }

    private static String sendCode(BackendServer s, String phone) throws ApiError {
        if (!phone.matches("1[3-9]\\d{9}")) throw new ApiError("手机号格式错误");
        s.smsCodes.put(phone, String.format("%06d", RANDOM.nextInt(1000000)));
        return "";
    }

    private static void checkCode(BackendServer s, String phone, String code) throws ApiError {
        if (!code.equals(s.smsCodes.get(phone))) throw new ApiError("验证码错误");
        s.smsCodes.remove(phone);
    }

    private static JsonObject newUser(BackendServer s, String name) {
        JsonObject user = new JsonObject();
        String id = String.valueOf(s.newId());
        user.addProperty("id", id);
        user.addProperty("uid", id);
        user.addProperty("name", name);
        user.addProperty("imgPath", "");
        user.addProperty("phone", "");
        user.addProperty("num", String.valueOf(200000 + Integer.parseInt(id)));
        user.addProperty("isAnchor", "0");
        s.table("users").add(user);
        return user;
    }

    /** The user as UserInfoEntity reads it, with follows, fans and the state of the user's room. */
    static JsonObject profile(BackendServer s, JsonObject user) {
        String id = str(user, "id");
        JsonObject answer = BackendServer.userAnswer(user);
        answer.addProperty("keepNum", s.filter("keeps", k -> id.equals(str(k, "userId"))).size());
        answer.addProperty("fansNum", s.filter("keeps", k -> id.equals(str(k, "liveUserId"))).size());
        JsonObject room = s.find("rooms", "anchorUserId", id);
        boolean live = room != null && num(room, "isOpen") == 1;
        answer.addProperty("isLive", live ? 1 : 0);
        answer.addProperty("audienceNum", !live ? 0 : s.filter("roomMembers",
                m -> str(room, "number").equals(str(m, "roomId")) && num(m, "inRoom") == 1).size());
        answer.addProperty("isDeposit", AccountRoutes.paid(s, id) ? "1" : "0");
        return answer;
    }
}
