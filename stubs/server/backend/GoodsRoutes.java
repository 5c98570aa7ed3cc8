package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

import backend.BackendServer.ApiError;

import static backend.LiveRoutes.num;
import static backend.LiveRoutes.str;

/**
 * Part of the backend stand-in: goods lists by category, the search history, lessons of
 * the live-course categories and the merchants' shops.
 *
 * Tables: merchants {id, name, logo, classifyName, introduce}; searchHistory {userId, searchName},
 * newest first (HomeRoutes' goods search records into it). Read: categories, goods {id, goodsName,
 * goodsLogo, des, goodsPrice, goodsOrgprice, sales, categoryId, merchantId, status; a lesson also has
 * liveUserId (its anchor) and liveTime}, users, rooms, keeps, orders {userId, goodsId, status (0 unpaid)}.
 * Sorting: orderBy 1 price rising, 2 price falling.
 */
final class GoodsRoutes {

    private static final String[] GOODS_FIELDS = {"id", "goodsName", "goodsLogo", "des", "goodsPrice", "goodsOrgprice"};

    private GoodsRoutes() {
    }

    static void register(final BackendServer s) {
        s.route("app/goods/getPageList", r -> {
            String categoryId = r.get("categoryId", "");
            boolean sub = "1".equals(r.get("isSubAllData"));
            List<JsonObject> rows = s.filter("goods", g -> num(g, "status") == 1
                    && (sub ? under(s, str(g, "categoryId"), categoryId) : categoryId.equals(str(g, "categoryId"))));
            sort(rows, r.get("orderBy"));
            return data("data", goodsPage(rows, r.getInt("pageNum", 1), r.getInt("pageSize", 10)));
        });
        // the lessons of a category (under a live-course category), or of every category without one
        s.route("app/good/getCategoryGoods", r -> {
            String categoryId = r.get("categoryId", ""), title = r.get("title", ""), userId = r.get("userId", "");
            List<JsonObject> rows = s.filter("goods", g -> !str(g, "liveUserId").isEmpty() && str(g, "goodsName").contains(title)
                    && (categoryId.isEmpty() || under(s, str(g, "categoryId"), categoryId)));
            JsonArray records = new JsonArray();
            for (JsonElement e : BackendServer.page(rows, r.getInt("pageNo", 1), r.getInt("pageSize", 10))) {
                records.add(lesson(s, e.getAsJsonObject(), userId));
            }
            return data("records", records);
        });
        s.route("app/goods/getHistoryList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject h : history(s, r.require("userId"))) {
                JsonObject row = new JsonObject();
                row.add("searchName", h.get("searchName"));
                list.add(row);
            }
            return list;
        });
        s.route("app/goods/clearHistory", r -> {
            s.table("searchHistory").removeAll(history(s, r.require("userId")));
            return "";
        });
        s.route("app/merchant/info", r -> {
            JsonObject merchant = s.find("merchants", "id", r.require("merchantId"));
            if (merchant == null) throw new ApiError("店铺不存在");
            return merchant;
        });
        // the shop page: the merchant's goods on sale (passed review, not taken off the shelf)
        s.route("app/merchant/getPageList", r -> {
            String merchantId = r.require("merchantId");
            List<JsonObject> rows = s.filter("goods", g -> num(g, "status") == 1 && num(g, "isOn") == 0 && merchantId.equals(str(g, "merchantId")));
            return data("list", data("data", goodsPage(rows, r.getInt("pageNum", 1), r.getInt("pageSize", 10))));
        });
    }

    /** A goods search by name: kept per user, newest first, each name once. */
    static void recordSearch(BackendServer s, String userId, String name) {
        if (userId.isEmpty() || name.trim().isEmpty()) return;
        s.table("searchHistory").removeIf(h -> userId.equals(str(h, "userId")) && name.equals(str(h, "searchName")));
        JsonObject h = new JsonObject();
        h.addProperty("userId", userId);
        h.addProperty("searchName", name);
        s.table("searchHistory").add(0, h);
    }

    private static List<JsonObject> history(BackendServer s, String userId) {
        return s.filter("searchHistory", h -> userId.equals(str(h, "userId")));
    }

    /** Is the category the given one or below it? */
    private static boolean under(BackendServer s, String categoryId, String ancestor) {
        for (int depth = 0; !categoryId.isEmpty() && !"0".equals(categoryId) && depth < 5; depth++) {
            if (categoryId.equals(ancestor)) return true;
            JsonObject c = s.find("categories", "id", categoryId);
            categoryId = c == null ? "" : str(c, "parentId");
        }
        return false;
    }

    private static void sort(List<JsonObject> rows, String orderBy) {
        if ("1".equals(orderBy) || "2".equals(orderBy)) {
            Comparator<JsonObject> by = Comparator.comparingDouble(g -> g.get("goodsPrice").getAsDouble());
            rows.sort("2".equals(orderBy) ? by.reversed() : by);
        }
    }

    private static JsonArray goodsPage(List<JsonObject> rows, int pageNo, int pageSize) {
        JsonArray page = new JsonArray();
        for (JsonElement e : BackendServer.page(rows, pageNo, pageSize)) {
            JsonObject row = new JsonObject();
            for (String key : GOODS_FIELDS) {
                if (e.getAsJsonObject().has(key)) row.add(key, e.getAsJsonObject().get(key));
            }
            page.add(row);
        }
        return page;
    }

    /** A lesson as HomeLiveListBean.RecordsBean: the lesson, its anchor's room, and isPay "1" once the user paid for it. */
    private static JsonObject lesson(BackendServer s, JsonObject g, String userId) {
        String anchorId = str(g, "liveUserId"), goodsId = str(g, "id");
        JsonObject anchor = s.find("users", "id", anchorId), room = s.find("rooms", "anchorUserId", anchorId);
        JsonObject row = new JsonObject();
        row.addProperty("number", anchor == null ? "" : str(anchor, "num"));
        row.addProperty("liveUserId", num(g, "liveUserId"));
        row.add("title", g.get("goodsName"));
        row.addProperty("img", room == null ? str(g, "goodsLogo") : str(room, "img"));
        row.addProperty("name", anchor == null ? "" : str(anchor, "name"));
        row.addProperty("imgPath", anchor == null ? "" : str(anchor, "imgPath"));
        row.addProperty("num", room == null ? 0 : num(room, "peopleNum"));
        row.addProperty("isKeep", s.filter("keeps", k -> userId.equals(str(k, "userId")) && anchorId.equals(str(k, "liveUserId"))).isEmpty() ? 0 : 1);
        row.add("goodsId", g.get("id"));
        for (String key : new String[]{"goodsName", "goodsLogo", "goodsPrice", "liveTime"}) row.add(key, g.get(key));
        // paid: an order of the user with this lesson, past 待付款 and not closed or refunded (orderType 1-4)
        boolean paid = !s.filter("orders", o -> userId.equals(str(o, "userId")) && num(o, "orderType") >= 1 && num(o, "orderType") <= 4
                && o.has("goods") && hasLine(o.getAsJsonArray("goods"), goodsId)).isEmpty();
        row.addProperty("isPay", paid ? "1" : "0");
        return row;
    }

    private static boolean hasLine(JsonArray lines, String goodsId) {
        for (JsonElement line : lines) {
            if (goodsId.equals(str(line.getAsJsonObject(), "goodsId"))) return true;
        }
        return false;
    }

    private static JsonObject data(String key, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.add(key, value);
        return answer;
    }
}
