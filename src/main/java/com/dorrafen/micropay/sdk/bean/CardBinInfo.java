package com.dorrafen.micropay.sdk.bean;

/**
 * 支持的银行(卡 BIN 查询结果)
 */
public class CardBinInfo {
	public String cardNo;
	public String bankCode;
	public String bankName;
	/** DEBIT_CARD 或 CREDIT_CARD */
	public String cardType;
	/**
	 * Amounts are strings and must be parsed before they are compared.
	 */
	public String singleMaxAmount;
	public String dailyMaxAmount;
	public String smallIcon;
}
