package com.dorrafen.micropay.sdk.bean;

/**
 * 交易信息
 */
public class TradeDetailInfo {
	private String resultCode;
	private String resultMessage;
	public String tradeNo;
	public String outOrderNo;
	public String tradeStatus;
	public String tradeAmount;
	public String sellerRealName;
	public String swapCurrency;
	public String swapAmount;
	/**
	 * A primitive, so an absent value reads as 0, never null.
	 */
	public double rate;

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}
}
