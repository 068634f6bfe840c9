package com.syvatix.aphone.baseapp.model.buyer;

import com.syvatix.aphone.baseapp.util.ImageHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单信息
 */
public class OrderInfo {
	public long productOrderId;		//订单编号
	public String orderNo;			//订单号
	public String buyerName;		//买家
	public String shopName;			//店铺
	public int status;				//订单状态
	public int deliveryMode;		//配送模式：0 无需物流
	public double productAmount;	//商品金额
	public double freightAmount;	//运费
	public double totalAmount;		//总金额
	public String refundReason;		//退款理由
	public String returnReason;		//退货理由
	public String logisticsCompany;	//物流公司
	public String logisticsNo;		//快递单号
	public String createTime;		//下单时间
	public List<OrderInfo_Product> listProduct = new ArrayList<OrderInfo_Product>();	//商品list

	public OrderInfo valueOfParam(JSONObject paramJSONObject, int displayWidth) throws JSONException {
		// The tag is computed once and applied to every product image.
		String ypyunTag = ImageHelper.getYPyunScale(displayWidth);
		// productOrderId, status, totalAmount and products are required; a missing one throws
		// JSONException. The other fields fall back to "" or 0.
		productOrderId = paramJSONObject.getLong("productOrderId");
		orderNo = paramJSONObject.optString("orderNo");
		buyerName = paramJSONObject.optString("buyerName");
		shopName = paramJSONObject.optString("shopName");
		status = paramJSONObject.getInt("status");
		deliveryMode = paramJSONObject.optInt("deliveryMode");
		// Missing amounts become 0. totalAmount is taken as sent and is not summed from these two.
		productAmount = paramJSONObject.optDouble("productAmount", 0);
		freightAmount = paramJSONObject.optDouble("freightAmount", 0);
		totalAmount = paramJSONObject.getDouble("totalAmount");
		refundReason = paramJSONObject.optString("refundReason");
		returnReason = paramJSONObject.optString("returnReason");
		logisticsCompany = paramJSONObject.optString("logisticsCompany");
		logisticsNo = paramJSONObject.optString("logisticsNo");
		createTime = paramJSONObject.optString("createTime");

		JSONArray products = paramJSONObject.getJSONArray("products");
		for (int i = 0; i < products.length(); i++) {
			// Products are appended, so parsing twice into one instance lists every product twice.
			listProduct.add(new OrderInfo_Product().valueOfParam(products.getJSONObject(i), ypyunTag));
		}
		return this;
	}
}
