package com.tencent.mm.sdk.modelbase;

/** Stand-in for WeChat's SDK (cannot be had here): a request to the WeChat app. */
public abstract class BaseReq {
	/**
	 * Has no transaction field or checkArgs, unlike the SDK's BaseReq.
	 */
	public abstract int getType();
}
