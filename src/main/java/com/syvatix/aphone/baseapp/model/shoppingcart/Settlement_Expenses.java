package com.syvatix.aphone.baseapp.model.shoppingcart;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运费：每个购物车商品按收货地址计算的运费及是否在销售区域内
 */
public class Settlement_Expenses {
	public long shoppingCartId;//购物车ID
	public double freightAmount;//运费
	public boolean inSalesArea;//是否在销售区域

	/**
	 * A null array gives an empty list.
	 */
	public List<Settlement_Expenses> valueOfParam(JSONArray paramJSONArray) throws JSONException {
		List<Settlement_Expenses> list = new ArrayList<Settlement_Expenses>();
		if (paramJSONArray != null) {
			for (int i = 0; i < paramJSONArray.length(); i++) {
				// getJSONObject and the typed getters throw JSONException on a missing key or a
				// wrong type, so one bad entry fails the whole list.
				JSONObject jsonItem = paramJSONArray.getJSONObject(i);
				Settlement_Expenses item = new Settlement_Expenses();
				item.shoppingCartId = jsonItem.getLong("shoppingCartId");
				item.freightAmount = jsonItem.getDouble("freightAmount");
				item.inSalesArea = jsonItem.getBoolean("inSalesArea");
				list.add(item);
			}
		}
		return list;
	}
}
