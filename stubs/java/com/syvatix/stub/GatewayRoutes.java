package com.syvatix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the card-payment gateway that the com.dorrafen SDK calls (a billing service that
 * cannot be had here), served by the stand-in server under /yjpay/<service>. It answers in the
 * gateway's own shape {"resultCode":..,"resultMessage":..,...}. A trade is made from the app's
 * payment record (StubServer.payment) and stays unpaid: a card payment only applies for the
 * deduction (DEDUCT_APPLY), and only a test's own call to settle() finishes it, which marks the
 * app's payment paid. Bound cards, sent SMS codes and trades live in state.gateway. Each bank's
 * logo (a placeholder: one solid circle in the bank's colour, stubs/resources/bank-logos) is
 * served at /yjpay/logo/<bank code>.png, the smallIcon of the bank list.
 */
public final class GatewayRoutes {

	/** The gateway's supported banks: card number prefix (BIN), kind and limits. */
	private static final String[][] BANKS = {
			{ "622202", "ICBC", "中国工商银行", "DEBIT_CARD", "50000", "100000" },
			{ "621700", "CCB", "中国建设银行", "DEBIT_CARD", "20000", "50000" },
			{ "622575", "CMB", "招商银行", "CREDIT_CARD", "10000", "30000" } };
	private static final Random RANDOM = new Random();

	private GatewayRoutes() {
	}

	static void register(final StubServer server) throws IOException {
		for (String[] bank : BANKS) {
			try (InputStream in = GatewayRoutes.class.getResourceAsStream("/bank-logos/" + logoName(bank))) {
				server.file("/yjpay/logo/" + logoName(bank), in.readAllBytes());
			}
		}
		JSONObject gateway = new JSONObject();
		gateway.put("trades", new JSONObject());
		gateway.put("cards", new JSONObject());
		gateway.put("codes", new JSONObject());
		server.state.put("gateway", gateway);

		server.route("/yjpay/queryTradeInfo", p -> {
			JSONObject trade = trade(server, p.get("tradeNo"));
			if (trade == null) {
				return result("TRADE_NOT_EXIST", "交易不存在");
			}
			JSONObject reply = result("EXECUTE_SUCCESS", "");
			reply.putAll(trade);
			return reply;
		});
		server.route("/yjpay/queryBindCard", p -> {
			JSONObject card = gateway(server, "cards").getJSONObject(p.get("memberId"));
			if (card == null) {
				return result("BIND_CARD_NOT_EXIST", "未绑定银行卡");
			}
			JSONObject reply = result("EXECUTE_SUCCESS", "");
			reply.put("bankAccountNo", card.getString("cardNo"));
			for (String key : new String[] { "bankCode", "bankName", "cardType", "mobileNo" }) {
				reply.put(key, card.getString(key));
			}
			return reply;
		});
		server.route("/yjpay/querySupportBank", p -> {
			String cardNo = p.get("cardNo");
			JSONArray banks = new JSONArray();
			for (String[] bank : BANKS) {
				if (cardNo == null || cardNo.isEmpty() || cardNo.startsWith(bank[0])) {
					banks.add(bank(server, bank));
				}
			}
			JSONObject reply = result("EXECUTE_SUCCESS", "");
			reply.put("banks", banks);
			return reply;
		});
		server.route("/yjpay/validateBankCard", p -> {
			String[] bank = bankOf(p.get("cardNo"));
			String error = null;
			if (bank == null || !bank[1].equals(p.get("bankCode")) || !bank[3].equals(p.get("cardType"))) {
				error = "不支持该银行卡";
			} else if (isEmpty(p.get("name"))) {
				error = "请填写持卡人姓名";
			} else if (!String.valueOf(p.get("certNo")).matches("\\d{15}|\\d{17}[\\dXx]")) {
				error = "身份证号码有误";
			} else if (!String.valueOf(p.get("mobile")).matches("1\\d{10}")) {
				error = "手机号码有误";
			} else if ("CREDIT_CARD".equals(bank[3])) {
				error = creditError(p);
			}
			return error == null ? result("EXECUTE_SUCCESS", "") : result("VALIDATE_FAIL", error);
		});
		server.route("/yjpay/getVerifyCode", p -> {
			JSONObject trade = trade(server, p.get("tradeNo"));
			if (trade == null) {
				return result("TRADE_NOT_EXIST", "交易不存在");
			}
			if (!String.valueOf(p.get("mobile")).matches("1\\d{10}")) {
				return result("PARAM_ERROR", "手机号码有误");
			}
			JSONObject sms = new JSONObject();
			sms.put("mobile", p.get("mobile"));
			sms.put("code", String.format(Locale.US, "%06d", RANDOM.nextInt(1000000)));
			gateway(server, "codes").put(trade.getString("tradeNo"), sms);
			return result("EXECUTE_SUCCESS", "");
		});
		server.route("/yjpay/mobilePay", p -> {
			JSONObject trade = trade(server, p.get("tradeNo"));
			String[] bank = bankOf(p.get("cardNo"));
			JSONObject refused = refusal(server, trade, bank, p.get("mobile"), p.get("verifyCode"));
			if (refused != null) {
				return refused;
			}
			if ("CREDIT_CARD".equals(bank[3]) && creditError(p) != null) {
				return result("PAY_FAIL", creditError(p));
			}
			if ("true".equals(p.get("saveCard"))) {
				if (String.valueOf(p.get("payPassword")).length() < 6) {
					return result("PAY_FAIL", "支付密码至少6位");
				}
				bindCard(server, p.get("merchantMemberId"), p.get("cardNo"), p.get("mobile"), p.get("payPassword"));
			}
			trade.put("tradeStatus", "DEDUCT_APPLY");
			return result("EXECUTE_SUCCESS", "");
		});
		server.route("/yjpay/mobileBindPay", p -> {
			JSONObject trade = trade(server, p.get("tradeNo"));
			JSONObject card = gateway(server, "cards").getJSONObject(String.valueOf(p.get("merchantMemberId")));
			if (card == null || !card.getString("cardNo").equals(p.get("cardNo"))) {
				return result("PAY_FAIL", "未绑定该银行卡");
			}
			if (!card.getString("payPassword").equals(p.get("payPassword"))) {
				return result("PAY_FAIL", "支付密码错误");
			}
			JSONObject refused = refusal(server, trade, bankOf(card.getString("cardNo")), card.getString("mobileNo"),
					p.get("verifyCode"));
			if (refused != null) {
				return refused;
			}
			trade.put("tradeStatus", "DEDUCT_APPLY");
			return result("EXECUTE_SUCCESS", "");
		});
	}

	/**
	 * The bank's notice that a deduction went through; only a test's own call makes it. The trade
	 * becomes TRADE_FINISHED and the app's payment is marked paid. Returns false when no
	 * deduction was applied for the trade.
	 */
	public static boolean settle(StubServer server, String orderNo) {
		synchronized (server) {
			JSONObject trade = trade(server, orderNo);
			if (trade == null || !"DEDUCT_APPLY".equals(trade.getString("tradeStatus"))) {
				return false;
			}
			trade.put("tradeStatus", "TRADE_FINISHED");
			server.markPaid(trade.getString("outOrderNo"));
			return true;
		}
	}

	/** The SMS code last sent for a trade (what the card holder's phone receives), or null. */
	public static String sentCode(StubServer server, String tradeNo) {
		synchronized (server) {
			JSONObject sms = gateway(server, "codes").getJSONObject(tradeNo);
			return sms == null ? null : sms.getString("code");
		}
	}

	/** Binds a card to a member with its payment password, as a saved card payment does. */
	public static void bindCard(StubServer server, String memberId, String cardNo, String mobile, String password) {
		synchronized (server) {
			String[] bank = bankOf(cardNo);
			JSONObject card = new JSONObject();
			card.put("cardNo", cardNo);
			card.put("bankCode", bank[1]);
			card.put("bankName", bank[2]);
			card.put("cardType", bank[3]);
			card.put("mobileNo", mobile);
			card.put("payPassword", password);
			gateway(server, "cards").put(memberId, card);
		}
	}

	private static JSONObject gateway(StubServer server, String key) {
		return server.state.getJSONObject("gateway").getJSONObject(key);
	}

	/** The trade by trade number or order number; made from the app's payment record on first use. */
	private static JSONObject trade(StubServer server, String no) {
		if (no == null) {
			return null;
		}
		JSONObject trades = gateway(server, "trades");
		for (String orderNo : trades.keySet()) {
			if (trades.getJSONObject(orderNo).getString("tradeNo").equals(no)) {
				return trades.getJSONObject(orderNo);
			}
		}
		if (trades.containsKey(no)) {
			return trades.getJSONObject(no);
		}
		JSONObject payment = server.payment(no);
		if (payment == null) {
			return null;
		}
		String amount = String.format(Locale.US, "%.2f", payment.getDoubleValue("amount"));
		JSONObject trade = new JSONObject();
		trade.put("tradeNo", "YJ" + no);
		trade.put("outOrderNo", no);
		trade.put("tradeStatus", payment.getBooleanValue("paid") ? "TRADE_FINISHED" : "WAIT_BUYER_PAY");
		trade.put("tradeAmount", amount);
		trade.put("sellerRealName", sellerName(server, payment));
		trade.put("swapCurrency", "CNY");
		trade.put("swapAmount", amount);
		trade.put("rate", 1);
		trades.put(no, trade);
		return trade;
	}

	private static String sellerName(StubServer server, JSONObject payment) {
		if ("order".equals(payment.getString("kind"))) {
			JSONObject order = server.order(Long.parseLong(payment.getString("ref").split(",")[0].trim()));
			if (order != null) {
				return order.getString("shopName");
			}
		}
		return "账户充值";
	}

	/** Why a card payment cannot go ahead (trade, bank, limit, SMS code), or null. */
	private static JSONObject refusal(StubServer server, JSONObject trade, String[] bank, String mobile, String code) {
		if (trade == null) {
			return result("TRADE_NOT_EXIST", "交易不存在");
		}
		if (!"WAIT_BUYER_PAY".equals(trade.getString("tradeStatus"))) {
			return result("PAY_FAIL", "交易状态不允许支付");
		}
		if (bank == null) {
			return result("PAY_FAIL", "不支持该银行卡");
		}
		if (trade.getDoubleValue("tradeAmount") > Double.parseDouble(bank[4])) {
			return result("PAY_FAIL", "超出该银行卡单笔限额");
		}
		JSONObject sms = gateway(server, "codes").getJSONObject(trade.getString("tradeNo"));
		if (sms == null || !sms.getString("mobile").equals(mobile) || !sms.getString("code").equals(code)) {
			return result("VERIFY_CODE_ERROR", "验证码错误");
		}
		gateway(server, "codes").remove(trade.getString("tradeNo"));
		return null;
	}

	private static String creditError(Map<String, String> p) {
		String validTime = String.valueOf(p.get("validTime"));
		if (!validTime.matches("\\d{2}(0[1-9]|1[0-2])")) {
			return "信用卡有效期有误";
		}
		if (!String.valueOf(p.get("cvv")).matches("\\d{3,4}")) {
			return "CVN2有误";
		}
		return null;
	}

	private static String[] bankOf(String cardNo) {
		for (String[] bank : BANKS) {
			if (cardNo != null && cardNo.startsWith(bank[0])) {
				return bank;
			}
		}
		return null;
	}

	private static String logoName(String[] bank) {
		return bank[1].toLowerCase(Locale.US) + ".png";
	}

	private static JSONObject bank(StubServer server, String[] bank) {
		JSONObject info = new JSONObject();
		info.put("bankCode", bank[1]);
		info.put("bankName", bank[2]);
		info.put("cardType", bank[3]);
		info.put("singleMaxAmount", bank[4]);
		info.put("dailyMaxAmount", bank[5]);
		info.put("smallIcon", server.url() + "/yjpay/logo/" + logoName(bank));
		return info;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static JSONObject result(String code, String message) {
		JSONObject reply = new JSONObject();
		reply.put("resultCode", code);
		reply.put("resultMessage", message);
		return reply;
	}
}
