package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.BackendServer.ApiError;
import backend.BackendServer.Request;

/**
 * Part of the backend stand-in: the live rooms (lifecycle, figures, audience, goods on air, lists)
 * and the message relay that stands in for the outside IM service.
 *
 * Tables: rooms {number, anchorUserId, title, img, isOpen, playUrl, pushUrl, startTime, endTime,
 * likeNum, shareNum, peopleNum, forbidAll, session, custom}; roomMembers (audience per room)
 * {id, roomId, userId, audienceName, forbidWords, pullBlack, inRoom, session}; roomMessages
 * {seq, roomId, type, role, cmd, msg, userId, userName, userAvatar}; imMembers {roomId, userId, role};
 * liveBring (goods on air) {id, goodsId, userId, isTop, createTime}; playbacks (BackLiveBean's
 * fields + streamId). Read: users {id, name, imgPath, num, isAnchor}, goods {id, goodsName, goodsLogo,
 * goodsPrice, inventory, type (0 platform, 1 shop, 2 agent, 3 homemade), merchantId, userId, status},
 * keeps (follows) {userId, liveUserId, createTime}, orders (UserOrderListBean's fields + anchorUserId,
 * merchantId), cart {userId}.
 *
 * Relay protocol (all POST or GET with form/query fields, answered in the envelope {code, msg, data}):
 * - im/login userId, userName, userAvatar → {userId}; refused when the user is unknown.
 * - im/join roomId, userId, userName, userAvatar, role (anchor|audience) → {last}: the member is in
 *   the room, an "enter" message goes to the others; audiences are refused (10010) when the room is
 *   not open. last is the seq to poll after.
 * - im/send roomId, userId, userName, userAvatar, type (text|custom), cmd, msg → {seq}; only members.
 * - im/poll roomId, userId, after, wait (ms, at most 10000) → {messages, last}: messages with seq >
 *   after sent by others, waiting up to wait ms for one; last is the newest seq of the room.
 * - im/leave roomId, userId → {}: an "exit" message goes to the others.
 * - im/customInfo roomId, op (INC), key, value → the room's custom fields.
 * A message: {seq, type (text|custom|enter|exit|destroy), role, cmd, msg, userId, userName,
 * userAvatar}; app/room/delete_anchor sends "destroy" when the anchor closes the room.
 */
final class LiveRoutes {

    private LiveRoutes() {
    }

