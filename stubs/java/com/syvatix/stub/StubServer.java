package com.syvatix.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's own server, which cannot be had here: a small HTTP server on this
 * machine that answers every path the app's DAOs (and the card-payment SDK's gateway) call, doing
 * the work on its own in-memory state, seeded from stub-data.json. It serves one signed-in account.
 * Every reply is {"code":1,"message":"","data":...} or {"code":0,"message":"..."}.
 * Payments through outside channels stay unpaid unless a test's own call marks them paid.
 * Run on its own: mvn -q compile exec:java -Dexec.mainClass=com.syvatix.stub.StubServer [-Dstub.port=18080]
 */
public class StubServer {

	/** A route's reply is sent as JSON, or as a page when it carries "html", or as a redirect when it carries "location". */
	public interface Route {
		JSONObject handle(Map<String, String> params) throws Exception;
	}

	public final JSONObject state;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private HttpServer http;
	private long nextPayOrderId = 70001;

	public StubServer() throws IOException {
		try (InputStream in = StubServer.class.getResourceAsStream("/stub-data.json")) {
			state = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		CartRoutes.register(this);
		AccountRoutes.register(this);
		NoticeRoutes.register(this);
		SellerRoutes.register(this);
		GatewayRoutes.register(this);
		TenpayRoutes.register(this);
	}

	public static void main(String[] args) throws IOException {
		StubServer server = new StubServer().start(Integer.getInteger("stub.port", 18080));
		System.out.println("stand-in server at " + server.url());
	}

	public StubServer start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		http.createContext("/", this::serve);
		http.start();
		return this;
	}

	public void stop() {
		http.stop(0);
	}

	public String url() {
		return "http://localhost:" + http.getAddress().getPort();
	}

	public void route(String path, Route route) {
		routes.put(path, route);
	}

	/** Serves the bytes as they are at the path (e.g. an image), beside the JSON routes. */
	public void file(String path, byte[] bytes) {
		files.put(path, bytes);
	}

	public static JSONObject ok(Object data) {
		JSONObject reply = new JSONObject();
		reply.put("code", 1);
		reply.put("message", "");
		reply.put("data", data);
		return reply;
	}

	public static JSONObject fail(String message) {
		JSONObject reply = new JSONObject();
		reply.put("code", 0);
		reply.put("message", message);
		return reply;
	}

	public JSONObject account() {
		return state.getJSONObject("account");
	}

	public JSONArray orders() {
		return state.getJSONArray("orders");
	}

	public synchronized JSONObject order(long productOrderId) {
		for (int i = 0; i < orders().size(); i++) {
			if (orders().getJSONObject(i).getLongValue("productOrderId") == productOrderId) {
				return orders().getJSONObject(i);
			}
		}
		return null;
	}

	/**
	 * Records a payment through an outside channel; it stays unpaid until markPaid.
	 */
	public synchronized JSONObject recordPayment(String kind, int channel, double amount, String ref) {
		JSONObject payment = new JSONObject();
		payment.put("payOrderId", Long.toString(nextPayOrderId++));
		payment.put("kind", kind);
		payment.put("channel", channel);
		payment.put("amount", amount);
		payment.put("ref", ref);
		payment.put("paid", false);
		state.getJSONArray("payments").add(payment);
		return payment;
	}

	public synchronized JSONObject payment(String payOrderId) {
		JSONArray payments = state.getJSONArray("payments");
		for (int i = 0; i < payments.size(); i++) {
			if (payments.getJSONObject(i).getString("payOrderId").equals(payOrderId)) {
				return payments.getJSONObject(i);
			}
		}
		return null;
	}

	/**
	 * Marks a payment paid, as the channel's notice would: its orders become paid, or its
	 * recharge goes onto the balance.
	 */
	public synchronized void markPaid(String payOrderId) {
		JSONObject payment = payment(payOrderId);
		if (payment == null || payment.getBooleanValue("paid")) {
			return;
		}
		payment.put("paid", true);
		if ("recharge".equals(payment.getString("kind"))) {
			account().put("balance", account().getDoubleValue("balance") + payment.getDoubleValue("amount"));
		} else {
			// The channel paid the shortfall; the balance pays the rest of the orders' total.
			double total = 0;
			for (String id : payment.getString("ref").split(",")) {
				JSONObject order = order(Long.parseLong(id.trim()));
				if (order != null) {
					order.put("status", 1);
					total += order.getDoubleValue("totalAmount");
				}
			}
			double fromBalance = Math.max(0, total - payment.getDoubleValue("amount"));
			account().put("balance", Math.max(0, account().getDoubleValue("balance") - fromBalance));
		}
	}

	private void serve(HttpExchange exchange) throws IOException {
		byte[] file = files.get(exchange.getRequestURI().getPath());
		if (file != null) {
			exchange.getResponseHeaders().set("Content-Type",
					URLConnection.guessContentTypeFromName(exchange.getRequestURI().getPath()));
			exchange.sendResponseHeaders(200, file.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(file);
			}
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		parse(exchange.getRequestURI().getRawQuery(), params);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		exchange.getRequestBody().transferTo(body);
		parse(body.toString("UTF-8"), params);
		Route route = routes.get(exchange.getRequestURI().getPath());
		JSONObject reply;
		int status = 200;
		if (route == null) {
			status = 404;
			reply = fail("no such path: " + exchange.getRequestURI().getPath());
		} else {
			try {
				synchronized (this) {
					reply = route.handle(params);
				}
			}
			catch (Exception ex) {
				reply = fail("请求参数有误：" + ex);
			}
		}
		String html = reply.getString("html");
		if (reply.containsKey("location")) {
			status = 302;
			exchange.getResponseHeaders().set("Location", reply.getString("location"));
		}
		byte[] bytes = (html != null ? html : reply.toJSONString()).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", (html != null ? "text/html" : "application/json") + "; charset=UTF-8");
		exchange.getResponseHeaders().set("Set-Cookie", "SESSION=signed-in; Path=/");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static void parse(String query, Map<String, String> params) throws IOException {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}
}
