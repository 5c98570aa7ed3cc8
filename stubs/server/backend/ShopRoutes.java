package backend;

import static backend.LiveRoutes.now;
import static backend.LiveRoutes.num;
import static backend.LiveRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.ApiError;
import backend.BackendServer.Request;

/**
 * Part of the backend stand-in: goods details and specs, the cart, placing orders (buy now and
 * cart checkout), the payment parameters, addresses and coupons.
 *
 * Tables: goods (as LiveRoutes reads them, plus goodsImgs, des, desInfo, goodsOrgprice, sales,
 * express (fare per order line), goodsRate/shareRate (% earned by bringing/sharing), qq and specJson:
 * the app's own spec format, [{keyName "颜色:白色 容量:350ml", price, storeCount}], kept as an array
 * or as the string the app sends); cart {id, userId, goodsId, specKey, num, createTime};
 * orders {id, orderNo, userId, userName, orderType, type, isMerge, mergeId, merchantId,
 * anchorUserId, shopName, goodsName, goodsLogo, goodsPrice, goodsNum, total, totalMoney, express,
 * couponId, couponMoney, consignee, phoneNumber, address, payType, createTime, payTime,
 * goods [{goodsId, specKey, keyName, goodsName, goodsLogo, goodsPrice, num}]};
 * orderMerges {id, orderNo, userId, orderIds, totalMoney, createTime} (one payment for the orders of
 * a cart checkout that spans shops); addresses {id, userId, consignee, tel, area, address, isDefault};
 * coupons {couponId, userId, name, money, useLimit, beginTime, endTime, status (0 unused, 1 used;
 * an unused one past endTime answers 2, expired)}.
 * orderType (the status the order lists filter on): 0 待付款, 1 待发货 (paid), 2 待收货, 3 待评论,
 * 4 交易完成, 5 已关闭, 6 退款中, 7 已退款, 8 退款失败. Orders are placed unpaid; nothing here pays them.
 * A spec value's id is its place (from 1) among all values of the goods' specJson, in order of
 * first appearance; a specKey joins one id per spec name with "_".
 * Seller of a goods: goods type 1 (shop) → seller type 1, the merchant; 2/3 (agent/homemade) → 2,
 * the anchor (userId); 0 (platform) → 0, 平台自营.
 */
