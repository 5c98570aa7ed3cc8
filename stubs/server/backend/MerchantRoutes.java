package backend;

import static backend.LiveRoutes.num;
import static backend.LiveRoutes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import backend.BackendServer.ApiError;
import backend.BackendServer.Request;

/**
 * Part of the backend stand-in: shop check-in and the merchant's shop (store changes, its goods, shelf
 * state and counts), agent/homemade goods added by a user.
 *
 * Tables: merchantTypes {id, name}; merchants (GoodsRoutes' app/merchant/info answers them) {id, userId,
 * name, logo, introduce, classifyName (the shop type's name), merchantTypeId, companyName, creditCode,
 * licenseImg, realName, idCard, idCardFront, idCardBack, handIdCard, status (0 waiting for review,
 * 1 passed)}; users gain merchantStatus (the check-in's status) beside isMerchant
 * and merchantId; goods gain isOn (0 on sale, 1 off shelf), sales and the form fields of
 * AgentOrHomemadeGoodsBean (goodsImgs, goodsOrgprice, goodsSupplyprice, goodsRate, goodsNum,
 * goodsCategory, goodsCategoryName, license, licenseImg, isHave, isBring, specJson); added goods wait
 * for review (status 0); goodsCategory is a categories id.
 */
final class MerchantRoutes {

    private MerchantRoutes() {
    }

