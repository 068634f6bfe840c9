package com.syvatix.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Stand-in for the app server's seller order routes (dao.seller.Order): order details, the amount
 * change and the seller's actions, all on state.orders. The signed-in account is the seller, so
 * only orders whose sellerId is the account's userId are served.
 * Status codes besides the shared ones: 12 refund accepted, 15 refund rejected,
 * 14 return accepted, 16 return rejected. Reminders are recorded in the order's "reminders" array.
 */
final class SellerRoutes {

    private SellerRoutes() {
    }

    static void register(final StubServer server) {
        server.route("/v2_0/seller/order/info", new StubServer.Route() {
            public JSONObject handle(Map<String, String> params) {
                JSONObject order = sellerOrder(server, params);
                return order == null ? StubServer.fail("订单不存在") : StubServer.ok(order);
            }
        });

        server.route("/v2_0/seller/order/amount/change", new StubServer.Route() {
            public JSONObject handle(Map<String, String> params) {
                JSONObject order = sellerOrder(server, params);
                if (order == null) return StubServer.fail("订单不存在");
                if (order.getIntValue("status") != 0) return StubServer.fail("订单已付款，不能修改金额");
                double freight;
                JSONArray amounts;
                try {
                    freight = Double.parseDouble(params.get("freightAmount"));
                    amounts = JSON.parseArray(params.get("amountInfo"));
                } catch (RuntimeException e) {
                    return StubServer.fail("金额格式错误");
                }
                if (amounts == null || freight < 0) return StubServer.fail("金额格式错误");
                JSONArray products = order.getJSONArray("products");
                for (int i = 0; i < amounts.size(); i++) {
                    JSONObject amount = amounts.getJSONObject(i);
                    JSONObject product = product(products, amount.getLongValue("productId"));
                    if (product == null) return StubServer.fail("订单中没有该商品");
                    if (amount.getDoubleValue("amount") < 0) return StubServer.fail("金额格式错误");
                }
                double productAmount = 0;
                for (int i = 0; i < amounts.size(); i++) {
                    JSONObject amount = amounts.getJSONObject(i);
                    product(products, amount.getLongValue("productId")).put("amount", amount.getDoubleValue("amount"));
                }
                for (int i = 0; i < products.size(); i++) productAmount += products.getJSONObject(i).getDoubleValue("amount");
                order.put("productAmount", round(productAmount));
                order.put("freightAmount", round(freight));
                order.put("totalAmount", round(productAmount + freight));
                return StubServer.ok(null);
            }
        });

        server.route("/v2_0/seller/order/consignment", new StubServer.Route() {
            public JSONObject handle(Map<String, String> params) {
                JSONObject order = sellerOrder(server, params);
                if (order == null) return StubServer.fail("订单不存在");
                if (order.getIntValue("status") != 1) return StubServer.fail("订单不是待发货状态");
                String company = trim(params.get("logisticsCompany"));
                String number = trim(params.get("logisticsNo"));
                if (company.isEmpty() != number.isEmpty()) return StubServer.fail("物流公司和快递单号须同时填写");
                order.put("logisticsCompany", company);
                order.put("logisticsNo", number);
                order.put("status", 2);
                return StubServer.ok(null);
            }
        });

        remind(server, "/v2_0/seller/order/remind/pay", 0, "pay");
        remind(server, "/v2_0/seller/order/remind/receiving", 2, "receiving");
        remind(server, "/v2_0/seller/order/remind/comment", 3, "comment");
        change(server, "/v2_0/seller/order/refund/confirm", 11, 12);
        change(server, "/v2_0/seller/order/refund/cancel", 11, 15);
        change(server, "/v2_0/seller/order/return/confirm", 13, 14);
        change(server, "/v2_0/seller/order/return/cancel", 13, 16);
    }

    /** A reminder to the buyer, allowed only in the status it is about. */
    private static void remind(final StubServer server, String path, final int status, final String kind) {
        server.route(path, new StubServer.Route() {
            public JSONObject handle(Map<String, String> params) {
                JSONObject order = sellerOrder(server, params);
                if (order == null) return StubServer.fail("订单不存在");
                if (order.getIntValue("status") != status) return StubServer.fail("订单状态已改变");
                JSONArray reminders = order.getJSONArray("reminders");
                if (reminders == null) {
                    reminders = new JSONArray();
                    order.put("reminders", reminders);
                }
                reminders.add(kind);
                return StubServer.ok(null);
            }
        });
    }

    /** Answers a buyer's request: moves the order from the request status to the outcome. */
    private static void change(final StubServer server, String path, final int from, final int to) {
        server.route(path, new StubServer.Route() {
            public JSONObject handle(Map<String, String> params) {
                JSONObject order = sellerOrder(server, params);
                if (order == null) return StubServer.fail("订单不存在");
                if (order.getIntValue("status") != from) return StubServer.fail("订单状态已改变");
                order.put("status", to);
                return StubServer.ok(null);
            }
        });
    }

    private static JSONObject sellerOrder(StubServer server, Map<String, String> params) {
        long productOrderId;
        try {
            productOrderId = Long.parseLong(trim(params.get("productOrderId")));
        } catch (NumberFormatException e) {
            return null;
        }
        JSONObject order = server.order(productOrderId);
        if (order == null || order.getLongValue("sellerId") != server.account().getLongValue("userId")) return null;
        return order;
    }

    private static JSONObject product(JSONArray products, long productId) {
        for (int i = 0; i < products.size(); i++) {
            if (products.getJSONObject(i).getLongValue("productId") == productId) return products.getJSONObject(i);
        }
        return null;
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }
}
