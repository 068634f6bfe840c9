package com.dorrafen.micropay.util;

/**
 * 收银台返回给调用方的结果码
 */
public class ResultCode {
	/** 支付成功 */
	public static final int SUCCESS = 200;
	/** 交易处理中 */
	public static final int PROCESSING = 201;
	/** 用户取消 */
	public static final int CANCEL = 300;
	/** 支付失败 */
	public static final int FAILURE = 400;
	/** 交易无法支付(已关闭、已付款或查询失败) */
	public static final int ABORT = 500;
}
