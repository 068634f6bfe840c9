package com.dorrafen.bankcard;

import java.util.HashMap;

/**
 * 支付页面之间共享的数据(页面里也以 store / pageData 读写)
 */
public class PayDataStore {
	/**
	 * One static map behind every access, so all pages see the same values.
	 * YijiPayActivity.onCreate clears it for each new payment.
	 */
	private static final HashMap<String, Object> DATA = new HashMap<String, Object>();
	private static final PayDataStore INSTANCE = new PayDataStore();

	public static PayDataStore getInstance() {
		return INSTANCE;
	}

	public static void put(String key, Object value) {
		DATA.put(key, value);
	}

	public static Object get(String key) {
		return DATA.get(key);
	}

	/**
	 * Numbers are truncated by intValue. Strings are parsed, so "12" gives 12, while "1.5", other
	 * text or a missing key give defValue.
	 */
	public static int getInt(String key, int defValue) {
		Object value = DATA.get(key);
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			return value == null ? defValue : Integer.parseInt(value.toString());
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	public static void clear() {
		DATA.clear();
	}
}