    static void register(final BackendServer s) {
        s.route("app/merchant/type", r -> s.table("merchantTypes"));
        // 入驻申请: waits for review; the user's merchantStatus reads "0" until then
        s.route("app/merchant/auth", r -> {
            JsonObject user = s.user(r);
            if ("1".equals(str(user, "isMerchant")) || "0".equals(str(user, "merchantStatus"))) {
                throw new ApiError("已提交过入驻申请");
            }
            JsonObject type = s.find("merchantTypes", "id", r.require("merchantTypeId"));
            if (type == null) throw new ApiError("店铺类型不存在");
            JsonObject merchant = new JsonObject();
            merchant.addProperty("id", String.valueOf(s.newId()));
            merchant.addProperty("userId", str(user, "id"));
            for (String key : new String[]{"name", "logo", "introduce", "companyName", "creditCode", "licenseImg", "realName",
                    "idCard", "idCardFront", "idCardBack", "handIdCard"}) {
                merchant.addProperty(key, r.require(key));
            }
            merchant.addProperty("merchantTypeId", str(type, "id"));
            merchant.addProperty("classifyName", str(type, "name"));
            merchant.addProperty("status", "0");
            s.table("merchants").add(merchant);
            user.addProperty("merchantStatus", "0");
            return "";
        });
        // only the fields given (not empty) change, and only in the caller's own shop
        s.route("app/merchant/update", r -> {
            JsonObject merchant = ownMerchant(s, r, r.require("id"));
            for (String key : new String[]{"name", "logo", "introduce"}) {
                if (!r.get(key, "").trim().isEmpty()) merchant.addProperty(key, r.get(key).trim());
            }
            return "";
        });
        s.route("app/merchant/listTotal", r -> {
            List<JsonObject> goods = shopGoods(s, r.require("merchantId"));
            JsonObject answer = new JsonObject();
            answer.addProperty("onNum", goods.stream().filter(g -> num(g, "isOn") == 0).count());
            answer.addProperty("upNum", goods.stream().filter(g -> num(g, "isOn") == 1).count());
            return answer;
        });
        // type 0 on sale, 1 off shelf
        s.route("app/merchant/getMyPageList", r -> {
            int isOn = r.getInt("type", 0);
            JsonArray data = new JsonArray();
            for (Object e : BackendServer.page(shopGoods(s, r.get("merchantId", "")).stream().filter(g -> num(g, "isOn") == isOn).collect(Collectors.toList()),
                    r.getInt("pageNum", 1), r.getInt("pageSize", 10))) {
                JsonObject g = (JsonObject) e, row = new JsonObject();
                for (String key : new String[]{"id", "goodsName", "goodsLogo", "goodsPrice", "inventory"}) row.add(key, g.get(key));
                row.addProperty("sales", num(g, "sales"));
                data.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        });
        s.route("app/merchant/updateIsOn", r -> {
            String isOn = r.require("isOn");
            if (!"0".equals(isOn) && !"1".equals(isOn)) throw new ApiError("参数错误");
            ownGoods(s, r).addProperty("isOn", Integer.parseInt(isOn));
            return "";
        });
        s.route("app/merchant/deleteGoods", r -> {
            JsonObject goods = ownGoods(s, r);
            s.table("goods").remove(goods);
            s.table("liveBring").removeIf(b -> str(goods, "id").equals(str(b, "goodsId")));
            return "";
        });
        s.route("app/goods/addAgent", r -> saveGoods(s, r, 2));
        s.route("app/goods/addSelf", r -> saveGoods(s, r, 3));
        s.route("app/goods/getGoodsById", r -> {
            JsonObject g = ownGoods(s, r), answer = new JsonObject();
            for (String key : new String[]{"userId", "merchantId", "isHave", "goodsCategory", "inventory"}) answer.addProperty(key, num(g, key));
            answer.addProperty("goodsId", num(g, "id"));
            for (String key : new String[]{"goodsName", "goodsNum", "goodsOrgprice", "goodsLogo", "goodsImgs", "specJson", "goodsRate",
                    "license", "licenseImg", "goodsCategoryName"}) {
                answer.addProperty(key, str(g, key));
            }
            answer.addProperty("goodsPrice", dbl(str(g, "goodsPrice")));
            answer.addProperty("goodsSupplyprice", dbl(str(g, "goodsSupplyprice")));
            return answer;
        });
    }

    /** Goods of the merchant's shop. */
    private static List<JsonObject> shopGoods(BackendServer s, String merchantId) {
        return s.filter("goods", g -> merchantId.equals(str(g, "merchantId")) && num(g, "type") == 1);
    }

    private static JsonObject ownMerchant(BackendServer s, Request r, String merchantId) throws ApiError {
        JsonObject user = s.tokenUser(r);
        JsonObject merchant = s.find("merchants", "id", merchantId);
        if (merchant == null || !merchantId.equals(str(user, "merchantId"))) throw new ApiError("店铺不存在");
        return merchant;
    }

    /** The goods row of goodsId, when it is the caller's own (its user, or its merchant's shop). */
    private static JsonObject ownGoods(BackendServer s, Request r) throws ApiError {
        JsonObject user = s.tokenUser(r);
        JsonObject goods = s.find("goods", "id", r.require("goodsId"));
        if (goods == null || !(str(goods, "userId").equals(str(user, "id"))
                || (!str(goods, "merchantId").isEmpty() && str(goods, "merchantId").equals(str(user, "merchantId"))))) {
            throw new ApiError("商品不存在");
        }
        return goods;
    }

    /** Adds (no goodsId) or changes the user's agent (2) / homemade (3) goods; either waits for review. */
    private static String saveGoods(BackendServer s, Request r, int type) throws ApiError {
        JsonObject user = s.user(r);
        String goodsId = r.get("goodsId", "");
        JsonObject goods;
        if (goodsId.isEmpty()) {
            goods = new JsonObject();
            goods.addProperty("id", String.valueOf(s.newId()));
            goods.addProperty("type", type);
            goods.addProperty("userId", str(user, "id"));
            goods.addProperty("merchantId", str(user, "merchantId"));
            goods.addProperty("sales", 0);
        } else {
            goods = ownGoods(s, r);
        }
        double price = dbl(r.require("goodsPrice")), orgPrice = dbl(r.require("goodsOrgprice"));
        if (price <= 0 || orgPrice <= 0) throw new ApiError("价格不能为0");
        if (orgPrice < price) throw new ApiError("原价必须大于直播价");
        if (s.find("categories", "id", r.require("goodsCategory")) == null) throw new ApiError("商品类别不存在");
        for (String key : type == 2 ? new String[]{"license", "licenseImg"} : "1".equals(r.get("isHave")) ? new String[]{"licenseImg"} : new String[0]) {
            r.require(key);
        }
        for (String key : new String[]{"goodsName", "goodsLogo", "goodsImgs", "specJson"}) goods.addProperty(key, r.require(key));
        goods.addProperty("goodsPrice", price);
        goods.addProperty("inventory", (int) dbl(r.require("inventory")));
        for (String key : new String[]{"goodsOrgprice", "goodsSupplyprice", "goodsRate", "goodsNum", "goodsCategory", "goodsCategoryName",
                "license", "licenseImg", "isHave", "isBring"}) {
            goods.addProperty(key, r.get(key, ""));
        }
        goods.addProperty("status", 0);
        if (goodsId.isEmpty()) s.table("goods").add(goods);
        return "";
    }

    private static double dbl(String value) throws ApiError {
        try {
            return value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new ApiError("数字格式不正确: " + value);
        }
    }
}
