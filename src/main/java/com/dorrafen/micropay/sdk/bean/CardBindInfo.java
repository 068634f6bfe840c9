package com.dorrafen.micropay.sdk.bean;

/**
 * 会员已绑定的银行卡
 */
public class CardBindInfo {
	/**
	 * There is no setter, so only reflection-based parsing can fill this field.
	 */
	private String resultCode;
	public String bankAccountNo;
	public String bankCode;
	public String bankName;
	public String cardType;
	public String mobileNo;

	public String getResultCode() {
		return resultCode;
	}
}
