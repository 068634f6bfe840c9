package com.syvatix.aphone.baseapp.model.shoppingcart;

import com.syvatix.aphone.baseapp.model.user.ConsigneeInfo;
import com.syvatix.aphone.baseapp.util.ImageHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结算页数据：收货地址及按卖家分组的商品
 */
public class Settlement_BaseInfo {
	public ConsigneeInfo consignee;//收货地址，没有时为null
	public List<Settlement_SellerInfo> listSeller = new ArrayList<Settlement_SellerInfo>();//卖家list

	/**
	 * This is an inner non-static class, so each instance needs an enclosing Settlement_BaseInfo.
	 * Here valueOfParam supplies it.
	 */
	public class Settlement_SellerInfo {
		public long userId;//卖家ID
		public String realName;//卖家名称
		public String upyunPhotoUrl;//卖家头像
		public List<Settlement_ProdocutInfo> productList = new ArrayList<Settlement_ProdocutInfo>();//商品list
	}

	public Settlement_BaseInfo valueOfParam(JSONObject paramJSONObject, int width) throws JSONException {
		// One scale tag is shared by every seller's products.
		String ypyunTag = ImageHelper.getYPyunScale(width);
		JSONObject jsonConsignee = paramJSONObject.optJSONObject("consignee");
		// consignee stays null when absent. When present, all four of its fields are required.
		if (jsonConsignee != null) {
			consignee = new ConsigneeInfo();
			consignee.id = jsonConsignee.getLong("id");
			consignee.name = jsonConsignee.getString("name");
			consignee.mobile = jsonConsignee.getString("mobile");
			consignee.address = jsonConsignee.getString("address");
		}
		// sellerList is required. JSON "userId" holds the seller's id.
		JSONArray jsonSellers = paramJSONObject.getJSONArray("sellerList");
		for (int i = 0; i < jsonSellers.length(); i++) {
			JSONObject jsonItem = jsonSellers.getJSONObject(i);
			Settlement_SellerInfo item = new Settlement_SellerInfo();
			item.userId = jsonItem.getLong("userId");
			item.realName = jsonItem.getString("realName");
			item.upyunPhotoUrl = jsonItem.getString("upyunPhotoUrl");
			// productList is required here, unlike the optional productList in Pay_BaseInfo.
			item.productList = new Settlement_ProdocutInfo().valueOfParam(jsonItem.getJSONArray("productList"), ypyunTag);
			listSeller.add(item);
		}
		return this;
	}
}
