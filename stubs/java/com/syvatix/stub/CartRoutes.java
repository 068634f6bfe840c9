package com.syvatix.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's cart routes: the buyer's cart (add, list, quantity change, removal,
 * invalid lines and their removal), settlement with freight for the receiving address, orders
 * made from cart lines, their balance payment, and order payments through outside channels
 * (recorded unpaid until a test's own markPaid) with their check. Seeded from stub-data.json's
 * "cart": sellers, products, cartLines and the buyer's consignee (receiving address).
 * A line is invalid when its product is off the shelf (status != 0) or out of stock.
 * Freight per express line: cityFreight when the product ships from the consignee's city, else
 * nationalFreight; pick-up lines (deliveryMode 2) cost none.
 */
final class CartRoutes {

    private CartRoutes() {
    }

    static void register(StubServer server) {
        JSONObject cart = server.state.getJSONObject("cart");
        JSONArray lines = cart.getJSONArray("cartLines");

        server.route("/v2_0/shopping/cart/add", params -> {
            JSONObject product = product(cart, Long.parseLong(params.get("productId")));
            int quantity = Integer.parseInt(params.get("quantity"));
            if (product == null || !valid(product)) {
                return StubServer.fail("商品已下架或无库存");
            }
            JSONObject line = null;
            for (int i = 0; i < lines.size(); i++) {
                if (lines.getJSONObject(i).getLongValue("productId") == product.getLongValue("productId")) {
                    line = lines.getJSONObject(i);
                }
            }
            int total = quantity + (line == null ? 0 : line.getIntValue("quantity"));
            if (quantity < 1 || total > product.getDoubleValue("inventory")) {
                return StubServer.fail("购买数量不能超过库存数量");
            }
            if (line == null) {
                line = new JSONObject();
                long id = 0;
                for (int i = 0; i < lines.size(); i++) {
                    id = Math.max(id, lines.getJSONObject(i).getLongValue("shoppingCartId"));
                }
                line.put("shoppingCartId", id + 1);
                line.put("productId", product.getLongValue("productId"));
                lines.add(line);
            }
            line.put("quantity", total);
            if (params.containsKey("dynamicId")) {
                line.put("dynamicId", Long.parseLong(params.get("dynamicId")));
            }
            JSONObject data = new JSONObject();
            data.put("shoppingCartCount", validLines(cart).size());
            return StubServer.ok(data);
        });

        server.route("/v2_0/shopping/cart/list", params -> {
            List<JSONObject> valid = validLines(cart);
            JSONObject data = new JSONObject();
            data.put("shoppingCartCount", valid.size());
            data.put("invalidProductCount", lines.size() - valid.size());
            data.put("shoppingCartList", bySeller(cart, valid, false));
            return StubServer.ok(data);
        });

        server.route("/v2_0/shopping/cart/invalid/list", params -> {
            JSONArray list = new JSONArray();
            for (int i = 0; i < lines.size(); i++) {
                JSONObject line = lines.getJSONObject(i);
                if (!valid(product(cart, line.getLongValue("productId")))) {
                    list.add(cartProduct(cart, line, false));
                }
            }
            JSONObject data = new JSONObject();
            data.put("invalidProductCount", list.size());
            data.put("productList", list);
            return StubServer.ok(data);
        });

        server.route("/v2_0/shopping/cart/quantity/change", params -> {
            JSONObject line = line(cart, Long.parseLong(params.get("shoppingCartId")));
            int quantity = Integer.parseInt(params.get("quantity"));
            if (line == null) {
                return StubServer.fail("购物车中没有该商品");
            }
            if (quantity < 1 || quantity > product(cart, line.getLongValue("productId")).getDoubleValue("inventory")) {
                return StubServer.fail("购买数量不能超过库存数量");
            }
            line.put("quantity", quantity);
            return StubServer.ok(null);
        });

        server.route("/v2_0/shopping/cart/product/remove", params -> {
            for (long id : ids(params.get("shoppingCartIds"))) {
                lines.remove(line(cart, id));
            }
            return StubServer.ok(null);
        });

        server.route("/v2_0/shopping/cart/product/invalid/remove", params -> {
            for (int i = lines.size() - 1; i >= 0; i--) {
                if (!valid(product(cart, lines.getJSONObject(i).getLongValue("productId")))) {
                    lines.remove(i);
                }
            }
            return StubServer.ok(null);
        });

        server.route("/v2_0/shopping/cart/settlement", params -> {
            List<JSONObject> chosen = chosenLines(cart, params.get("shoppingCartIds"));
            if (chosen == null) {
                return StubServer.fail("商品已失效，请返回购物车刷新");
            }
            JSONObject data = new JSONObject();
            JSONObject consignee = cart.getJSONObject("consignee");
            if (consignee != null) {
                data.put("consignee", address(consignee));
            }
            data.put("sellerList", bySeller(cart, chosen, true));
            return StubServer.ok(data);
        });

        server.route("/v2_0/order/batch/transportation/expenses", params -> {
            List<JSONObject> chosen = chosenLines(cart, params.get("shoppingCartIds"));
            JSONObject consignee = consignee(cart, params.get("receivingId"));
            if (chosen == null || consignee == null) {
                return StubServer.fail(chosen == null ? "商品已失效，请返回购物车刷新" : "收货地址不存在");
            }
            JSONArray list = new JSONArray();
            for (JSONObject line : chosen) {
                JSONObject product = product(cart, line.getLongValue("productId"));
                JSONObject item = new JSONObject();
                item.put("shoppingCartId", line.getLongValue("shoppingCartId"));
                item.put("freightAmount", freight(product, consignee));
                item.put("inSalesArea", inSalesArea(product, consignee));
                list.add(item);
            }
            return StubServer.ok(list);
        });

        server.route("/v2_0/order/batch/confirm", params -> {
            JSONObject consignee = consignee(cart, params.get("receivingId"));
            if (consignee == null) {
                return StubServer.fail("收货地址不存在");
            }
            JSONArray orderInfo = JSON.parseArray(params.get("orderInfo"));
            List<JSONObject> made = new ArrayList<JSONObject>();
            List<JSONObject> used = new ArrayList<JSONObject>();
            for (int i = 0; i < orderInfo.size(); i++) {
                JSONObject seller = orderInfo.getJSONObject(i);
                JSONArray products = seller.getJSONArray("products");
                JSONObject order = new JSONObject();
                JSONArray orderProducts = new JSONArray();
                double productAmount = 0;
                double freightAmount = 0;
                int deliveryMode = 2;
                for (int j = 0; j < products.size(); j++) {
                    JSONObject line = line(cart, products.getJSONObject(j).getLongValue("shoppingCartId"));
                    JSONObject product = line == null ? null : product(cart, line.getLongValue("productId"));
                    if (product == null || !valid(product) || product.getLongValue("sellerId") != seller.getLongValue("sellerId")) {
                        return StubServer.fail("商品已失效，请返回购物车刷新");
                    }
                    if (!inSalesArea(product, consignee)) {
                        return StubServer.fail(product.getString("name") + " 不在销售区域内");
                    }
                    int quantity = products.getJSONObject(j).getIntValue("quantity");
                    if (quantity < 1 || quantity > product.getDoubleValue("inventory")) {
                        return StubServer.fail("购买数量不能超过库存数量");
                    }
                    JSONObject item = new JSONObject();
                    item.put("productId", product.getLongValue("productId"));
                    item.put("productName", product.getString("name"));
                    item.put("image", product.getString("upyunUrl"));
                    item.put("price", product.getDoubleValue("price"));
                    item.put("quantity", quantity);
                    item.put("unit", product.getString("unitName"));
                    item.put("amount", round(quantity * product.getDoubleValue("price")));
                    orderProducts.add(item);
                    productAmount += quantity * product.getDoubleValue("price");
                    freightAmount += freight(product, consignee);
                    deliveryMode = Math.min(deliveryMode, product.getIntValue("deliveryMode"));
                    used.add(line);
                }
                JSONObject sellerInfo = seller(cart, seller.getLongValue("sellerId"));
                order.put("buyerId", server.account().getLongValue("userId"));
                order.put("buyerName", server.account().getString("userName"));
                order.put("sellerId", seller.getLongValue("sellerId"));
                order.put("shopName", sellerInfo.getString("realName"));
                order.put("status", 0);
                order.put("deliveryMode", deliveryMode);
                order.put("productAmount", round(productAmount));
                order.put("freightAmount", round(freightAmount));
                order.put("totalAmount", round(productAmount + freightAmount));
                order.put("receivingId", consignee.getLongValue("id"));
                order.put("refundReason", "");
                order.put("returnReason", "");
                order.put("logisticsCompany", "");
                order.put("logisticsNo", "");
                order.put("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                order.put("products", orderProducts);
                made.add(order);
            }
            if (made.isEmpty()) {
                return StubServer.fail("请选择要购买的商品");
            }
            long id = 9000;
            for (int i = 0; i < server.orders().size(); i++) {
                id = Math.max(id, server.orders().getJSONObject(i).getLongValue("productOrderId"));
            }
            StringBuilder ids = new StringBuilder();
            for (JSONObject order : made) {
                id++;
                order.put("productOrderId", id);
                order.put("orderNo", "NO" + id);
                server.orders().add(order);
                ids.append(ids.length() == 0 ? "" : ",").append(id);
            }
            lines.removeAll(used);
            return StubServer.ok(ids.toString());
        });

        server.route("/v2_0/order/go/new/payment", params -> {
            List<JSONObject> orders = unpaidOrders(server, params.get("productOrderIds"));
            if (orders == null) {
                return StubServer.fail("订单不存在或已支付");
            }
            JSONArray list = new JSONArray();
            double total = 0;
            for (JSONObject order : orders) {
                JSONObject item = new JSONObject();
                item.put("productOrderId", order.getLongValue("productOrderId"));
                item.put("sellerId", order.getLongValue("sellerId"));
                item.put("realName", order.getString("shopName"));
                JSONObject seller = seller(cart, order.getLongValue("sellerId"));
                item.put("upyunPhotoUrl", seller == null ? "" : seller.getString("upyunPhotoUrl"));
                item.put("amount", order.getDoubleValue("productAmount"));
                item.put("freightAmount", order.getDoubleValue("freightAmount"));
                JSONArray products = new JSONArray();
                int count = 0;
                for (int i = 0; i < order.getJSONArray("products").size(); i++) {
                    JSONObject p = order.getJSONArray("products").getJSONObject(i);
                    JSONObject product = new JSONObject();
                    product.put("id", p.getLongValue("productId"));
                    product.put("name", p.getString("productName"));
                    product.put("upyunUrl", p.getString("image"));
                    product.put("unitName", p.getString("unit"));
                    product.put("quantity", p.getIntValue("quantity"));
                    product.put("price", p.getDoubleValue("price"));
                    products.add(product);
                    count += p.getIntValue("quantity");
                }
                item.put("orderProductCount", count);
                item.put("productList", products);
                list.add(item);
                total += order.getDoubleValue("totalAmount");
            }
            JSONObject data = new JSONObject();
            data.put("totalAmount", round(total));
            data.put("balance", server.account().getDoubleValue("balance"));
            data.put("orderList", list);
            return StubServer.ok(data);
        });

        server.route("/v2_0/order/batch/payment", params -> {
            List<JSONObject> orders = unpaidOrders(server, params.get("productOrderIds"));
            if (orders == null) {
                return StubServer.fail("订单不存在或已支付");
            }
            double total = 0;
            for (JSONObject order : orders) {
                total += order.getDoubleValue("totalAmount");
            }
            double balance = server.account().getDoubleValue("balance");
            if (round(total) > balance) {
                return StubServer.fail("余额不足");
            }
            for (JSONObject order : orders) {
                order.put("status", 1);
            }
            server.account().put("balance", round(balance - total));
            return StubServer.ok(server.account().getDoubleValue("balance"));
        });

        server.route("/v2_0/pay/order/payment/native", params -> {
            String ids = params.get("productOrderIds");
            double amount = Double.parseDouble(params.get("amount"));
            int channel = Integer.parseInt(params.get("channel"));
            if (unpaidOrders(server, ids) == null) {
                return StubServer.fail("订单不存在或已支付");
            }
            if (amount <= 0 || channel == 4 || !AccountRoutes.hasChannel(server, channel)) {
                return StubServer.fail(amount <= 0 ? "支付金额有误" : "不支持的支付渠道");
            }
            String id = server.recordPayment("order", channel, amount, ids).getString("payOrderId");
            return StubServer.ok(AccountRoutes.payReply(server, channel, id, amount, "订单付款", "P" + id));
        });

        server.route("/v2_0/pay/order/payment/check",
                params -> AccountRoutes.checkReply(server, params.get("orderId"), "order", "支付订单不存在"));
    }

    private static JSONObject find(JSONArray list, String key, long id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.getJSONObject(i).getLongValue(key) == id) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject product(JSONObject cart, long productId) {
        return find(cart.getJSONArray("products"), "productId", productId);
    }

    private static JSONObject seller(JSONObject cart, long userId) {
        return find(cart.getJSONArray("sellers"), "userId", userId);
    }

    private static JSONObject line(JSONObject cart, long shoppingCartId) {
        return find(cart.getJSONArray("cartLines"), "shoppingCartId", shoppingCartId);
    }

    private static JSONObject consignee(JSONObject cart, String receivingId) {
        JSONObject consignee = cart.getJSONObject("consignee");
        return consignee != null && consignee.getString("id").equals(receivingId) ? consignee : null;
    }

    private static boolean valid(JSONObject product) {
        return product != null && product.getIntValue("status") == 0 && product.getDoubleValue("inventory") > 0;
    }

    private static List<JSONObject> validLines(JSONObject cart) {
        List<JSONObject> valid = new ArrayList<JSONObject>();
        JSONArray lines = cart.getJSONArray("cartLines");
        for (int i = 0; i < lines.size(); i++) {
            if (valid(product(cart, lines.getJSONObject(i).getLongValue("productId")))) {
                valid.add(lines.getJSONObject(i));
            }
        }
        return valid;
    }

    /** The lines named, all valid, or null. */
    private static List<JSONObject> chosenLines(JSONObject cart, String shoppingCartIds) {
        List<JSONObject> chosen = new ArrayList<JSONObject>();
        for (long id : ids(shoppingCartIds)) {
            JSONObject line = line(cart, id);
            if (line == null || !valid(product(cart, line.getLongValue("productId")))) {
                return null;
            }
            chosen.add(line);
        }
        return chosen.isEmpty() ? null : chosen;
    }

    /** The buyer's unpaid orders named, or null. */
    static List<JSONObject> unpaidOrders(StubServer server, String productOrderIds) {
        List<JSONObject> orders = new ArrayList<JSONObject>();
        for (long id : ids(productOrderIds)) {
            JSONObject order = server.order(id);
            if (order == null || order.getIntValue("status") != 0
                    || order.getLongValue("buyerId") != server.account().getLongValue("userId")) {
                return null;
            }
            orders.add(order);
        }
        return orders.isEmpty() ? null : orders;
    }

    private static JSONObject cartProduct(JSONObject cart, JSONObject line, boolean settlement) {
        JSONObject product = product(cart, line.getLongValue("productId"));
        JSONObject item = new JSONObject();
        item.put("shoppingCartId", line.getLongValue("shoppingCartId"));
        item.put("productId", product.getLongValue("productId"));
        item.put("name", product.getString("name"));
        item.put("price", product.getDoubleValue("price"));
        item.put("unitName", product.getString("unitName"));
        item.put("inventory", product.getDoubleValue("inventory"));
        item.put("upyunUrl", product.getString("upyunUrl"));
        item.put("quantity", line.getIntValue("quantity"));
        if (settlement) {
            item.put("deliveryMode", product.getIntValue("deliveryMode"));
            if (product.getIntValue("deliveryMode") == 2 && product.getJSONObject("pickUp") != null) {
                item.put("consignee", product.getJSONObject("pickUp"));
            }
        }
        return item;
    }

    private static JSONArray bySeller(JSONObject cart, List<JSONObject> lines, boolean settlement) {
        Map<Long, JSONObject> groups = new LinkedHashMap<Long, JSONObject>();
        for (JSONObject line : lines) {
            long sellerId = product(cart, line.getLongValue("productId")).getLongValue("sellerId");
            JSONObject group = groups.get(sellerId);
            if (group == null) {
                JSONObject seller = seller(cart, sellerId);
                group = new JSONObject();
                group.put("userId", sellerId);
                group.put("realName", seller.getString("realName"));
                group.put("upyunPhotoUrl", seller.getString("upyunPhotoUrl"));
                group.put("productList", new JSONArray());
                groups.put(sellerId, group);
            }
            group.getJSONArray("productList").add(cartProduct(cart, line, settlement));
        }
        return new JSONArray(new ArrayList<Object>(groups.values()));
    }

    private static JSONObject address(JSONObject consignee) {
        JSONObject address = new JSONObject();
        address.put("id", consignee.getLongValue("id"));
        address.put("name", consignee.getString("name"));
        address.put("mobile", consignee.getString("mobile"));
        address.put("address", consignee.getString("address"));
        return address;
    }

    private static double freight(JSONObject product, JSONObject consignee) {
        if (product.getIntValue("deliveryMode") == 2) {
            return 0;
        }
        return product.getString("shipCity").equals(consignee.getString("city"))
                ? product.getDoubleValue("cityFreight") : product.getDoubleValue("nationalFreight");
    }

    private static boolean inSalesArea(JSONObject product, JSONObject consignee) {
        String region = product.getString("salesRegion");
        return region == null || region.isEmpty() || consignee.getString("address").contains(region);
    }

    private static List<Long> ids(String csv) {
        List<Long> ids = new ArrayList<Long>();
        for (String id : (csv == null ? "" : csv).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(Long.parseLong(id.trim()));
            }
        }
        return ids;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
