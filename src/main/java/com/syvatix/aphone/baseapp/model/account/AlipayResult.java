package com.syvatix.aphone.baseapp.model.account;

/**
 * 支付宝 PayTask.pay 的返回串，形如 resultStatus={9000};memo={...};result={...}
 */
public class AlipayResult {
	public String resultStatus = "";
	public String memo = "";
	public String result = "";

	public AlipayResult(String rawResult) {
		// A null input leaves all three fields as "".
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			// Only the first '=' splits key from value, so a value may contain '='. Every ';'
			// starts a new part.
			int eq = part.indexOf('=');
			if (eq < 0) {
				continue;
			}
			String key = part.substring(0, eq).trim();
			String value = part.substring(eq + 1).trim();
			// One pair of outer braces is removed, e.g. "{9000}" becomes "9000".
			if (value.startsWith("{") && value.endsWith("}")) {
				value = value.substring(1, value.length() - 1);
			}
			if (key.equals("resultStatus")) {
				resultStatus = value;
			} else if (key.equals("memo")) {
				memo = value;
			} else if (key.equals("result")) {
				result = value;
			}
		}
	}
}