    static void register(final BackendServer s) {
        // ---- relay ----
        s.route("im/login", r -> {
            JsonObject user = s.user(r);
            JsonObject answer = new JsonObject();
            answer.add("userId", user.get("id"));
            return answer;
        });
        s.route("im/join", r -> {
            String roomId = r.require("roomId"), userId = r.require("userId"), role = r.get("role", "audience");
            JsonObject room = s.find("rooms", "number", roomId);
            if (room == null || ("audience".equals(role) && num(room, "isOpen") == 0)) {
                throw new ApiError(10010, "直播不存在");
            }
            s.table("imMembers").removeIf(m -> roomId.equals(str(m, "roomId")) && userId.equals(str(m, "userId")));
            JsonObject member = new JsonObject();
            member.addProperty("roomId", roomId);
            member.addProperty("userId", userId);
            member.addProperty("role", role);
            s.table("imMembers").add(member);
            JsonObject answer = new JsonObject();
            answer.addProperty("last", message(s, r, roomId, "enter", role, "", ""));
            return answer;
        });
        s.route("im/send", r -> {
            String roomId = r.require("roomId"), userId = r.require("userId");
            JsonObject member = imMember(s, roomId, userId);
            if (member == null) {
                throw new ApiError(10012, "未加入房间");
            }
            String type = "text".equals(r.get("type")) ? "text" : "custom";
            JsonObject answer = new JsonObject();
            answer.addProperty("seq", message(s, r, roomId, type, str(member, "role"), r.get("cmd", ""), r.get("msg", "")));
            return answer;
        });
        s.route("im/poll", r -> {
            String roomId = r.require("roomId"), userId = r.get("userId", "");
            long after = Long.parseLong(r.get("after", "0"));
            long deadline = System.currentTimeMillis() + Math.min(10000, Math.max(0, r.getInt("wait", 0)));
            JsonArray messages = new JsonArray();
            long last = after;
            while (true) {
                for (JsonObject m : s.table("roomMessages")) {
                    long seq = m.get("seq").getAsLong();
                    if (!roomId.equals(str(m, "roomId")) || seq <= after) continue;
                    last = Math.max(last, seq);
                    if (!userId.equals(str(m, "userId"))) messages.add(m);
                }
                long left = deadline - System.currentTimeMillis();
                if (messages.size() > 0 || left <= 0) break;
                try {
                    s.wait(left); // the route runs holding the server's lock; waiting releases it
                } catch (InterruptedException e) {
                    break;
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("messages", messages);
            answer.addProperty("last", last);
            return answer;
        });
        s.route("im/leave", r -> {
            String roomId = r.require("roomId"), userId = r.require("userId");
            JsonObject member = imMember(s, roomId, userId);
            if (member != null) {
                s.table("imMembers").remove(member);
                message(s, r, roomId, "exit", str(member, "role"), "", "");
            }
            return new JsonObject();
        });
        s.route("im/customInfo", r -> {
            JsonObject room = room(s, r.require("roomId"));
            if (!room.has("custom")) room.add("custom", new JsonObject());
            JsonObject custom = room.getAsJsonObject("custom");
            String key = r.require("key");
            if ("INC".equals(r.get("op"))) {
                custom.addProperty(key, num(custom, key) + r.getInt("value", 0));
            } else {
                throw new ApiError("不支持的操作" + r.get("op"));
            }
            return custom;
        });

        // ---- room lifecycle ----
        s.route("app/room/get_anchor_url", r -> {
            JsonObject user = s.user(r);
            if (!"1".equals(str(user, "isAnchor"))) {
                throw new ApiError("您还不是主播");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("pushURL", "rtmp://127.0.0.1/live/" + str(user, "num") + "?push");
            answer.addProperty("accelerateURL", "rtmp://127.0.0.1/live/" + str(user, "num"));
            return answer;
        });
        s.route("app/room/create_room", r -> {
            JsonObject user = s.user(r);
            String roomId = r.require("roomId");
            JsonObject room = s.find("rooms", "number", roomId);
            if (room != null && !str(room, "anchorUserId").equals(str(user, "id"))) {
                throw new ApiError("房间号已被占用");
            }
            if (room == null) {
                room = new JsonObject();
                room.addProperty("number", roomId);
                room.addProperty("anchorUserId", str(user, "id"));
                s.table("rooms").add(room);
            }
            room.addProperty("playUrl", "http://127.0.0.1/live/" + roomId + ".flv");
            room.addProperty("isOpen", 0);
            room.addProperty("startTime", now());
            room.addProperty("endTime", "");
            for (String counter : new String[]{"likeNum", "shareNum", "peopleNum", "forbidAll"}) {
                room.addProperty(counter, 0);
            }
            room.addProperty("session", s.newId());
            room.add("custom", new JsonObject());
            String roomInfo = r.get("roomInfo", "");
            JsonElement info = roomInfo.startsWith("{") ? JsonParser.parseString(roomInfo) : null;
            room.addProperty("title", info == null ? roomInfo : str(info.getAsJsonObject(), "title"));
            room.addProperty("img", info == null ? "" : str(info.getAsJsonObject(), "frontcover"));
            return "";
        });
        s.route("app/room/add_anchor", r -> {
            JsonObject room = room(s, r.require("roomId"));
            room.addProperty("pushUrl", r.get("pushURL", ""));
            room.addProperty("isOpen", 1);
            return "";
        });
        s.route("app/live/release", r -> {
            JsonObject room = room(s, r.require("roomNo"));
            room.addProperty("title", r.get("title", ""));
            room.addProperty("img", r.get("img", ""));
            return "";
        });
        s.route("app/room/delete_anchor", r -> {
            JsonObject room = s.find("rooms", "number", r.require("roomId"));
            if (room == null || num(room, "isOpen") == 0) return "";
            String roomId = str(room, "number");
            room.addProperty("isOpen", 0);
            room.addProperty("endTime", now());
            for (JsonObject m : s.filter("roomMembers", m -> roomId.equals(str(m, "roomId")))) {
                m.addProperty("inRoom", 0);
            }
            s.table("imMembers").removeIf(m -> roomId.equals(str(m, "roomId")));
            List<JsonObject> goods = bringGoods(s, str(room, "anchorUserId"), null);
            JsonObject playback = new JsonObject();
            playback.addProperty("streamId", roomId);
            playback.addProperty("title", str(room, "title"));
            playback.addProperty("video_url", "http://127.0.0.1/vod/" + roomId + "_" + str(room, "session") + ".mp4");
            playback.addProperty("start_time", str(room, "startTime"));
            playback.addProperty("end_time", str(room, "endTime"));
            playback.addProperty("goods_logo", goods.isEmpty() ? "" : str(goods.get(0), "goodsLogo"));
            playback.addProperty("play_num", num(room, "peopleNum"));
            playback.addProperty("num", goods.size());
            s.table("playbacks").add(0, playback);
            message(s, r, roomId, "destroy", "anchor", "", "");
            return "";
        });
        s.route("app/live/getRoom", r -> {
            String roomId = r.get("roomId");
            JsonObject room = roomId != null ? s.find("rooms", "number", roomId) : s.find("rooms", "anchorUserId", r.get("userId", ""));
            if (room == null) throw new ApiError("直播间不存在");
            JsonObject answer = new JsonObject();
            answer.addProperty("isOpen", num(room, "isOpen"));
            answer.addProperty("img", str(room, "img"));
            return answer;
        });
        s.route("app/audience/add_audience", r -> {
            JsonObject room = s.find("rooms", "number", r.require("roomId"));
            if (room == null || num(room, "isOpen") == 0) throw new ApiError(10010, "直播不存在");
            JsonObject user = s.user(r);
            JsonObject member = member(s, str(room, "number"), str(user, "id"));
            if (member == null) {
                member = new JsonObject();
                member.addProperty("id", s.newId());
                member.addProperty("roomId", str(room, "number"));
                member.addProperty("userId", str(user, "id"));
                member.addProperty("forbidWords", 0);
                member.addProperty("pullBlack", 0);
                s.table("roomMembers").add(member);
            }
            if (num(member, "pullBlack") == 1) throw new ApiError(10011, "你已被主播拉黑，无法进入直播间");
            member.addProperty("audienceName", str(user, "name"));
            member.addProperty("inRoom", 1);
            if (num(member, "session") != num(room, "session")) {
                member.addProperty("session", num(room, "session"));
                room.addProperty("peopleNum", num(room, "peopleNum") + 1);
            }
            return "";
        });
        BackendServer.Route leave = r -> {
            JsonObject member = member(s, r.require("roomId"), r.require("userId"));
            if (member != null) member.addProperty("inRoom", 0);
            return "";
        };
        s.route("app/audience/delete_audience", leave);
        s.route("app/audience/logout", leave);

        // ---- figures ----
        s.route("app/room/roomIn", r -> {
            String anchorId = r.require("liveUserId");
            JsonObject room = s.find("rooms", "anchorUserId", anchorId);
            JsonObject answer = new JsonObject();
            answer.addProperty("keepNum", s.filter("keeps", k -> anchorId.equals(str(k, "liveUserId"))).size());
            answer.addProperty("peopleNum", room == null ? 0 : num(room, "peopleNum"));
            answer.addProperty("likeNum", room == null ? 0 : num(room, "likeNum"));
            return answer;
        });
        s.route("app/room/addLike", r -> count(s, r, "likeNum"));
        s.route("app/room/addShare", r -> count(s, r, "shareNum"));
        s.route("app/login/endLive", r -> {
            String anchorId = r.require("anchorUserId"), start = r.get("startTime", ""), end = r.get("endTime", "9");
            JsonObject room = s.find("rooms", "anchorUserId", anchorId), anchor = s.find("users", "id", anchorId);
            if (room == null) throw new ApiError("直播间不存在");
            String merchantId = anchor == null ? "" : str(anchor, "merchantId");
            JsonObject answer = new JsonObject();
            answer.addProperty("keepNum", s.filter("keeps", k -> anchorId.equals(str(k, "liveUserId")) && within(str(k, "createTime"), start, end)).size());
            answer.addProperty("likeNum", num(room, "likeNum"));
            // counted as the live orders list (getMyOrderList) shows them: the anchor's and its shop's
            answer.addProperty("orderNum", s.filter("orders", o -> sellerOrder(o, anchorId, merchantId) && within(str(o, "createTime"), start, end)).size());
            answer.addProperty("shareNum", num(room, "shareNum"));
            return answer;
        });

        // ---- audience management ----
        s.route("app/audience/get_audiences", r -> {
            String roomId = r.require("roomId");
            JsonArray records = new JsonArray();
            for (JsonElement m : BackendServer.page(s.filter("roomMembers", m -> roomId.equals(str(m, "roomId"))),
                    r.getInt("pageNo", 1), r.getInt("pageSize", 10))) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "audienceName", "forbidWords", "pullBlack"}) {
                    row.add(key, m.getAsJsonObject().get(key));
                }
                records.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("records", records);
            return answer;
        });
        // audienceId given: type 0 switches that viewer's forbidWords, type 1 its pullBlack;
        // otherwise the room's forbid-all switches and every viewer's forbidWords follows it
        s.route("app/audience/forbidWords", r -> {
            String audienceId = r.get("audienceId");
            if (audienceId != null && !audienceId.isEmpty()) {
                JsonObject member = s.find("roomMembers", "id", audienceId);
                if (member == null) throw new ApiError("观众不存在");
                String key = "1".equals(r.get("type")) ? "pullBlack" : "forbidWords";
                member.addProperty(key, 1 - num(member, key));
                return "";
            }
            JsonObject room = room(s, r.require("roomId"));
            int forbidAll = 1 - num(room, "forbidAll");
            room.addProperty("forbidAll", forbidAll);
            for (JsonObject m : s.filter("roomMembers", m -> str(room, "number").equals(str(m, "roomId")))) {
                m.addProperty("forbidWords", forbidAll);
            }
            return "";
        });
        // type 0: may the user speak (0) or is it forbidden (1); type 1: may it enter (0) or is it pulled black (1)
        s.route("app/audience/userForbid", r -> {
            JsonObject room = room(s, r.require("roomId"));
            JsonObject member = member(s, str(room, "number"), r.require("userId"));
            if ("1".equals(r.get("type"))) {
                return member != null && num(member, "pullBlack") == 1 ? "1" : "0";
            }
            return num(room, "forbidAll") == 1 || (member != null && num(member, "forbidWords") == 1) ? "1" : "0";
        });

        // ---- lists ----
        s.route("app/index/videoPage", r -> {
            String roomId = r.get("roomId", ""), userId = r.get("userId", "");
            boolean keep = "1".equals(r.get("keep"));
            int from = Math.max(0, r.getInt("num", 0)), size = 5;
            List<JsonObject> open = s.filter("rooms", room -> num(room, "isOpen") == 1 && !roomId.equals(str(room, "number"))
                    && (!keep || isKeep(s, userId, str(room, "anchorUserId"))));
            JsonArray list = new JsonArray();
            JsonObject first = s.find("rooms", "number", roomId);
            if (first != null) list.add(videoItem(s, first, userId)); // every page starts with it; the app drops repeats
            for (int i = from; i < open.size() && i < from + size; i++) {
                list.add(videoItem(s, open.get(i), userId));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("num", Math.min(open.size(), from + size));
            answer.add("goodsDtList", list);
            return answer;
        });
        s.route("app/live/selectRoom", r -> {
            String title = r.get("title", "");
            JsonArray records = new JsonArray();
            for (JsonElement e : BackendServer.page(s.filter("rooms", room -> str(room, "title").contains(title)),
                    r.getInt("pageNo", 1), r.getInt("pageSize", 10))) {
                JsonObject room = e.getAsJsonObject(), anchor = s.find("users", "id", str(room, "anchorUserId"));
                JsonObject row = new JsonObject();
                row.addProperty("number", str(room, "number"));
                row.addProperty("title", str(room, "title"));
                row.addProperty("img", str(room, "img"));
                row.addProperty("name", anchor == null ? "" : str(anchor, "name"));
                row.addProperty("imgPath", anchor == null ? "" : str(anchor, "imgPath"));
                row.addProperty("num", audienceCount(s, room));
                List<JsonObject> goods = bringGoods(s, str(room, "anchorUserId"), null);
                if (!goods.isEmpty()) {
                    for (String key : new String[]{"goodsName", "goodsLogo", "goodsPrice"}) row.add(key, goods.get(0).get(key));
                }
                records.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("records", records);
            return answer;
        });
        s.route("app/live/playbackLive", r -> {
            String streamId = r.require("streamId");
            return s.filter("playbacks", p -> streamId.equals(str(p, "streamId")));
        });

        // ---- goods on air ----
        s.route("app/good/getLiveGoods", r -> {
            JsonObject answer = new JsonObject();
            answer.add("list", liveGoodsList(s, r.require("userId"), null));
            String viewer = r.token == null ? null : s.tokens.get(r.token);
            answer.addProperty("carNum", viewer == null ? 0 : s.filter("cart", c -> viewer.equals(str(c, "userId"))).size());
            return answer;
        });
        s.route("app/good/upLiveGoods", r -> liveGoodsList(s, r.require("liveId"), r.get("endTime")));
        s.route("app/livebring/list", r -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : BackendServer.page(bringGoods(s, r.require("userId"), null), r.getInt("pageNo", 1), r.getInt("pageSize", 10))) {
                JsonObject goods = e.getAsJsonObject().deepCopy();
                goods.addProperty("isBring", 1);
                data.add(goods);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        s.route("app/livebring/top", r -> {
            JsonObject bring = bringRow(s, r);
            for (JsonObject b : s.filter("liveBring", b -> str(bring, "userId").equals(str(b, "userId")))) {
                b.addProperty("isTop", b == bring ? 1 : 0);
            }
            return "";
        });
        s.route("app/livebring/delete", r -> {
            s.table("liveBring").remove(bringRow(s, r));
            return "";
        });
        s.route("app/livebring/save", r -> {
            String userId = s.user(r).get("id").getAsString(), goodsId = r.require("goodsId");
            JsonObject goods = s.find("goods", "id", goodsId);
            if (goods == null) throw new ApiError("商品不存在");
            if (num(goods, "status") == 0 || num(goods, "isOn") == 1) throw new ApiError("商品审核中或已下架");
            if (!s.filter("liveBring", b -> userId.equals(str(b, "userId")) && goodsId.equals(str(b, "goodsId"))).isEmpty()) {
                throw new ApiError("该商品已在直播间");
            }
            JsonObject bring = new JsonObject();
            bring.addProperty("id", s.newId());
            bring.addProperty("goodsId", goodsId);
            bring.addProperty("userId", userId);
            bring.addProperty("isTop", 0);
            bring.addProperty("createTime", now());
            s.table("liveBring").add(bring);
            return "";
        });
        // type 1 the merchant's shop, 0 platform goods, 2 the user's agent goods, 3 its homemade goods
        s.route("app/livebring/choseList", r -> {
            String type = r.get("type", "0"), userId = r.get("userId", ""), merchantId = r.get("merchantId", "");
            return goodsPage(s, r, userId, s.filter("goods", g -> type.equals(str(g, "type"))
                    && ("1".equals(type) ? merchantId.equals(str(g, "merchantId")) && num(g, "isOn") == 0 : "0".equals(type) ? num(g, "status") == 1 : userId.equals(str(g, "userId")))), true);
        });
        s.route("app/livebring/areaBringList", r -> goodsPage(s, r, r.get("userId", ""),
                s.filter("goods", g -> "0".equals(str(g, "type")) && num(g, "status") == 1), false));

        // ---- orders of the live (shared path with the order management list) ----
        s.route("app/order/getMyOrderList", r -> {
            String anchorId = r.get("anchorUserId", ""), merchantId = r.get("merchantId", ""), since = r.get("liveBeginTime", ""), type = r.get("type", "");
            // the seller's orders: its shop's (merchantId) or its own goods' (anchorUserId); type is the status tab
            List<JsonObject> rows = s.filter("orders", o -> sellerOrder(o, anchorId, merchantId)
                    && (type.isEmpty() || type.equals(str(o, "orderType")))
                    && str(o, "createTime").compareTo(since) >= 0);
            JsonObject answer = new JsonObject();
            answer.add("data", BackendServer.page(rows, r.getInt("pageNum", 1), r.getInt("pageSize", 10)));
            return answer;
        });
    }

    // ---- helpers ----

    /** Appends a relay message to the room, wakes the waiting polls and answers its seq. */
    private static long message(BackendServer s, Request r, String roomId, String type, String role, String cmd, String msg) {
        JsonObject m = new JsonObject();
        long seq = s.newId();
        m.addProperty("seq", seq);
        m.addProperty("roomId", roomId);
        m.addProperty("type", type);
        m.addProperty("role", role);
        m.addProperty("cmd", cmd);
        m.addProperty("msg", msg);
        m.addProperty("userId", r.get("userId", ""));
        m.addProperty("userName", r.get("userName", ""));
        m.addProperty("userAvatar", r.get("userAvatar", ""));
        s.table("roomMessages").add(m);
        s.notifyAll();
        return seq;
    }

    private static JsonObject imMember(BackendServer s, String roomId, String userId) {
        List<JsonObject> rows = s.filter("imMembers", m -> roomId.equals(str(m, "roomId")) && userId.equals(str(m, "userId")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static JsonObject member(BackendServer s, String roomId, String userId) {
        List<JsonObject> rows = s.filter("roomMembers", m -> roomId.equals(str(m, "roomId")) && userId.equals(str(m, "userId")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static JsonObject room(BackendServer s, String number) throws ApiError {
        JsonObject room = s.find("rooms", "number", number);
        if (room == null) throw new ApiError("直播间不存在");
        return room;
    }

    private static String count(BackendServer s, Request r, String counter) throws ApiError {
        JsonObject room = s.find("rooms", "anchorUserId", r.require("liveUserId"));
        if (room == null) throw new ApiError("直播间不存在");
        room.addProperty(counter, num(room, counter) + 1);
        return "";
    }

    private static int audienceCount(BackendServer s, JsonObject room) {
        return s.filter("roomMembers", m -> str(room, "number").equals(str(m, "roomId")) && num(m, "inRoom") == 1).size();
    }

    private static boolean isKeep(BackendServer s, String userId, String anchorId) {
        return !s.filter("keeps", k -> userId.equals(str(k, "userId")) && anchorId.equals(str(k, "liveUserId"))).isEmpty();
    }

    static JsonObject videoItem(BackendServer s, JsonObject room, String userId) {
        JsonObject anchor = s.find("users", "id", str(room, "anchorUserId"));
        JsonObject item = new JsonObject();
        item.addProperty("number", str(room, "number"));
        item.addProperty("liveUserId", num(room, "anchorUserId"));
        item.addProperty("title", str(room, "title"));
        item.addProperty("name", anchor == null ? "" : str(anchor, "name"));
        item.addProperty("img", str(room, "img"));
        item.addProperty("playUrl", str(room, "playUrl"));
        item.addProperty("num", audienceCount(s, room));
        item.addProperty("isKeep", isKeep(s, userId, str(room, "anchorUserId")) ? 1 : 0);
        return item;
    }

    /** The anchor's goods on air (pinned first) as BringGoodsBean.DataBean rows, added up to the given time. */
    static List<JsonObject> bringGoods(BackendServer s, String anchorId, String until) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : s.filter("liveBring", b -> anchorId.equals(str(b, "userId"))
                && (until == null || until.isEmpty() || str(b, "createTime").compareTo(until) <= 0))) {
            JsonObject goods = s.find("goods", "id", str(b, "goodsId"));
            if (goods == null) continue;
            JsonObject row = new JsonObject();
            row.add("id", b.get("id"));
            row.add("goodsId", goods.get("id"));
            for (String key : new String[]{"goodsName", "goodsLogo", "goodsPrice", "inventory", "type"}) row.add(key, goods.get(key));
            row.add("isTop", b.get("isTop"));
            rows.add(num(b, "isTop") == 1 ? 0 : rows.size(), row);
        }
        return rows;
    }

    /** Goods on air as LiveRoomGoodsListBean.ListBean rows (id is the goods id). */
    private static JsonArray liveGoodsList(BackendServer s, String anchorId, String until) {
        JsonArray list = new JsonArray();
        for (JsonObject row : bringGoods(s, anchorId, until)) {
            JsonObject item = new JsonObject();
            item.add("id", row.get("goodsId"));
            for (String key : new String[]{"goodsName", "goodsLogo", "goodsPrice", "inventory", "type"}) item.add(key, row.get(key));
            item.addProperty("anchorUserId", anchorId);
            list.add(item);
        }
        return list;
    }

    private static JsonObject bringRow(BackendServer s, Request r) throws ApiError {
        JsonObject bring = s.find("liveBring", "id", r.require("id"));
        if (bring == null || !str(bring, "userId").equals(r.get("userId", ""))) throw new ApiError("直播商品不存在");
        return bring;
    }

    /** A page of goods with the user's isBring flag ({data: [...]}, id is the goods id). */
    private static JsonObject goodsPage(BackendServer s, Request r, String userId, List<JsonObject> goods, boolean withStatus) {
        JsonArray data = new JsonArray();
        for (JsonElement e : BackendServer.page(goods, r.getInt("pageNo", 1), r.getInt("pageSize", 10))) {
            JsonObject g = e.getAsJsonObject(), row = new JsonObject();
            for (String key : new String[]{"id", "goodsName", "goodsLogo", "goodsPrice", "inventory"}) row.add(key, g.get(key));
            row.add("goodsId", g.get("id"));
            row.addProperty("isBring", s.filter("liveBring", b -> userId.equals(str(b, "userId")) && str(g, "id").equals(str(b, "goodsId"))).isEmpty() ? 0 : 1);
            if (withStatus) row.addProperty("status", num(g, "status"));
            data.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    /** An order the seller sees: its shop's (merchantId) or its own goods' (anchorUserId), not deleted by the seller. */
    private static boolean sellerOrder(JsonObject o, String anchorId, String merchantId) {
        return ((!anchorId.isEmpty() && anchorId.equals(str(o, "anchorUserId"))) || (!merchantId.isEmpty() && merchantId.equals(str(o, "merchantId"))))
                && num(o, "merchantDel") == 0;
    }

    private static boolean within(String time, String start, String end) {
        return !time.isEmpty() && time.compareTo(start) >= 0 && time.compareTo(end) <= 0;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
