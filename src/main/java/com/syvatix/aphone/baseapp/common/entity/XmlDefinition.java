package com.syvatix.aphone.baseapp.common.entity;

/**
 * 银联支付控件的请求报文
 */
public class XmlDefinition {

	/**
	 * 拼装报文，type 3：启动支付（LanchPay.Req），取 Upomp_Pay_Info 中的订单信息；其他类型返回null
	 */
	public static String ReturnXml(String sign, int type) {
		// Only type 3 is built, and any other type returns null, so callers must handle null.
		if (type != 3) {
			return null;
		}
		// A field that is still null becomes the text "null" inside the XML.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<upomp application=\"LanchPay.Req\" version=\"1.0.0\">"
				+ "<merchantId>" + Upomp_Pay_Info.merchantId + "</merchantId>"
				+ "<merchantOrderId>" + Upomp_Pay_Info.merchantOrderId + "</merchantOrderId>"
				+ "<merchantOrderTime>" + Upomp_Pay_Info.merchantOrderTime + "</merchantOrderTime>"
				+ "<sign>" + sign + "</sign>"
				+ "</upomp>";
	}
}
