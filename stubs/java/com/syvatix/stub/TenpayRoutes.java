package com.syvatix.stub;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for Tenpay's (财付通) wap payment page, which cannot be had here; Account_WapPay shows it
 * for orders, Account_CFTPay for recharges. Opening the page records the order or recharge payment,
 * unpaid, and shows the amount with a link back to the merchant; following the link sends the
 * browser to the return address with payOrderId and paid=1 only when the payment is paid, which
 * only a test's own StubServer.markPaid makes, else paid=0.
 */
final class TenpayRoutes {

    private TenpayRoutes() {
    }

    static void register(StubServer server) {
        server.route("/v2_0/pay/order/tenpay/wap", params -> {
            String ids = params.get("productOrderIds");
            double amount = Double.parseDouble(params.get("amount"));
            if (CartRoutes.unpaidOrders(server, ids) == null || amount <= 0) {
                return StubServer.fail(amount <= 0 ? "支付金额有误" : "订单不存在或已支付");
            }
            return page("订单付款", amount, server.recordPayment("order", 4, amount, ids));
        });

        server.route("/v2_0/pay/recharge/tenpay/wap", params -> {
            double amount = Double.parseDouble(params.get("amount"));
            String refused = AccountRoutes.refuseAmount(server, server.state.getJSONObject("accountData"), amount);
            if (refused != null) {
                return StubServer.fail(refused);
            }
            return page("账户充值", amount, AccountRoutes.recordRecharge(server, 4, amount));
        });

        server.route("/v2_0/pay/tenpay/back", params -> {
            JSONObject payment = server.payment(params.get("payOrderId"));
            if (payment == null) {
                return StubServer.fail("支付订单不存在");
            }
            JSONObject back = new JSONObject();
            back.put("location", server.url() + "/v2_0/pay/" + payment.getString("kind") + "/tenpay/return?payOrderId="
                    + payment.getString("payOrderId") + "&paid=" + (payment.getBooleanValue("paid") ? 1 : 0));
            return back;
        });
    }

    private static JSONObject page(String title, double amount, JSONObject payment) {
        JSONObject page = new JSONObject();
        page.put("html", "<html><body><h3>财付通支付</h3><p>" + title + " ￥" + String.format("%.2f", amount)
                + "</p><a href=\"/v2_0/pay/tenpay/back?payOrderId=" + payment.getString("payOrderId")
                + "\">返回商户</a></body></html>");
        return page;
    }
}
