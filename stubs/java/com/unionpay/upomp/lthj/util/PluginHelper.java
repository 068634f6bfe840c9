package com.unionpay.upomp.lthj.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Stand-in for UnionPay's payment plug-in, which cannot be had here. Like a billing service it
 * answers unpaid (respCode 9999) unless a test's own call sets it paid (respCode 0000). The
 * answer is the plug-in's reply XML, posted to the caller's handler as bytes.
 */
public class PluginHelper {

	private static volatile boolean paid = false;

	/** For tests only: what the next payments answer. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	public static void LaunchPlugin(Activity activity, Handler handler, Bundle bundle) {
		String request = new String(bundle.getByteArray("xml"));
		String orderId = between(request, "<merchantOrderId>", "</merchantOrderId>");
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><upomp application=\"LanchPay.Rsp\">"
				+ "<merchantOrderId>" + orderId + "</merchantOrderId>"
				+ (paid ? "<respCode>0000</respCode><respDesc>交易成功</respDesc>"
						: "<respCode>9999</respCode><respDesc>交易未完成</respDesc>")
				+ "</upomp>";
		Message msg = handler.obtainMessage();
		msg.obj = xml.getBytes();
		handler.sendMessage(msg);
	}

	private static String between(String text, String start, String end) {
		int from = text.indexOf(start);
		int to = text.indexOf(end);
		return from < 0 || to < from ? "" : text.substring(from + start.length(), to);
	}
}
