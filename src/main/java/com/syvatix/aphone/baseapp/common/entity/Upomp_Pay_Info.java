package com.syvatix.aphone.baseapp.common.entity;

/**
 * 银联支付控件的订单信息，提交订单后填入，供拼装报文与支付检查使用
 */
public class Upomp_Pay_Info {
	public static final String tag = "Upomp_Pay";
	/** 启动支付控件的命令 */
	public static final String CMD_PAY_PLUGIN = "cmd_pay_plugin";

	/**
	 * These are static and shared, and ReturnXml reads them, so they must be set before the
	 * request is built.
	 */
	public static String merchantId;
	public static String merchantOrderId;
	public static String merchantOrderTime;
	public static String xmlSign;
}