final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(final BackendServer s) {
        // ---- goods ----
        s.route("app/goods/goodsInfo", r -> details(s, goods(s, r.require("id"))));
        s.route("app/goods/goodsInfoByDh", r -> {
            JsonObject g = goods(s, r.require("id")), answer = details(s, g);
            answer.addProperty("dhMoney", money(num(g, "goodsRate") * price(g) / 100));
            answer.addProperty("shareMoney", money(num(g, "shareRate") * price(g) / 100));
            return answer;
        });
        s.route("app/goods/getSpecList", r -> {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, List<String[]>> spec : specValues(goods(s, r.require("goodsId"))).entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("name", spec.getKey());
                JsonArray values = new JsonArray();
                for (String[] value : spec.getValue()) {
                    JsonObject v = new JsonObject();
                    v.addProperty("id", Integer.parseInt(value[0]));
                    v.addProperty("item", value[1]);
                    values.add(v);
                }
                group.add("spevValueList", values);
                list.add(group);
            }
            return list;
        });
        s.route("app/goods/getPrice", r -> {
            JsonObject g = goods(s, r.require("goodsId"));
            return String.valueOf(price(g, sku(g, r.get("specKey", ""))));
        });

        // ---- cart ----
        s.route("app/car/addCar", r -> {
            String userId = str(s.user(r), "id");
            JsonObject g = onSale(s, r.require("goodsId"));
            String specKey = r.get("specKey", "");
            JsonObject sku = sku(g, specKey);
            int add = Math.max(1, r.getInt("goodsNum", 1));
            List<JsonObject> same = s.filter("cart", c -> userId.equals(str(c, "userId")) && str(g, "id").equals(str(c, "goodsId"))
                    && specKey.equals(str(c, "specKey")));
            JsonObject row = same.isEmpty() ? null : same.get(0);
            int num = add + (row == null ? 0 : num(row, "num"));
            checkStock(g, sku, num);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", s.newId());
                row.addProperty("userId", userId);
                row.addProperty("goodsId", str(g, "id"));
                row.addProperty("specKey", specKey);
                row.addProperty("createTime", now());
                s.table("cart").add(row);
            }
            row.addProperty("num", num);
            return "";
        });
        s.route("app/car/carListbyGroup", r -> {
            String userId = str(s.user(r), "id");
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject c : s.filter("cart", c -> userId.equals(str(c, "userId")))) {
                JsonObject g = s.find("goods", "id", str(c, "goodsId"));
                if (g == null) continue;
                JsonObject group = groups.computeIfAbsent(sellerType(g) + "/" + sellerId(g), k -> shop(s, g, "goodsCarDTOS"));
                JsonObject sku = skuOrNull(g, str(c, "specKey"));
                double price = price(g, sku);
                JsonObject item = new JsonObject();
                item.add("carId", c.get("id"));
                item.add("goodsName", g.get("goodsName"));
                item.add("goodsLogo", g.get("goodsLogo"));
                item.addProperty("keyName", sku == null ? "" : str(sku, "keyName"));
                item.addProperty("goodsPrice", price);
                item.addProperty("goodsNo", num(c, "num"));
                item.addProperty("goodsTotalPrice", String.valueOf(money(price * num(c, "num"))));
                group.getAsJsonArray("goodsCarDTOS").add(item);
            }
            return new ArrayList<>(groups.values());
        });
        s.route("app/car/changeCarNum", r -> {
            JsonObject c = cartRow(s, r, r.require("carId"));
            JsonObject g = goods(s, str(c, "goodsId"));
            int num = r.getInt("num", 0);
            if (num < 1) throw new ApiError("数量不能小于1");
            checkStock(g, skuOrNull(g, str(c, "specKey")), num);
            c.addProperty("num", num);
            return "";
        });
        s.route("app/car/deleteCars", r -> {
            for (String id : r.require("carIds").split(",")) {
                s.table("cart").remove(cartRow(s, r, id.trim()));
            }
            return "";
        });

        // ---- confirm and place orders ----
        s.route("app/order/confirmOrder", r -> {
            JsonObject user = s.user(r), g = onSale(s, r.require("goodsId")), sku = sku(g, r.get("specKey", ""));
            int num = Math.max(1, r.getInt("goodsNum", 1));
            checkStock(g, sku, num);
            JsonObject answer = defaultAddress(s, user);
            JsonObject line = line(g, sku, num);
            line.addProperty("goodsPrice", String.valueOf(price(g, sku)));
            line.addProperty("num", String.valueOf(num));
            line.addProperty("express", express(g));
            JsonArray lines = new JsonArray();
            lines.add(line);
            answer.addProperty("total", num);
            answer.addProperty("totalMoney", String.format("%.2f", price(g, sku) * num + express(g)));
            answer.addProperty("express", express(g));
            answer.add("orderGoodsDTOS", lines);
            return answer;
        });
        s.route("app/order/getOrder", r -> {
            JsonObject user = s.user(r), answer = defaultAddress(s, user);
            JsonArray groups = new JsonArray();
            double total = 0, fare = 0;
            for (List<JsonObject> rows : cartGroups(s, r, r.require("jsonstr"))) {
                JsonObject group = shop(s, goods(s, str(rows.get(0), "goodsId")), "orderGoodsDTOS");
                double groupPrice = 0, groupFare = 0;
                int count = 0;
                for (JsonObject c : rows) {
                    JsonObject g = goods(s, str(c, "goodsId")), sku = skuOrNull(g, str(c, "specKey"));
                    group.getAsJsonArray("orderGoodsDTOS").add(line(g, sku, num(c, "num")));
                    groupPrice += price(g, sku) * num(c, "num");
                    groupFare += express(g);
                    count += num(c, "num");
                }
                group.addProperty("totalFare", money(groupFare));
                group.addProperty("totalPrice", money(groupPrice + groupFare));
                group.addProperty("goodsTotalNum", count);
                groups.add(group);
                total += groupPrice + groupFare;
                fare += groupFare;
            }
            answer.addProperty("totalMoney", money(total));
            answer.addProperty("express", money(fare));
            answer.add("orderGoodsDTOS", groups);
            return answer;
        });
        s.route("app/order/addOrderByGoods", r -> {
            JsonObject user = s.user(r), g = onSale(s, r.require("goodsId"));
            String specKey = r.get("specKey", "");
            JsonObject order = placeOrder(s, r, user, g, Arrays.asList(new Object[]{g, sku(g, specKey), Math.max(1, r.getInt("goodsNum", 1))}),
                    r.get("couponId", ""));
            return orderBean(str(order, "id"), str(order, "orderNo"), order.get("totalMoney").getAsDouble(), 0);
        });
        s.route("app/order/addOrderByCar", r -> {
            JsonObject user = s.user(r);
            List<List<JsonObject>> groups = cartGroups(s, r, r.require("jsonstr"));
            if (groups.isEmpty()) throw new ApiError("请选择要结算的商品");
            for (List<JsonObject> rows : groups) {
                for (JsonObject c : rows) {
                    JsonObject g = onSale(s, str(c, "goodsId"));
                    checkStock(g, skuOrNull(g, str(c, "specKey")), num(c, "num"));
                }
            }
            List<JsonObject> orders = new ArrayList<>();
            for (List<JsonObject> rows : groups) {
                List<Object> lines = new ArrayList<>();
                for (JsonObject c : rows) {
                    JsonObject g = goods(s, str(c, "goodsId"));
                    lines.addAll(Arrays.asList(g, skuOrNull(g, str(c, "specKey")), num(c, "num")));
                }
                orders.add(placeOrder(s, r, user, goods(s, str(rows.get(0), "goodsId")), lines, ""));
                s.table("cart").removeAll(rows);
            }
            if (orders.size() == 1) {
                JsonObject o = orders.get(0);
                return orderBean(str(o, "id"), str(o, "orderNo"), o.get("totalMoney").getAsDouble(), 0);
            }
            JsonObject merge = new JsonObject();
            int id = s.newId();
            double total = 0;
            JsonArray ids = new JsonArray();
            for (JsonObject o : orders) {
                o.addProperty("mergeId", id);
                ids.add(o.get("id"));
                total += o.get("totalMoney").getAsDouble();
            }
            merge.addProperty("id", id);
            merge.addProperty("orderNo", orderNo(id));
            merge.addProperty("userId", str(user, "id"));
            merge.add("orderIds", ids);
            merge.addProperty("totalMoney", money(total));
            merge.addProperty("createTime", now());
            s.table("orderMerges").add(merge);
            return orderBean(String.valueOf(id), str(merge, "orderNo"), money(total), 1);
        });

        // ---- payment: the parameters the app hands to the payment SDK; the order stays unpaid
        // until the payment is confirmed, and nothing here confirms it ----
        s.route("app/pay/appPay", r -> {
            String userId = str(s.user(r), "id"), type = r.get("type", "1");
            List<JsonObject> orders = new ArrayList<>();
            String no;
            if ("1".equals(r.get("isMerge"))) {
                JsonObject merge = s.find("orderMerges", "id", r.require("orderId"));
                if (merge == null || !userId.equals(str(merge, "userId"))) throw new ApiError("订单不存在");
                for (JsonElement id : merge.getAsJsonArray("orderIds")) orders.add(s.find("orders", "id", id.getAsString()));
                no = str(merge, "orderNo");
            } else {
                JsonObject order = s.find("orders", "id", r.require("orderId"));
                if (order == null || !userId.equals(str(order, "userId"))) throw new ApiError("订单不存在");
                orders.add(order);
                no = str(order, "orderNo");
            }
            double total = 0;
            for (JsonObject o : orders) {
                if (o == null || num(o, "orderType") != 0) throw new ApiError("订单状态已改变，请刷新");
                total += o.get("totalMoney").getAsDouble();
            }
            for (JsonObject o : orders) o.addProperty("payType", "1".equals(type) ? "1" : "2");
            String amount = String.format("%.2f", total), nonce = Integer.toHexString((no + amount + type).hashCode());
            if ("1".equals(type)) {
                // Unlike a real Alipay order string, the sign here is the hex of a Java String
                // hashCode of the order number, amount and type, not an RSA2 (SHA256withRSA)
                // signature made over the parameters with the app's private key; app_id is a fixed
                // value, and the Alipay gateway checks both.
                return "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + now()
                        + "&biz_content={\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"订单" + no + "\"}"
                        + "&sign_type=RSA2&sign=" + nonce;
            }
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "YOUR_WECHAT_APP_ID");
            wx.addProperty("partnerid", "YOUR_WECHAT_PARTNER_ID");
            wx.addProperty("prepayid", "wx" + no);
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", nonce);
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // Unlike WeChat Pay, where sign is an MD5 or HMAC-SHA256 digest of all the sorted
            // parameters plus the merchant key, this sign is the upper-cased hex hashCode of the
            // nonce and amount only. The prepayid is "wx" plus the order number, not one issued by
            // WeChat Pay's order call. The noncestr is derived from the order number, amount and
            // type, so it is the same for the same order and amount, where WeChat Pay expects a
            // random string.
            wx.addProperty("sign", Integer.toHexString((nonce + amount).hashCode()).toUpperCase());
            return wx;
        });
        s.route("app/order/orderInfo", r -> {
            JsonObject user = s.tokenUser(r);
            String id = r.require("orderId");
            JsonObject order = s.find("orders", "id", id), merge = order == null ? s.find("orderMerges", "id", id) : null;
            List<JsonObject> orders = new ArrayList<>();
            if (order != null) {
                orders.add(order);
            } else if (merge != null) {
                for (JsonElement e : merge.getAsJsonArray("orderIds")) orders.add(s.find("orders", "id", e.getAsString()));
            }
            if (orders.isEmpty() || !canSee(user, orders.get(0))) throw new ApiError("订单不存在");
            JsonObject first = orders.get(0), answer = copy(first, "orderNo", "orderType", "consignee", "phoneNumber", "address",
                    "payType", "createTime", "payTime", "updateTime", "refundTime", "reason", "company", "ydh");
            int total = 0;
            double money = 0, fare = 0;
            JsonArray shops = new JsonArray();
            for (JsonObject o : orders) {
                JsonObject shop = new JsonObject();
                shop.add("name", o.get("shopName"));
                shop.add("orderGoodsDTOS", o.get("goods"));
                shops.add(shop);
                total += num(o, "total");
                money += o.get("totalMoney").getAsDouble();
                fare += o.get("express").getAsDouble();
            }
            if (merge != null) {
                answer.add("orderNo", merge.get("orderNo"));
                answer.add("createTime", merge.get("createTime"));
            }
            answer.addProperty("total", total);
            answer.addProperty("totalMoney", money(money));
            answer.addProperty("express", money(fare));
            answer.add("orderGoodsDTOSList", shops);
            return answer;
        });

        // ---- addresses ----
        s.route("app/userAddress/getList", r -> {
            String userId = str(s.user(r), "id");
            List<JsonObject> rows = s.filter("addresses", a -> userId.equals(str(a, "userId")));
            rows.sort((a, b) -> num(b, "isDefault") - num(a, "isDefault"));
            return rows;
        });
        s.route("app/userAddress/save", r -> {
            String userId = str(s.user(r), "id"), id = r.get("id", "");
            String consignee = r.require("consignee"), tel = r.require("tel"), area = r.require("area"), address = r.require("address");
            if (!tel.matches("1\\d{10}")) throw new ApiError("请输入正确的手机号");
            JsonObject row = id.isEmpty() ? new JsonObject() : address(s, id, userId);
            if (id.isEmpty()) {
                row.addProperty("id", s.newId());
                row.addProperty("userId", userId);
                s.table("addresses").add(row);
            }
            row.addProperty("consignee", consignee);
            row.addProperty("tel", tel);
            row.addProperty("area", area);
            row.addProperty("address", address);
            if ("1".equals(r.get("isDefault"))) {
                setDefault(s, row);
            } else {
                row.addProperty("isDefault", 0);
            }
            return "";
        });
        s.route("app/userAddress/defaultAddress", r -> {
            setDefault(s, address(s, r.require("id"), str(s.user(r), "id")));
            return "";
        });
        s.route("app/userAddress/del", r -> {
            s.table("addresses").remove(address(s, r.require("id"), str(s.user(r), "id")));
            return "";
        });

        // ---- coupons ----
        s.route("app/coupon/mylist", r -> {
            String userId = str(s.user(r), "id"), status = r.get("status", "0");
            JsonArray data = new JsonArray();
            List<JsonObject> rows = s.filter("coupons", c -> userId.equals(str(c, "userId")) && status.equals(String.valueOf(couponStatus(c))));
            for (JsonElement e : BackendServer.page(rows, r.getInt("pageNo", 1), r.getInt("pageSize", 10))) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("status", couponStatus(c));
                data.add(c);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
    }

    // ---- goods and specs ----

    private static JsonObject goods(BackendServer s, String id) throws ApiError {
        JsonObject g = s.find("goods", "id", id);
        if (g == null) throw new ApiError("商品不存在");
        return g;
    }

    private static JsonObject onSale(BackendServer s, String id) throws ApiError {
        JsonObject g = goods(s, id);
        if (num(g, "status") != 1) throw new ApiError("商品已下架");
        return g;
    }

    /** A goods-detail answer (GoodsDetailsBean); its banner splits goodsImgs: without its own pictures it shows the logo. */
    private static JsonObject details(BackendServer s, JsonObject g) {
        JsonObject answer = copy(g, "goodsName", "goodsLogo", "des", "desInfo", "goodsPrice", "inventory", "qq");
        answer.addProperty("goodsImgs", str(g, "goodsImgs").isEmpty() ? str(g, "goodsLogo") : str(g, "goodsImgs"));
        answer.addProperty("type", sellerType(g));
        answer.addProperty(sellerType(g) == 1 ? "merchantId" : "anchorUserId", sellerId(g));
        return answer;
    }

    static int sellerType(JsonObject g) {
        int type = num(g, "type");
        return type == 1 ? 1 : type == 0 ? 0 : 2;
    }

    static String sellerId(JsonObject g) {
        int type = sellerType(g);
        return type == 1 ? str(g, "merchantId") : type == 2 ? str(g, "userId") : "";
    }

    /** A shop group {businessId, type, name, imgPath, <listName>: []} for the goods' seller. */
    private static JsonObject shop(BackendServer s, JsonObject g, String listName) {
        int type = sellerType(g);
        JsonObject seller = type == 1 ? s.find("users", "merchantId", sellerId(g)) : type == 2 ? s.find("users", "id", sellerId(g)) : null;
        JsonObject group = new JsonObject();
        group.addProperty("businessId", num(g, type == 1 ? "merchantId" : "userId"));
        group.addProperty("type", type);
        group.addProperty("name", seller == null ? "平台自营" : str(seller, "name"));
        group.addProperty("imgPath", seller == null ? "" : str(seller, "imgPath"));
        group.add(listName, new JsonArray());
        return group;
    }

    private static JsonArray skus(JsonObject g) {
        JsonElement spec = g.get("specJson");
        if (spec == null || spec.isJsonNull()) return new JsonArray();
        return spec.isJsonArray() ? spec.getAsJsonArray() : JsonParser.parseString(spec.getAsString()).getAsJsonArray();
    }

    /** Spec name → its values as {id, item}, in order of first appearance in specJson. */
    private static Map<String, List<String[]>> specValues(JsonObject g) {
        Map<String, List<String[]>> specs = new LinkedHashMap<>();
        HashSet<String> seen = new HashSet<>();
        for (JsonElement sku : skus(g)) {
            for (String pair : str(sku.getAsJsonObject(), "keyName").split(" ")) {
                String[] kv = pair.split(":", 2);
                if (kv.length == 2 && seen.add(pair)) {
                    specs.computeIfAbsent(kv[0], k -> new ArrayList<>()).add(new String[]{String.valueOf(seen.size()), kv[1]});
                }
            }
        }
        return specs;
    }

    /** The specJson entry of the combination the specKey names; null when the goods has no specs. */
    private static JsonObject skuOrNull(JsonObject g, String specKey) {
        if (skus(g).size() == 0) return null;
        HashSet<String> pairs = new HashSet<>(), ids = new HashSet<>(Arrays.asList(specKey.split("_")));
        for (Map.Entry<String, List<String[]>> spec : specValues(g).entrySet()) {
            for (String[] value : spec.getValue()) {
                if (ids.contains(value[0])) pairs.add(spec.getKey() + ":" + value[1]);
            }
        }
        for (JsonElement sku : skus(g)) {
            if (pairs.equals(new HashSet<>(Arrays.asList(str(sku.getAsJsonObject(), "keyName").split(" "))))) {
                return sku.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject sku(JsonObject g, String specKey) throws ApiError {
        JsonObject sku = skuOrNull(g, specKey);
        if (sku == null && skus(g).size() > 0) throw new ApiError("请选择商品规格");
        return sku;
    }

    private static double price(JsonObject g) {
        return g.get("goodsPrice").getAsDouble();
    }

    private static double price(JsonObject g, JsonObject sku) {
        return sku == null ? price(g) : sku.get("price").getAsDouble();
    }

    private static double express(JsonObject g) {
        return g.has("express") ? g.get("express").getAsDouble() : 0;
    }

    private static void checkStock(JsonObject g, JsonObject sku, int num) throws ApiError {
        if (num > (sku == null ? num(g, "inventory") : num(sku, "storeCount"))) throw new ApiError("库存不足");
    }

    /** An order line {goodsName, goodsLogo, keyName, goodsPrice, num} (ShopConfirmOrderBean's numbers). */
    private static JsonObject line(JsonObject g, JsonObject sku, int num) {
        JsonObject line = copy(g, "goodsName", "goodsLogo");
        line.addProperty("keyName", sku == null ? "" : str(sku, "keyName"));
        line.addProperty("goodsPrice", price(g, sku));
        line.addProperty("num", num);
        return line;
    }

    // ---- cart and orders ----

    private static JsonObject cartRow(BackendServer s, Request r, String carId) throws ApiError {
        JsonObject c = s.find("cart", "id", carId);
        if (c == null || !str(c, "userId").equals(str(s.tokenUser(r), "id"))) throw new ApiError("购物车商品不存在");
        return c;
    }

    /** The cart rows of each shop group in jsonstr ([{businessId, type, carids}]). */
    private static List<List<JsonObject>> cartGroups(BackendServer s, Request r, String json) throws ApiError {
        List<List<JsonObject>> groups = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("carids")) rows.add(cartRow(s, r, id.getAsString()));
            if (!rows.isEmpty()) groups.add(rows);
        }
        return groups;
    }

    /** The user's default address as the confirm beans carry it (isAddress false when there is none). */
    private static JsonObject defaultAddress(BackendServer s, JsonObject user) {
        JsonObject answer = new JsonObject();
        List<JsonObject> rows = s.filter("addresses", a -> str(user, "id").equals(str(a, "userId")) && num(a, "isDefault") == 1);
        answer.addProperty("isAddress", !rows.isEmpty());
        if (!rows.isEmpty()) {
            answer.add("consignee", rows.get(0).get("consignee"));
            answer.add("phoneNumber", rows.get(0).get("tel"));
            answer.add("area", rows.get(0).get("area"));
            answer.add("address", rows.get(0).get("address"));
        }
        return answer;
    }

    /**
     * Places one unpaid order of one seller: lines are (goods, sku, num) triples; stock is taken,
     * the coupon (if any) is checked against the total and used.
     */
    private static JsonObject placeOrder(BackendServer s, Request r, JsonObject user, JsonObject seller, List<Object> lines, String couponId)
            throws ApiError {
        String consignee = r.get("consignee", ""), phone = r.get("phoneNumber", ""), address = r.get("address", "");
        if (consignee.isEmpty() || phone.isEmpty() || address.isEmpty()) throw new ApiError("请添加收货地址!");
        for (int i = 0; i < lines.size(); i += 3) {
            checkStock((JsonObject) lines.get(i), (JsonObject) lines.get(i + 1), (Integer) lines.get(i + 2));
        }
        double goodsMoney = 0, fare = 0;
        int count = 0;
        JsonArray goods = new JsonArray();
        for (int i = 0; i < lines.size(); i += 3) {
            JsonObject g = (JsonObject) lines.get(i), sku = (JsonObject) lines.get(i + 1);
            int num = (Integer) lines.get(i + 2);
            JsonObject line = line(g, sku, num);
            line.add("goodsId", g.get("id"));
            goods.add(line);
            goodsMoney += price(g, sku) * num;
            fare += express(g);
            count += num;
        }
        JsonObject coupon = null;
        if (!couponId.isEmpty()) {
            coupon = s.find("coupons", "couponId", couponId);
            if (coupon == null || !str(user, "id").equals(str(coupon, "userId")) || couponStatus(coupon) != 0) throw new ApiError("优惠券不可用");
            if (goodsMoney + fare < coupon.get("useLimit").getAsDouble()) throw new ApiError("未达到优惠券使用条件");
        }
        for (int i = 0; i < lines.size(); i += 3) {
            JsonObject g = (JsonObject) lines.get(i), sku = (JsonObject) lines.get(i + 1);
            int num = (Integer) lines.get(i + 2);
            if (sku != null) sku.addProperty("storeCount", num(sku, "storeCount") - num);
            g.addProperty("inventory", num(g, "inventory") - num);
        }
        double couponMoney = coupon == null ? 0 : coupon.get("money").getAsDouble();
        if (coupon != null) coupon.addProperty("status", 1);
        JsonObject first = goods.get(0).getAsJsonObject(), order = new JsonObject();
        int id = s.newId();
        order.addProperty("id", id);
        order.addProperty("orderNo", orderNo(id));
        order.addProperty("userId", str(user, "id"));
        order.addProperty("userName", str(user, "name"));
        order.addProperty("orderType", 0);
        order.addProperty("type", num(seller, "type"));
        order.addProperty("isMerge", 0);
        order.addProperty("merchantId", sellerType(seller) == 1 ? sellerId(seller) : "");
        order.addProperty("anchorUserId", sellerType(seller) == 2 ? sellerId(seller) : "");
        order.add("shopName", shop(s, seller, "goods").get("name"));
        for (String key : new String[]{"goodsName", "goodsLogo", "goodsPrice"}) order.add(key, first.get(key));
        order.add("goodsNum", first.get("num"));
        order.addProperty("total", count);
        order.addProperty("totalMoney", money(goodsMoney + fare - couponMoney));
        order.addProperty("express", money(fare));
        order.addProperty("couponId", coupon == null ? "" : couponId);
        order.addProperty("couponMoney", couponMoney);
        order.addProperty("consignee", consignee);
        order.addProperty("phoneNumber", phone);
        order.addProperty("address", address);
        order.addProperty("payType", "");
        order.addProperty("createTime", now());
        order.addProperty("payTime", "");
        order.add("goods", goods);
        s.table("orders").add(order);
        return order;
    }

    private static JsonObject orderBean(String id, String orderNo, double price, int isMerge) {
        JsonObject bean = new JsonObject();
        bean.addProperty("orderId", Integer.parseInt(id));
        bean.addProperty("orderNo", orderNo);
        bean.addProperty("price", String.format("%.2f", price));
        bean.addProperty("isMerge", isMerge);
        return bean;
    }

    private static String orderNo(int id) {
        return now().replaceAll("[^0-9]", "") + id;
    }

    /** The buyer, the order's merchant or its anchor may read it. */
    private static boolean canSee(JsonObject user, JsonObject order) {
        return str(user, "id").equals(str(order, "userId")) || str(user, "id").equals(str(order, "anchorUserId"))
                || (!str(order, "merchantId").isEmpty() && str(order, "merchantId").equals(str(user, "merchantId")));
    }

    // ---- addresses and coupons ----

    private static JsonObject address(BackendServer s, String id, String userId) throws ApiError {
        JsonObject a = s.find("addresses", "id", id);
        if (a == null || !userId.equals(str(a, "userId"))) throw new ApiError("地址不存在");
        return a;
    }

    private static void setDefault(BackendServer s, JsonObject row) {
        for (JsonObject a : s.filter("addresses", a -> str(row, "userId").equals(str(a, "userId")))) {
            a.addProperty("isDefault", a == row ? 1 : 0);
        }
    }

    private static int couponStatus(JsonObject c) {
        return num(c, "status") == 1 ? 1 : str(c, "endTime").compareTo(now()) < 0 ? 2 : 0;
    }

    // ---- json ----

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) to.add(key, from.get(key));
        }
        return to;
    }

    private static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
