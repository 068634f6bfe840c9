package com.dorrafen.micropay.activity;

/**
 * 支付插件的公共显示文字
 */
public class SDKApplication {

	/** 卡类型名称 */
	public static String cardTypeName(String cardType) {
		if ("DEBIT_CARD".equals(cardType)) {
			return "储蓄卡";
		} else if ("CREDIT_CARD".equals(cardType)) {
			return "信用卡";
		}
		// Unknown types are shown as given, and null shows as empty.
		return cardType == null ? "" : cardType;
	}

	/** 币种符号 */
	public static String currencySymbol(String currency) {
		// Null, empty or CNY all give the yuan sign. Unlisted codes are returned as the code
		// itself.
		if (currency == null || currency.length() == 0 || "CNY".equals(currency)) {
			return "￥";
		} else if ("USD".equals(currency)) {
			return "$";
		} else if ("EUR".equals(currency)) {
			return "€";
		} else if ("GBP".equals(currency)) {
			return "£";
		} else if ("JPY".equals(currency)) {
			return "J￥";
		} else if ("HKD".equals(currency)) {
			return "HK$";
		}
		return currency;
	}
}
