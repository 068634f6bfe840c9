package com.tencent.mm.sdk.modelbase;

/** Stand-in for WeChat's SDK (cannot be had here): the WeChat app's answer; errCode 0 is success, -2 cancelled. */
public abstract class BaseResp {
	/**
	 * No transaction or openId field here, unlike the SDK's BaseResp.
	 */
	public int errCode;
	public String errStr;

	public abstract int getType();
}
