package com.syvatix.aphone.baseapp.model.user;

/**
 * 收货人信息（收货地址）
 */
public class ConsigneeInfo {
	/**
	 * Plain holder; nothing here fills or checks these fields.
	 */
	public long id;//收货地址ID
	public String name;//收货人
	public String mobile;//手机号
	public String address;//地址
}
