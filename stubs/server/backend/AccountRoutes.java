/*
 * Each account route is answered from the backend's own tables, and the deposit payment route
 * makes its Alipay order string and WeChat Pay prepay fields itself, where a real server obtains
 * them signed from those payment services.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.BackendServer.ApiError;
import backend.BackendServer.Request;

/**
 * Part of the backend stand-in: the user's account (balance, income, withdrawals), deposits and
 * their payment, team, follows and fans, messages, version check, customer-service QQ, feedback
 * and profile update.
 *
 * Tables: balanceRecords {id, userId, type (1 withdrawal, 2 income), title, money (signed),
 * createTime, payType, account, reUserName, status}; deposits {id, userId, type, title, money,
 * createTime, status (absent paid, 0 refund under review, 1 refunded, 2 refund refused), remark};
 * depositRules {type, title, money}; depositPayments {id, userId, type, payType, money, status
 * (unpaid until the payment service says otherwise, which never happens here)}; commitments
 * {userId, img, createTime}; teams {userId, pUserId} (who recommended whom); keeps {userId,
 * liveUserId, createTime} (shared with LiveRoutes); messages {id, userId, title, content,
 * createTime}; versions {versionNo, versionInfo, apkFile}; agreements {type, content}; advices
 * {id, userId, content, image, createTime}. Read and written: users {name, imgPath, qq, type, level}.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(final BackendServer s) {
        // ---- balance ----
        // type absent: the balance and every record; 1 the withdrawals and their total; 2 the income and its total
        s.route("app/login/mybalance", r -> balance(s, r, null));
        s.route("app/login/mybalanceHistory", r -> balance(s, r, r.require("type")));
        // income grouped by day (newest first), each entry with the balance after it
        s.route("app/account/incomeList", r -> {
            String userId = id(s.user(r));
            Map<String, JsonArray> days = new LinkedHashMap<>();
            BigDecimal balance = BigDecimal.ZERO;
            List<JsonObject> entries = new ArrayList<>();
            for (JsonObject rec : records(s, userId, null)) {
                balance = balance.add(rec.get("money").getAsBigDecimal());
                if (!"2".equals(str(rec, "type"))) continue;
                JsonObject entry = new JsonObject();
                entry.addProperty("createTime", str(rec, "createTime"));
                entry.addProperty("content", str(rec, "title"));
                entry.add("money", rec.get("money"));
                entry.addProperty("balance", balance);
                entries.add(0, entry);
            }
            for (JsonObject entry : entries) {
                days.computeIfAbsent(str(entry, "createTime").substring(0, 10), d -> new JsonArray()).add(entry);
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, JsonArray> day : days.entrySet()) {
                JsonObject row = new JsonObject();
                row.addProperty("day", day.getKey());
                row.add("listDTOS", day.getValue());
                rows.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", BackendServer.page(rows, r.getInt("pageNo", 1), r.getInt("pageSize", 10)));
            return answer;
        });
        s.route("app/account/cashList", r -> {
            List<JsonObject> rows = newestFirst(records(s, id(s.user(r)), "1"));
            JsonObject answer = new JsonObject();
            answer.add("data", BackendServer.page(rows, r.getInt("pageNo", 1), r.getInt("pageSize", 10)));
            return answer;
        });
        // a withdrawal (payType 1 Alipay to account, 2 WeChat) lowers the balance at once and waits for review
        s.route("app/pay/transfers", r -> {
            String userId = id(s.user(r));
            BigDecimal money;
            try {
                money = new BigDecimal(r.require("money"));
            } catch (NumberFormatException e) {
                throw new ApiError("提现金额格式不正确");
            }
            if (money.signum() <= 0) throw new ApiError("提现金额不能为0");
            if (money.compareTo(total(records(s, userId, null))) > 0) throw new ApiError("余额不足");
            String payType = r.require("payType");
            if ("1".equals(payType)) r.require("account");
            JsonObject rec = new JsonObject();
            rec.addProperty("id", s.newId());
            rec.addProperty("userId", userId);
            rec.addProperty("type", "1");
            rec.addProperty("title", "1".equals(payType) ? "提现到支付宝" : "提现到微信");
            rec.addProperty("money", money.negate());
            rec.addProperty("createTime", now());
            rec.addProperty("payType", payType);
            rec.addProperty("account", "1".equals(payType) ? r.get("account") : r.get("openid", ""));
            rec.addProperty("reUserName", r.get("reUserName", ""));
            rec.addProperty("status", "0");
            s.table("balanceRecords").add(rec);
            return "";
        });

        // ---- deposits ----
        s.route("app/login/mydeposit", r -> {
            String userId = id(s.user(r));
            return newestFirst(s.filter("deposits", d -> userId.equals(str(d, "userId"))));
        });
        s.route("app/login/depositinfo", r -> {
            JsonObject deposit = deposit(s, id(s.user(r)), r.require("type"));
            return deposit == null ? JsonNull.INSTANCE : deposit;
        });
        s.route("app/login/applydeposit", r -> {
            JsonObject deposit = deposit(s, id(s.user(r)), r.require("type"));
            if (deposit == null) throw new ApiError("没有可退的保证金");
            if ("0".equals(str(deposit, "status")) || "1".equals(str(deposit, "status"))) throw new ApiError("退款已申请");
            deposit.addProperty("status", "0");
            deposit.remove("remark");
            return "";
        });
        s.route("app/login/deletedeposit", r -> {
            JsonObject deposit = s.find("deposits", "id", r.require("id"));
            if (deposit == null || !str(deposit, "userId").equals(id(s.tokenUser(r)))) throw new ApiError("记录不存在");
            if (!"1".equals(str(deposit, "status"))) throw new ApiError("只能删除已退款的记录");
            s.table("deposits").remove(deposit);
            return "";
        });
        s.route("app/anchor/deposit", r -> rule(s, "1").get("money").getAsString());
        s.route("app/user/addAgreement", r -> {
            String userId = id(s.user(r)), img = r.require("img");
            if (!img.startsWith(s.url() + "files/") || s.storedFile(img.substring((s.url() + "files/").length())) == null) {
                throw new ApiError("承诺书图片不存在");
            }
            s.table("commitments").removeIf(c -> userId.equals(str(c, "userId")));
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("img", img);
            row.addProperty("createTime", now());
            s.table("commitments").add(row);
            return "";
        });
        // type 1 Alipay: the order string for the payment service; 2 WeChat: the prepay fields.
        // The payment stays unpaid: no payment service answers here.
        s.route("app/pay/deposit", r -> {
            String userId = id(s.user(r)), payType = r.require("type");
            if (s.find("commitments", "userId", userId) == null) throw new ApiError("请上传签字后的承诺书");
            if (paid(s, userId)) throw new ApiError("已缴纳保证金");
            JsonObject rule = rule(s, "1");
            JsonObject payment = new JsonObject();
            String id = String.valueOf(s.newId());
            payment.addProperty("id", id);
            payment.addProperty("userId", userId);
            payment.addProperty("type", "1");
            payment.addProperty("payType", payType);
            payment.add("money", rule.get("money"));
            payment.addProperty("status", "unpaid");
            s.table("depositPayments").add(payment);
            if ("1".equals(payType)) {
                // A real Alipay app order string is built and signed for the merchant's app, with
                // fields such as app_id, method, biz_content and sign. This one holds only the
                // trade number, amount and subject, unsigned, so the Alipay SDK cannot pay with
                // it.
                return "out_trade_no=D" + id + "&total_amount=" + rule.get("money").getAsString() + "&subject=" + str(rule, "title");
            }
            // WeChat Pay app payment needs a prepayid issued by its unified order API and a sign
            // made with the merchant key. Here appid and partnerid are fixed strings, the prepayid
            // is the local payment id, and the sign is the hex String.hashCode of that id and the
            // user id, so WeChat does not accept them.
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wx-standin");
            wx.addProperty("partnerid", "standin");
            wx.addProperty("prepayid", "D" + id);
            wx.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", Integer.toHexString(("D" + id + userId).hashCode()));
            return wx;
        });

        // ---- team ----
        s.route("app/login/myTeam", r -> {
            String userId = id(s.user(r));
            List<JsonObject> direct = recommended(s, userId), team = new ArrayList<>();
            for (List<JsonObject> level = direct; !level.isEmpty(); ) {
                team.addAll(level);
                List<JsonObject> next = new ArrayList<>();
                for (JsonObject u : level) next.addAll(recommended(s, id(u)));
                level = next;
            }
            JsonArray data = new JsonArray();
            for (JsonElement e : BackendServer.page(team, r.getInt("pageNum", 1), r.getInt("pageSize", 10))) {
                JsonObject u = e.getAsJsonObject(), row = new JsonObject();
                List<JsonObject> theirs = recommended(s, id(u));
                row.addProperty("name", str(u, "name"));
                row.addProperty("phone", str(u, "phone"));
                row.addProperty("img_path", str(u, "imgPath"));
                row.addProperty("tjNum", theirs.size());
                row.addProperty("vipNum", vips(theirs));
                row.addProperty("type", num(u, "type"));
                row.addProperty("level", num(u, "level"));
                data.add(row);
            }
            JsonObject list = new JsonObject();
            list.add("data", data);
            JsonObject answer = new JsonObject();
            answer.addProperty("teamNum", team.size());
            answer.addProperty("teamVip", vips(team));
            answer.addProperty("tjNum", direct.size());
            answer.addProperty("vipNum", vips(direct));
            answer.add("list", list);
            return answer;
        });

        // ---- follows and fans ----
        // type 1 the users the user follows, 2 the user's fans; isKeep: does the user follow that one
        s.route("app/login/keepList", r -> {
            String userId = id(s.user(r));
            boolean fans = "2".equals(r.require("type"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject k : newestFirst(s.filter("keeps", k -> userId.equals(str(k, fans ? "liveUserId" : "userId"))))) {
                JsonObject other = s.find("users", "id", str(k, fans ? "userId" : "liveUserId"));
                if (other == null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("liveUserId", num(other, "id"));
                row.addProperty("name", str(other, "name"));
                row.addProperty("imgPath", str(other, "imgPath"));
                row.addProperty("num", str(other, "num"));
                row.addProperty("status", isLive(s, id(other)));
                row.addProperty("isKeep", fans ? (keep(s, userId, id(other)) == null ? 0 : 1) : 1);
                rows.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", BackendServer.page(rows, r.getInt("pageNum", 1), r.getInt("pageSize", 10)));
            return answer;
        });
        // follow and unfollow. The follower is the user the token stands for
        // (the anchor page sends its room number in userId).
        s.route("app/live/addKeepLive", r -> {
            String userId = id(s.tokenUser(r)), liveUserId = r.require("liveUserId");
            if (s.find("users", "id", liveUserId) == null) throw new ApiError("用户不存在");
            if (userId.equals(liveUserId)) throw new ApiError("不能关注自己");
            if (keep(s, userId, liveUserId) == null) {
                JsonObject k = new JsonObject();
                k.addProperty("userId", userId);
                k.addProperty("liveUserId", liveUserId);
                k.addProperty("createTime", now());
                s.table("keeps").add(k);
            }
            return "";
        });
        s.route("app/live/delKeepLive", r -> {
            s.table("keeps").remove(keep(s, id(s.tokenUser(r)), r.require("liveUserId")));
            return "";
        });

        // ---- profile: nickname and avatar ----
        s.route("app/user/update", r -> {
            JsonObject user = s.user(r);
            user.addProperty("name", r.require("name"));
            if (r.get("imgPath") != null) user.addProperty("imgPath", r.get("imgPath"));
            return "";
        });

        // ---- messages ----
        s.route("app/index/userMsg", r -> {
            String userId = id(s.user(r));
            JsonObject answer = new JsonObject();
            answer.add("records", BackendServer.page(newestFirst(s.filter("messages", m -> userId.equals(str(m, "userId")))),
                    r.getInt("pageNo", 1), r.getInt("pageSize", 10)));
            return answer;
        });
        s.route("app/index/delMsg", r -> {
            JsonObject msg = s.find("messages", "id", r.require("id"));
            if (msg == null || !str(msg, "userId").equals(id(s.tokenUser(r)))) throw new ApiError("消息不存在");
            s.table("messages").remove(msg);
            return "";
        });

        // ---- settings ----
        // the newest version when it is newer than the asked one, else no data
        s.route("app/index/version", r -> {
            int asked = r.getInt("versionNo", 0);
            JsonObject newest = null;
            for (JsonObject v : s.table("versions")) {
                if (num(v, "versionNo") > asked && (newest == null || num(v, "versionNo") > num(newest, "versionNo"))) newest = v;
            }
            if (newest == null) return JsonNull.INSTANCE;
            JsonObject answer = new JsonObject();
            answer.add("versionInfo", newest.get("versionInfo"));
            answer.addProperty("apkFilePath", s.url() + "files/" + str(newest, "apkFile"));
            return answer;
        });
        s.route("app/user/getqq", r -> str(s.user(r), "qq"));
        s.route("app/user/setqq", r -> {
            JsonObject user = s.user(r);
            String qq = r.require("qq");
            if (!qq.matches("[1-9][0-9]{4,11}")) throw new ApiError("QQ号格式不正确");
            user.addProperty("qq", qq);
            return "";
        });
        s.route("app/advice/save", r -> {
            String userId = id(s.user(r));
            JsonObject advice = new JsonObject();
            advice.addProperty("id", s.newId());
            advice.addProperty("userId", userId);
            advice.addProperty("content", r.require("content"));
            advice.addProperty("image", r.get("image", ""));
            advice.addProperty("createTime", now());
            s.table("advices").add(advice);
            return "";
        });
    }

    // ---- helpers ----

    private static JsonObject balance(BackendServer s, Request r, String type) throws ApiError {
        List<JsonObject> rows = records(s, id(s.user(r)), type);
        JsonObject list = new JsonObject();
        list.add("data", BackendServer.page(newestFirst(rows), r.getInt("pageNum", 1), r.getInt("pageSize", 10)));
        JsonObject answer = new JsonObject();
        answer.addProperty("money", type == null ? total(rows) : total(rows).abs());
        answer.add("list", list);
        return answer;
    }

    /** The user's balance records of a type (all when null), oldest first. */
    private static List<JsonObject> records(BackendServer s, String userId, String type) {
        List<JsonObject> rows = s.filter("balanceRecords", b -> userId.equals(str(b, "userId")) && (type == null || type.equals(str(b, "type"))));
        rows.sort((a, b) -> str(a, "createTime").compareTo(str(b, "createTime")));
        return rows;
    }

    private static BigDecimal total(List<JsonObject> rows) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject row : rows) sum = sum.add(row.get("money").getAsBigDecimal());
        return sum;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        return sorted;
    }

    private static JsonObject deposit(BackendServer s, String userId, String type) {
        List<JsonObject> rows = s.filter("deposits", d -> userId.equals(str(d, "userId")) && type.equals(str(d, "type")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A goods deposit that is held (not refunded). */
    static boolean paid(BackendServer s, String userId) {
        JsonObject deposit = deposit(s, userId, "1");
        return deposit != null && !"1".equals(str(deposit, "status"));
    }

    private static JsonObject rule(BackendServer s, String type) throws ApiError {
        JsonObject rule = s.find("depositRules", "type", type);
        if (rule == null) throw new ApiError("保证金未设置");
        return rule;
    }

    private static List<JsonObject> recommended(BackendServer s, String userId) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject t : s.filter("teams", t -> userId.equals(str(t, "pUserId")))) {
            JsonObject u = s.find("users", "id", str(t, "userId"));
            if (u != null) users.add(u);
        }
        return users;
    }

    private static int vips(List<JsonObject> users) {
        int n = 0;
        for (JsonObject u : users) if ("1".equals(str(u, "type"))) n++;
        return n;
    }

    private static JsonObject keep(BackendServer s, String userId, String liveUserId) {
        List<JsonObject> rows = s.filter("keeps", k -> userId.equals(str(k, "userId")) && liveUserId.equals(str(k, "liveUserId")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static int isLive(BackendServer s, String userId) {
        return s.filter("rooms", room -> userId.equals(str(room, "anchorUserId")) && num(room, "isOpen") == 1).isEmpty() ? 0 : 1;
    }

    /** The user as UserInfoEntity reads it, with follow, fan and audience counts and live state. */
    private static String id(JsonObject user) {
        return str(user, "id");
    }

    private static String str(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    private static int num(JsonObject row, String key) {
        try {
            return row.get(key).getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
