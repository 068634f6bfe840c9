package com.syvatix.aphone.baseapp.model.buyer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单中的商品
 */
public class OrderInfo_Product {
	public long productId;		//商品编号
	public String name;			//商品名称
	public String upyunUrl;		//商品图片
	public double price;		//单价
	public int quantity;		//数量
	public String unitName;		//单位
	public double amount;		//金额

	/**
	 * An empty image stays "" rather than becoming "!tag".
	 */
	public OrderInfo_Product valueOfParam(JSONObject paramJSONObject, String ypyunTag) throws JSONException {
		productId = paramJSONObject.getLong("productId");
		name = paramJSONObject.getString("productName");
		String image = paramJSONObject.optString("image");
		// For image "a.jpg" and tag "t", the URL is "a.jpg!t".
		upyunUrl = image.equals("") ? "" : image + "!" + ypyunTag;
		price = paramJSONObject.optDouble("price", 0);
		// productId, productName, quantity and amount are required. price falls back to 0.
		quantity = paramJSONObject.getInt("quantity");
		unitName = paramJSONObject.optString("unit");
		amount = paramJSONObject.getDouble("amount");
		return this;
	}
}
