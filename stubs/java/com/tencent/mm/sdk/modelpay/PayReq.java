package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** Stand-in for WeChat's SDK (cannot be had here): a payment request. */
public class PayReq extends BaseReq {
	public static final int TYPE = 5;

	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;
	public String extData;

	/**
	 * No checkArgs to reject missing fields, unlike the SDK's PayReq.
	 */
	@Override
	public int getType() {
		return TYPE;
	}
}
