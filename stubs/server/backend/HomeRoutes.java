package backend;

import static backend.LiveRoutes.num;
import static backend.LiveRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: what the start and the home tab read (home tabs and the room grid,
 * banners, the category tree, hot goods, the user's profile).
 *
 * Tables: categories {id, parentId ("0" top level), categoryName, imgPath}; banners {id, type
 * ("2" home, "1" category page), categoryId, imgPath, ctype ("1" goods, "2" article, "3" anchor
 * shop), businessId, content}; rooms get categoryId (a top-level category); goods get isHot, des,
 * goodsOrgprice, sales. Read: users, keeps, liveBring (the cart is ShopRoutes').
 */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(final BackendServer s) {
        // 首页标签(一级分类)和第一个标签的直播间
        s.route("app/index/index", r -> {
            JsonArray tabs = new JsonArray();
            for (JsonObject c : children(s, "0")) {
                JsonObject tab = new JsonObject();
                tab.add("id", c.get("id"));
                tab.add("categoryName", c.get("categoryName"));
                tabs.add(tab);
            }
            JsonObject answer = new JsonObject();
            answer.add("categoryList", tabs);
            String first = tabs.size() == 0 ? "" : str(tabs.get(0).getAsJsonObject(), "id");
            answer.add("roomList", roomRecords(s, rooms(s, first), r.get("userId", "")));
            return answer;
        });
        // 首页直播间列表: 分类下的直播间, 在播的在前, 分页
        s.route("app/index/goodsList", r -> {
            List<JsonObject> rooms = rooms(s, r.get("categoryId", ""));
            int size = r.getInt("pageSize", 10);
            JsonObject answer = new JsonObject();
            answer.add("records", roomRecords(s, BackendServer.page(rooms, r.getInt("pageNo", 1), size), r.get("userId", "")));
            answer.addProperty("total", rooms.size());
            answer.addProperty("pages", BackendServer.totalPages(rooms.size(), size));
            return answer;
        });
        // type "2" 首页轮播, "1" 分类页轮播(parentId 为分类)
        s.route("app/banner/getList", r -> {
            String type = r.get("type", "2"), parentId = r.get("parentId", "");
            JsonArray list = new JsonArray();
            for (JsonObject b : s.filter("banners", b -> type.equals(str(b, "type"))
                    && (parentId.isEmpty() || parentId.equals(str(b, "categoryId"))))) {
                JsonObject row = b.deepCopy();
                row.addProperty("imgPath", image(s, str(b, "imgPath")));
                list.add(row);
            }
            return list;
        });
        // 无 parentId: 一级分类树(children 两层); 有 parentId: 它的下一级
        s.route("app/category/getList", r -> {
            String parentId = r.get("parentId", "");
            JsonArray list = new JsonArray();
            for (JsonObject c : children(s, parentId.isEmpty() ? "0" : parentId)) {
                list.add(parentId.isEmpty() ? tree(s, c, 2) : category(s, c));
            }
            return list;
        });
        // type "1" 热卖; goodsName 搜索(记入搜索历史); orderBy 价格、sales 销量: "1" 升序 "2" 降序
        s.route("app/goods/getHotList", r -> {
            String name = r.get("goodsName", ""), orderBy = r.get("orderBy", ""), sales = r.get("sales", "");
            boolean hot = "1".equals(r.get("type"));
            GoodsRoutes.recordSearch(s, r.get("userId", ""), name);
            List<JsonObject> goods = s.filter("goods", g -> num(g, "status") == 1
                    && str(g, "goodsName").contains(name) && (!hot || num(g, "isHot") == 1));
            String key = !orderBy.isEmpty() ? "goodsPrice" : !sales.isEmpty() ? "sales" : null;
            if (key != null) {
                Comparator<JsonObject> order = Comparator.comparingDouble(g -> g.has(key) ? g.get(key).getAsDouble() : 0);
                goods.sort("2".equals(orderBy.isEmpty() ? sales : orderBy) ? order.reversed() : order);
            }
            JsonArray data = new JsonArray();
            for (JsonElement e : BackendServer.page(goods, r.getInt("pageNum", 1), r.getInt("pageSize", 10))) {
                JsonObject g = e.getAsJsonObject(), row = new JsonObject();
                for (String field : new String[]{"id", "goodsName", "des", "goodsPrice", "goodsOrgprice"}) row.add(field, g.get(field));
                row.addProperty("goodsLogo", image(s, str(g, "goodsLogo")));
                data.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        // 用户信息(UserInfoEntity), 关注数和粉丝数由关注表算出
        s.route("app/login/getUser", r -> {
            JsonObject user = UserRoutes.profile(s, s.user(r));
            user.addProperty("imgPath", image(s, str(user, "imgPath")));
            return user;
        });
    }

    /** Rooms of the category (all when none is given), open rooms first. */
    private static List<JsonObject> rooms(BackendServer s, String categoryId) {
        List<JsonObject> rooms = s.filter("rooms", room -> categoryId == null || categoryId.isEmpty() || categoryId.equals(str(room, "categoryId")));
        rooms.sort(Comparator.comparingInt(room -> -num(room, "isOpen")));
        return rooms;
    }

    /** Rooms as HomeLiveListBean.RecordsBean rows: the room, its anchor and its first goods on air. */
    private static JsonArray roomRecords(BackendServer s, Iterable<?> rooms, String userId) {
        JsonArray records = new JsonArray();
        for (Object o : rooms) {
            JsonObject room = (JsonObject) o, row = LiveRoutes.videoItem(s, room, userId);
            JsonObject anchor = s.find("users", "id", str(room, "anchorUserId"));
            row.addProperty("img", image(s, str(room, "img")));
            row.addProperty("imgPath", anchor == null ? "" : image(s, str(anchor, "imgPath")));
            row.addProperty("liveTime", str(room, "startTime"));
            List<JsonObject> goods = LiveRoutes.bringGoods(s, str(room, "anchorUserId"), null);
            if (!goods.isEmpty()) {
                row.add("goodsId", goods.get(0).get("goodsId"));
                row.add("goodsName", goods.get(0).get("goodsName"));
                row.addProperty("goodsLogo", image(s, str(goods.get(0), "goodsLogo")));
                row.add("goodsPrice", goods.get(0).get("goodsPrice"));
            }
            records.add(row);
        }
        return records;
    }

    private static List<JsonObject> children(BackendServer s, String parentId) {
        return s.filter("categories", c -> parentId.equals(str(c, "parentId")));
    }

    private static JsonObject category(BackendServer s, JsonObject c) {
        JsonObject row = new JsonObject();
        row.addProperty("id", num(c, "id"));
        row.add("categoryName", c.get("categoryName"));
        row.addProperty("imgPath", image(s, str(c, "imgPath")));
        return row;
    }

    /** The category with its children, depth levels down. */
    private static JsonObject tree(BackendServer s, JsonObject c, int depth) {
        JsonObject row = category(s, c);
        if (depth > 0) {
            JsonArray children = new JsonArray();
            for (JsonObject child : children(s, str(c, "id"))) children.add(tree(s, child, depth - 1));
            row.add("children", children);
        }
        return row;
    }

    private static byte[] solid(int rgb) {
        BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 120, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * A picture path of the seed as the URL that serves it: "files/seed/<rrggbb>.png" is a plain
     * picture of that colour, kept by the stand-in (as an uploaded file) the first time it is named.
     */
    static String image(BackendServer s, String path) {
        if (!path.startsWith("files/")) return path;
        String name = path.substring("files/".length());
        if (s.storedFile(name) == null && name.matches("seed/[0-9a-f]{6}\\.png")) {
            return s.store(name, solid(Integer.parseInt(name.substring(5, 11), 16)));
        }
        return s.url() + path;
    }
}
