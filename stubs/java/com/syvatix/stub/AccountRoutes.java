package com.syvatix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's account routes: account info, recharge rule, pay channels, recharge
 * orders for each channel (recorded unpaid) and their checks, Tenpay's amount check, bank names
 * and the bank card change. Seeded from stub-data.json's "accountData"; the balance is account().
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StubServer server) {
        JSONObject data = server.state.getJSONObject("accountData");

        server.route("/v2_0/account/info", params -> {
            JSONObject info = new JSONObject();
            info.putAll(server.account());
            info.put("bankCard", data.getJSONObject("bankCard"));
            return StubServer.ok(info);
        });
        server.route("/v2_0/account/recharge/rule", params -> StubServer.ok(data.getJSONObject("rechargeRule")));
        server.route("/v2_0/pay/channel/list", params -> StubServer.ok(data.getJSONArray("channels")));

        server.route("/v2_0/pay/recharge/tenpay/check", params -> {
            double amount = Double.parseDouble(params.get("amount"));
            String refused = refuseAmount(server, data, amount);
            return refused != null ? StubServer.fail(refused) : StubServer.ok(new JSONObject());
        });

        server.route("/v2_0/pay/recharge/native", params -> {
            double amount = Double.parseDouble(params.get("amount"));
            int channel = Integer.parseInt(params.get("channel"));
            if (channel == 4 || !hasChannel(server, channel)) {
                return StubServer.fail("不支持的支付渠道");
            }
            String refused = refuseAmount(server, data, amount);
            if (refused != null) {
                return StubServer.fail(refused);
            }
            String id = recordRecharge(server, channel, amount).getString("payOrderId");
            return StubServer.ok(payReply(server, channel, id, amount, "账户充值", "R" + id));
        });

        server.route("/v2_0/pay/recharge/check",
                params -> checkReply(server, params.get("orderId"), "recharge", "充值订单不存在"));

        server.route("/v2_0/account/bank/list", params -> StubServer.ok(data.getJSONArray("banks")));

        server.route("/v2_0/account/bankcard/change", params -> {
            JSONObject card = data.getJSONObject("bankCard");
            if (card.getLongValue("id") != Long.parseLong(params.get("id"))) {
                return StubServer.fail("银行卡信息不存在");
            }
            boolean known = false;
            JSONArray banks = data.getJSONArray("banks");
            for (int i = 0; i < banks.size(); i++) {
                known |= banks.getJSONObject(i).getString("name").equals(params.get("bankName"));
            }
            if (!known) {
                return StubServer.fail("不支持该开户行");
            }
            if (Boolean.parseBoolean(params.get("updateBankAccount"))) {
                card.put("bankAccount", params.get("bankAccount"));
            }
            if (Boolean.parseBoolean(params.get("updateIdCard"))) {
                card.put("idCard", params.get("idCard"));
            }
            for (String field : new String[] { "bankName", "realName", "provName", "cityName", "subbranch" }) {
                card.put(field, params.get(field));
            }
            return StubServer.ok(card);
        });
    }

    /**
     * The reply that starts payment record id through an outside channel (0 UnionPay, 2 Alipay,
     * 3 YJF, 6 WeChat): the fields the app hands to that channel's SDK, signed with the seed's key.
     */
    static JSONObject payReply(StubServer server, int channel, String id, double amount, String subject,
            String orderNo) throws Exception {
        JSONObject merchant = server.state.getJSONObject("accountData").getJSONObject("merchant");
        String key = merchant.getString("signKey");
        String fee = String.format("%.2f", amount);
        JSONObject reply = new JSONObject();
        switch (channel) {
            case 0: {
                String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
                reply.put("merchantId", merchant.getString("unionMerchantId"));
                reply.put("merchantOrderId", id);
                reply.put("merchantOrderTime", time);
                reply.put("sign", md5(merchant.getString("unionMerchantId") + id + time + fee + key));
                break;
            }
            case 2: {
                String info = "partner=\"" + merchant.getString("alipayPartner") + "\"&out_trade_no=\"" + id
                        + "\"&subject=\"" + subject + "\"&total_fee=\"" + fee + "\"";
                reply.put("out_trade_no", id);
                reply.put("payinfo", info + "&sign=\"" + md5(info + key) + "\"&sign_type=\"MD5\"");
                break;
            }
            case 3:
                reply.put("orderId", id);
                reply.put("partnerId", merchant.getString("yjfPartnerId"));
                reply.put("securityCheckKey", md5(id + merchant.getString("yjfPartnerId") + key));
                reply.put("orderNo", orderNo);
                break;
            default: {
                JSONObject pay = new JSONObject();
                pay.put("appId", merchant.getString("wxAppId"));
                pay.put("partnerId", merchant.getString("wxPartnerId"));
                pay.put("prepayId", "wx" + id);
                pay.put("packageValue", "Sign=WXPay");
                pay.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
                pay.put("timeStamp", Long.toString(System.currentTimeMillis() / 1000));
                pay.put("sign", md5(pay.getString("appId") + pay.getString("partnerId") + pay.getString("prepayId")
                        + pay.getString("nonceStr") + pay.getString("timeStamp") + key).toUpperCase());
                reply.put("payParams", pay);
                reply.put("outTradeNo", id);
            }
        }
        return reply;
    }

    /** Records a recharge through an outside channel, unpaid, on today's date for the daily total. */
    static JSONObject recordRecharge(StubServer server, int channel, double amount) {
        JSONObject payment = server.recordPayment("recharge", channel, amount, server.account().getString("userId"));
        payment.put("day", LocalDate.now().toString());
        return payment;
    }

    /**
     * The check of a payment record of this kind: status 1 once paid, else 0, with the balance.
     */
    static JSONObject checkReply(StubServer server, String payOrderId, String kind, String missing) {
        JSONObject payment = server.payment(payOrderId);
        if (payment == null || !kind.equals(payment.getString("kind"))) {
            return StubServer.fail(missing);
        }
        JSONObject reply = new JSONObject();
        reply.put("status", payment.getBooleanValue("paid") ? 1 : 0);
        reply.put("balance", server.account().getDoubleValue("balance"));
        return StubServer.ok(reply);
    }

    static boolean hasChannel(StubServer server, int channel) {
        JSONArray channels = server.state.getJSONObject("accountData").getJSONArray("channels");
        for (int i = 0; i < channels.size(); i++) {
            if (channels.getJSONObject(i).getIntValue("type") == channel) {
                return true;
            }
        }
        return false;
    }

    /**
     * The recharge rule: a single recharge up to singleMaxAmount, today's paid recharges up to
     * totalAmount. Returns why an amount is refused, or null.
     */
    static String refuseAmount(StubServer server, JSONObject data, double amount) {
        JSONObject rule = data.getJSONObject("rechargeRule");
        if (amount <= 0) {
            return "充值金额有误";
        }
        if (amount > rule.getDoubleValue("singleMaxAmount")) {
            return "每日充值金额单笔不超过" + rule.getString("singleMaxAmount") + "元";
        }
        double today = 0;
        JSONArray payments = server.state.getJSONArray("payments");
        for (int i = 0; i < payments.size(); i++) {
            JSONObject p = payments.getJSONObject(i);
            if ("recharge".equals(p.getString("kind")) && p.getBooleanValue("paid")
                    && LocalDate.now().toString().equals(p.getString("day"))) {
                today += p.getDoubleValue("amount");
            }
        }
        if (today + amount > rule.getDoubleValue("totalAmount")) {
            return "今日充值总金额不超过" + rule.getString("totalAmount") + "元";
        }
        return null;
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
