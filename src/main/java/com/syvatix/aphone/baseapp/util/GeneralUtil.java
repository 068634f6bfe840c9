package com.syvatix.aphone.baseapp.util;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Money formatting.
 */
public class GeneralUtil {

	/**
	 * Rounds to two decimals for display, e.g. 40 -> "40.00".
	 */
	public static String doubleRound(double value) {
		// Double.toString keeps the short decimal, so 2.675 rounds to 2.68, not 2.67.
		return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/**
	 * Formats an amount to send to the server, e.g. 0.1 -> "0.10".
	 */
	public static String doubleDeal(double value) {
		// Locale.US keeps a dot as the separator.
		return String.format(Locale.US, "%.2f", value);
	}
}
