package com.dorrafen.micropay.util;

import android.os.Handler;
import android.os.Looper;

import com.dorrafen.bankcard.PayDataStore;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 易极付网关的请求: 每个方法返回一个服务的 URL(网关地址/服务名?参数), send 在后台发出并把结果交回主线程.
 * 网关地址取系统属性 yjpay.gateway.
 */
public class SdkClient {
	/**
	 * One thread: requests and execute() tasks run one at a time, in the order they were
	 * submitted.
	 */
	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
	private static final Handler HANDLER = new Handler(Looper.getMainLooper());

	public interface ResultListener {
		void onResult(int statusCode, String service, JSONObject result, Throwable error);
	}

	public static String getGateway() {
		// Used when the yjpay.gateway system property is not set.
		return System.getProperty("yjpay.gateway", "http://localhost:18080/yjpay");
	}

	/** 查询交易信息(订单号或交易号) */
	public static String queryTradeInfo(String tradeNo) {
		return url("queryTradeInfo", "tradeNo", tradeNo);
	}

	/** 查询会员已绑定的银行卡 */
	public static String queryBindCard(String memberId, String deviceInfo) {
		return url("queryBindCard", "memberId", memberId, "deviceInfo", deviceInfo);
	}

	/** 查询卡号所属的支持银行, cardNo 为空时返回全部支持银行 */
	public static String querySupportBank(String cardNo) {
		return url("querySupportBank", "cardNo", cardNo);
	}

	/** 发送短信验证码 */
	public static String getVerifyCode(String mobile, String tradeNo) {
		return url("getVerifyCode", "mobile", mobile, "tradeNo", tradeNo);
	}

	/** 校验银行卡信息 */
	public static String validateBankCard(String cardNo, String certNo, String name, String cardType, String mobile, String cvv,
			String validTime, String bankCode) {
		return url("validateBankCard", "cardNo", cardNo, "certNo", certNo, "name", name, "cardType", cardType,
				"mobile", mobile, "cvv", cvv, "validTime", validTime, "bankCode", bankCode);
	}

	/** 新卡支付, saveCard 时以 payPassword 绑定该卡 */
	public static String mobilePay(String tradeNo, String name, String mobile, String certNo, String cardNo,
			String bankCode, String cardType, String validTime, String cvv, boolean saveCard, String payPassword,
			String verifyCode) {
		return url("mobilePay", "tradeNo", tradeNo, "name", name, "mobile", mobile, "certNo", certNo, "cardNo",
				cardNo, "bankCode", bankCode, "cardType", cardType, "validTime", validTime, "cvv", cvv, "saveCard",
				String.valueOf(saveCard), "payPassword", payPassword, "verifyCode", verifyCode);
	}

	/** 已绑定卡支付 */
	public static String mobileBindPay(String payPassword, String tradeNo, String cardNo, String validTime,
			String cvv, String verifyCode) {
		return url("mobileBindPay", "payPassword", payPassword, "tradeNo", tradeNo, "cardNo", cardNo, "validTime",
				validTime, "cvv", cvv, "verifyCode", verifyCode);
	}

	/**
	 * partnerId and merchantMemberId always come first, then params as name/value pairs. A
	 * trailing name without a value is ignored.
	 */
	private static String url(String service, String... params) {
		StringBuilder sb = new StringBuilder(getGateway()).append('/').append(service).append('?');
		appendParam(sb, "partnerId", (String) PayDataStore.get("kYjParamPartnerID"));
		appendParam(sb, "merchantMemberId", (String) PayDataStore.get("kYjParamMemberID"));
		for (int i = 0; i + 1 < params.length; i += 2) {
			appendParam(sb, params[i], params[i + 1]);
		}
		return sb.toString();
	}

	private static void appendParam(StringBuilder sb, String name, String value) {
		// A null value leaves the parameter out entirely. querySupportBank(null) therefore sends
		// no cardNo at all.
		if (value == null) {
			return;
		}
		// The builder still ends in '?' until the first parameter is added, so '&' goes only
		// between parameters.
		if (sb.charAt(sb.length() - 1) != '?') {
			sb.append('&');
		}
		try {
			sb.append(name).append('=').append(URLEncoder.encode(value, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** 服务名: URL 中 '?' 前的最后一段 */
	public static String serviceOf(String url) {
		int q = url.indexOf('?');
		String path = q < 0 ? url : url.substring(0, q);
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** 在发送请求的后台线程上执行(如下载银行图标) */
	public static void execute(Runnable task) {
		EXECUTOR.execute(task);
	}

	/** 以 POST 发送(参数放在请求体), 结果在主线程交给 listener */
	public static void send(final String url, final ResultListener listener) {
		final String service = serviceOf(url);
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				int status = 0;
				JSONObject result = null;
				Throwable error = null;
				try {
					// The query string, already URL-encoded by url(), is sent as the form body of
					// the POST rather than in the URL.
					int q = url.indexOf('?');
					HttpURLConnection conn = (HttpURLConnection) new URL(q < 0 ? url : url.substring(0, q))
							.openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(30000);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write((q < 0 ? "" : url.substring(q + 1)).getBytes("UTF-8"));
					out.close();
					status = conn.getResponseCode();
					// Statuses of 400 and above are read from the error stream, which can be null,
					// so there may be no body.
					InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					if (in != null) {
						byte[] buf = new byte[4096];
						int n;
						while ((n = in.read(buf)) > 0) {
							body.write(buf, 0, n);
						}
						in.close();
					}
					conn.disconnect();
					// Only status 200 is parsed as JSON; any other status reaches the listener
					// with a null result.
					if (status == 200) {
						result = new JSONObject(body.toString("UTF-8"));
					}
				} catch (Throwable e) {
					error = e;
				}
				// A status of 0 means no response code was read before the exception; it is
				// reported as -1.
				final int statusCode = status == 0 ? -1 : status;
				final JSONObject data = result;
				final Throwable err = error;
				// The listener is always called on the main thread, including on failure, with the
				// error set.
				HANDLER.post(new Runnable() {
					@Override
					public void run() {
						listener.onResult(statusCode, service, data, err);
					}
				});
			}
		});
	}
}
