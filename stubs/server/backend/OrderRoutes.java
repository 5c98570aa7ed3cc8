package backend;

import static backend.LiveRoutes.now;
import static backend.LiveRoutes.num;
import static backend.LiveRoutes.str;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer.ApiError;
import backend.BackendServer.Request;

/**
 * Part of the backend stand-in: what buyers and sellers do with placed orders (the buyer's lists by
 * status, cancel, delete, receipt, refund request, reminder; the seller's shipping, refund agreement
 * or refusal, cancel, delete) and the shop's figures computed from its orders.
 *
 * Tables: orders as ShopRoutes places them (orderType 0 待付款, 1 待发货, 2 待收货, 3 待评论, 4 交易完成,
 * 5 已关闭, 6 退款中, 7 已退款, 8 退款失败), plus what happens to them here: company, ydh (waybill),
 * updateTime (shipped), reason (the buyer's refund reason), refundFrom (the status the refund was
 * asked from), remark (the seller's refusal), refundTime, userDel / merchantDel (hidden from the
 * buyer's / the seller's lists). messages (a reminder to ship goes to the seller's messages).
 * The seller of an order: the user whose merchantId is the order's merchantId, or its anchorUserId.
 */
final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(final BackendServer s) {
        // ---- buyer ----
        s.route("app/order/getOrderList", r -> {
            String userId = str(s.user(r), "id"), type = r.get("type", "");
            List<JsonObject> rows = s.filter("orders", o -> userId.equals(str(o, "userId")) && num(o, "userDel") == 0
                    && (type.isEmpty() || type.equals(str(o, "orderType"))));
            rows.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
            JsonObject answer = new JsonObject();
            answer.add("data", BackendServer.page(rows, r.getInt("pageNum", 1), r.getInt("pageSize", 10)));
            return answer;
        });
        // the buyer cancels an unpaid order; the seller may also cancel a paid one it won't ship (the money goes back)
        s.route("app/order/cancel", r -> {
            JsonObject user = s.tokenUser(r), o = order(s, r);
            boolean buyer = isBuyer(user, o), seller = isSeller(user, o);
            if (!buyer && !seller) throw new ApiError("订单不存在");
            int from = status(o, seller ? new int[]{0, 1} : new int[]{0});
            o.addProperty("orderType", from == 0 ? 5 : 7);
            if (from == 1) o.addProperty("refundTime", now());
            return "";
        });
        s.route("app/order/delOrder", r -> {
            JsonObject o = buyerOrder(s, r);
            status(o, 3, 4, 5, 7, 8);
            o.addProperty("userDel", 1);
            return "";
        });
        // type 4: receipt of a shipped order; type 6: a refund request with its reason, status = the status the buyer saw
        s.route("app/order/confirm", r -> {
            JsonObject o = buyerOrder(s, r);
            String type = r.get("type", "");
            if ("4".equals(type)) {
                if (num(o, "orderType") != 2 && !(num(o, "orderType") == 8 && o.has("ydh"))) throw refused();
                o.addProperty("orderType", 4);
            } else if ("6".equals(type)) {
                String reason = r.require("reason");
                if (!r.get("status", "").equals(str(o, "orderType"))) throw refused();
                int from = status(o, 1, 2, 8);
                o.addProperty("refundFrom", from == 8 ? num(o, "refundFrom") : from);
                o.addProperty("orderType", 6);
                o.addProperty("reason", reason);
                o.remove("remark");
            } else {
                throw new ApiError("不支持的操作");
            }
            return "";
        });
        s.route("app/order/remind", r -> {
            JsonObject o = buyerOrder(s, r);
            status(o, 1);
            JsonObject seller = seller(s, o), msg = new JsonObject();
            if (seller == null) return ""; // 平台自营: the platform ships, no one's messages
            msg.addProperty("id", s.newId());
            msg.add("userId", seller.get("id"));
            msg.addProperty("title", "发货提醒");
            msg.addProperty("content", str(o, "userName") + "提醒您尽快发货，订单号：" + str(o, "orderNo"));
            msg.addProperty("createTime", now());
            s.table("messages").add(msg);
            return "";
        });

        // ---- seller ----
        s.route("app/order/sendGoods", r -> {
            JsonObject o = sellerOrder(s, r);
            String company = r.require("company"), ydh = r.require("ydh");
            status(o, 1);
            o.addProperty("orderType", 2);
            o.addProperty("company", company);
            o.addProperty("ydh", ydh);
            o.addProperty("updateTime", now());
            return "";
        });
        s.route("app/order/refund", r -> {
            JsonObject o = sellerOrder(s, r);
            status(o, 6);
            o.addProperty("orderType", 7);
            o.addProperty("refundTime", now());
            return "";
        });
        s.route("app/order/norefund", r -> {
            JsonObject o = sellerOrder(s, r);
            String remark = r.require("remark");
            status(o, 6);
            o.addProperty("orderType", 8);
            o.addProperty("remark", remark);
            return "";
        });
        s.route("app/order/delOrderByJy", r -> {
            JsonObject o = sellerOrder(s, r);
            status(o, 3, 4, 5, 7);
            o.addProperty("merchantDel", 1);
            return "";
        });
        // type 1: the shop of merchantId, else the anchor userId's own goods. money: settled (received) orders;
        // freezeMoney: paid orders not settled yet; num: paid orders not closed or refunded; todayMoney: those paid today
        s.route("app/merchant/operation", r -> {
            boolean shop = "1".equals(r.get("type"));
            JsonObject user = s.user(r);
            String userId = str(user, "id"), merchantId = r.get("merchantId", "");
            if (shop && !merchantId.equals(str(user, "merchantId"))) throw new ApiError("店铺不存在");
            double money = 0, freeze = 0, today = 0;
            int count = 0;
            for (JsonObject o : s.filter("orders", o -> shop ? merchantId.equals(str(o, "merchantId")) : userId.equals(str(o, "anchorUserId")))) {
                int st = num(o, "orderType");
                double total = o.get("totalMoney").getAsDouble();
                if (st == 0 || st == 5 || st == 7) continue;
                count++;
                if (st == 3 || st == 4) money += total;
                else freeze += total;
                if (str(o, "payTime").startsWith(now().substring(0, 10))) today += total;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("money", Math.round(money * 100) / 100.0);
            answer.addProperty("freezeMoney", Math.round(freeze * 100) / 100.0);
            answer.addProperty("todayMoney", Math.round(today * 100) / 100.0);
            answer.addProperty("num", count);
            return answer;
        });
    }

    private static JsonObject order(BackendServer s, Request r) throws ApiError {
        JsonObject o = s.find("orders", "id", r.require("orderId"));
        if (o == null) throw new ApiError("订单不存在");
        return o;
    }

    private static JsonObject buyerOrder(BackendServer s, Request r) throws ApiError {
        JsonObject o = order(s, r);
        if (!isBuyer(s.tokenUser(r), o)) throw new ApiError("订单不存在");
        return o;
    }

    private static JsonObject sellerOrder(BackendServer s, Request r) throws ApiError {
        JsonObject o = order(s, r);
        if (!isSeller(s.tokenUser(r), o)) throw new ApiError("订单不存在");
        return o;
    }

    private static boolean isBuyer(JsonObject user, JsonObject o) {
        return str(user, "id").equals(str(o, "userId"));
    }

    private static boolean isSeller(JsonObject user, JsonObject o) {
        return str(user, "id").equals(str(o, "anchorUserId"))
                || (!str(o, "merchantId").isEmpty() && str(o, "merchantId").equals(str(user, "merchantId")));
    }

    private static JsonObject seller(BackendServer s, JsonObject o) {
        return !str(o, "merchantId").isEmpty() ? s.find("users", "merchantId", str(o, "merchantId")) : s.find("users", "id", str(o, "anchorUserId"));
    }

    /** The order's status when it is one of the allowed ones; refused otherwise. */
    private static int status(JsonObject o, int... allowed) throws ApiError {
        int st = num(o, "orderType");
        if (Arrays.stream(allowed).noneMatch(a -> a == st)) throw refused();
        return st;
    }

    private static ApiError refused() {
        return new ApiError("订单状态已改变，请刷新");
    }
}
