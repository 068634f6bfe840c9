package com.syvatix.aphone.baseapp.util;

import java.util.regex.Pattern;

/**
 * 表单输入校验
 */
public class Validater {

	/** 身份证号：15位数字，或17位数字加一位数字或X */
	private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

	/**
	 * Only the shape is matched, e.g. 17 digits then X passes.
	 */
	public static boolean isValidIDCard(String idCard) {
		return idCard != null && ID_CARD.matcher(idCard).matches();
	}

	/** 长度在 min 到 max 之间（含两端） */
	public static boolean isValidLength(String value, int min, int max) {
		// Null never passes, even when min is 0.
		return value != null && value.length() >= min && value.length() <= max;
	}

	public static boolean isNull(String value) {
		return value == null || value.trim().length() == 0;
	}
}
