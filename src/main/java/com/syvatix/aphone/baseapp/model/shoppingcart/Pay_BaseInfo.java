package com.syvatix.aphone.baseapp.model.shoppingcart;

import com.syvatix.aphone.baseapp.util.ImageHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 去付款页数据：订单、总金额、钱包余额
 */
public class Pay_BaseInfo {
	public double totalAmount;//订单总金额（含运费）
	public double balance;//钱包余额
	public List<Pay_OrderInfo> listOrder = new ArrayList<Pay_OrderInfo>();//订单list

	public Pay_BaseInfo valueOfParam(JSONObject paramJSONObject, int width) throws JSONException {
		// One scale tag is shared by the products of every order.
		String ypyunTag = ImageHelper.getYPyunScale(width);
		// totalAmount is taken from the reply and is not summed from the orders.
		this.totalAmount = paramJSONObject.getDouble("totalAmount");
		this.balance = paramJSONObject.getDouble("balance");
		// orderList is required. Orders are appended to listOrder.
		JSONArray jsonOrders = paramJSONObject.getJSONArray("orderList");
		for (int i = 0; i < jsonOrders.length(); i++) {
			JSONObject jsonItem = jsonOrders.getJSONObject(i);
			Pay_OrderInfo item = new Pay_OrderInfo();
			// JSON "productOrderId" fills orderId. Every order field is required except
			// productList, which may be absent.
			item.orderId = jsonItem.getLong("productOrderId");
			item.sellerId = jsonItem.getLong("sellerId");
			item.realName = jsonItem.getString("realName");
			item.upyunPhotoUrl = jsonItem.getString("upyunPhotoUrl");
			item.amount = jsonItem.getDouble("amount");
			item.freightAmount = jsonItem.getDouble("freightAmount");
			item.orderProductCount = jsonItem.getInt("orderProductCount");
			item.listProduct = new Pay_ProdocutInfo().valueOfParam(jsonItem.optJSONArray("productList"), ypyunTag);
			listOrder.add(item);
		}
		return this;
	}
}
