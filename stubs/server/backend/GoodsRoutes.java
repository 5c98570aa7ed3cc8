package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import backend.BackendServer.ApiError;
import backend.BackendServer.Request;

import static backend.LiveRoutes.num;
import static backend.LiveRoutes.str;

/**
 * Part of the backend stand-in: categories, goods lists and search, the search history, lessons of
 * the live-course categories and the merchants' shops.
 *
 * Tables: categories {id, parentId (0 top level), categoryName, imgPath}; banners {type (1 category,
 * 2 home), parentId (category id), imgPath, ctype (1 goods, 2 article, 3 shop), businessId, content};
 * merchants {id, name, logo, classifyName, introduce}; searchHistory {userId, searchName}, newest
 * first. Read: goods {id, goodsName, goodsLogo, des, goodsPrice, goodsOrgprice, sales, categoryId,
 * merchantId, status; a lesson also has liveUserId (its anchor) and liveTime}, users, rooms, keeps,
 * cart {userId, goodsId, goodsNum}, orders {userId, goodsId, status (0 unpaid)}.
 * Sorting: orderBy 1 price rising, 2 price falling; sales 1 sales rising, 2 falling.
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
            sort(rows, r.get("orderBy"), null);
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
        s.route("app/merchant/getPageList", r -> {
            String merchantId = r.require("merchantId");
            List<JsonObject> rows = s.filter("goods", g -> num(g, "status") == 1 && merchantId.equals(str(g, "merchantId")));
            return data("list", data("data", goodsPage(rows, r.getInt("pageNum", 1), r.getInt("pageSize", 10))));
        });

        // TEMP until HomeRoutes: the home issue's paths, as far as these lists need them
        s.route("app/category/getList", r -> {
            String parentId = r.get("parentId");
            if (parentId != null) {
                return children(s, parentId);
            }
            JsonArray tree = new JsonArray();
            for (JsonElement top : children(s, "0")) {
                JsonArray second = new JsonArray();
                for (JsonElement c : children(s, str(top.getAsJsonObject(), "id"))) {
                    c.getAsJsonObject().add("children", children(s, str(c.getAsJsonObject(), "id")));
                    second.add(c);
                }
                top.getAsJsonObject().add("children", second);
                tree.add(top);
            }
            return tree;
        });
        s.route("app/banner/getList", r -> {
            String type = r.get("type", ""), parentId = r.get("parentId");
            return s.filter("banners", b -> type.equals(str(b, "type")) && (parentId == null || parentId.equals(str(b, "parentId"))));
        });
        s.route("app/goods/getHotList", r -> {
            String name = r.get("goodsName", "");
            recordSearch(s, r.get("userId", ""), name);
            List<JsonObject> rows = s.filter("goods", g -> num(g, "status") == 1 && str(g, "goodsName").contains(name));
            sort(rows, r.get("orderBy"), "1".equals(r.get("type")) ? "2" : r.get("sales"));
            return data("data", goodsPage(rows, r.getInt("pageNum", 1), r.getInt("pageSize", 10)));
        });
        s.route("app/car/carListbyGroup", r -> {
            String userId = r.require("userId");
            JsonArray groups = new JsonArray();
            for (JsonObject c : s.filter("cart", c -> userId.equals(str(c, "userId")))) {
                JsonObject goods = s.find("goods", "id", str(c, "goodsId"));
                if (goods == null) continue;
                String shop = str(goods, "merchantId");
                JsonObject group = null;
                for (JsonElement e : groups) {
                    if (shop.equals(str(e.getAsJsonObject(), "shop"))) group = e.getAsJsonObject();
                }
                if (group == null) {
                    JsonObject merchant = s.find("merchants", "id", shop);
                    group = new JsonObject();
                    group.addProperty("shop", shop);
                    group.addProperty("businessId", merchant == null ? 0 : num(merchant, "id"));
                    group.addProperty("type", merchant == null ? 0 : 1);
                    group.addProperty("name", merchant == null ? "自营" : str(merchant, "name"));
                    group.add("goodsCarDTOS", new JsonArray());
                    groups.add(group);
                }
                JsonObject line = new JsonObject();
                line.add("carId", c.get("id"));
                line.add("goodsName", goods.get("goodsName"));
                line.add("goodsLogo", goods.get("goodsLogo"));
                line.add("goodsPrice", goods.get("goodsPrice"));
                line.addProperty("goodsNo", num(c, "goodsNum"));
                group.getAsJsonArray("goodsCarDTOS").add(line);
            }
            return groups;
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

    private static JsonArray children(BackendServer s, String parentId) {
        JsonArray list = new JsonArray();
        for (JsonObject c : s.filter("categories", c -> parentId.equals(str(c, "parentId")))) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "categoryName", "imgPath"}) row.add(key, c.get(key));
            list.add(row);
        }
        return list;
    }

    private static void sort(List<JsonObject> rows, String orderBy, String sales) {
        Comparator<JsonObject> by = null;
        if ("1".equals(orderBy) || "2".equals(orderBy)) {
            by = Comparator.comparingDouble(g -> g.get("goodsPrice").getAsDouble());
            if ("2".equals(orderBy)) by = by.reversed();
        } else if ("1".equals(sales) || "2".equals(sales)) {
            by = Comparator.comparingInt(g -> num(g, "sales"));
            if ("2".equals(sales)) by = by.reversed();
        }
        if (by != null) rows.sort(by);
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
        boolean paid = !s.filter("orders", o -> userId.equals(str(o, "userId")) && goodsId.equals(str(o, "goodsId")) && num(o, "status") != 0).isEmpty();
        row.addProperty("isPay", paid ? "1" : "0");
        return row;
    }

    private static JsonObject data(String key, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.add(key, value);
        return answer;
    }
}
