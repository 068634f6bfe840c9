package com.syvatix.aphone.baseapp.util;

public class StrUtil {

	public static boolean isEmpty(String str) {
		// Whitespace-only strings count as empty, like Validater.isNull.
		return str == null || str.trim().length() == 0;
	}
}
