/*
 * Turns the settlement product array into Settlement_ProdocutInfo items, each with an optional
 * pick-up contact taken from its consignee object. valueOfParam returns a new list, empty for a
 * null array, and reads no field of the instance it runs on.
 */
package com.syvatix.aphone.baseapp.model.shoppingcart;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Settlement_ProdocutInfo {
	public long shoppingCartId;  //购物车ID
	public long productId;//商品ID
	public String name;  //商品名字
	public double price; //商品价格
	public String upyunUrl; //头像网络地址
	public String unitName;   //单位 个、包  
	public int quantity; //数量
	public int deliveryMode;  //交付方式   1：快递 2：自取 
	public double inventory;  //1: 1. 数量为无限制   >0: 剩余数量
	
	/**
	 * Not set by valueOfParam, so parsed items start with 0 freight and inSalesArea true.
	 */
	public double freightAmount = 0;  //运费的金额  默认为0
	public boolean inSalesArea = true;//所在销售区域
	public Settlement_PickUpFreight pickUpFreight;//自提信息
	
	public class Settlement_PickUpFreight{
		public long id;
		public String name;
		public String mobile;
		public String address;
	}
	
	public List<Settlement_ProdocutInfo> valueOfParam(JSONArray paramJSONArray,String ypyunTag) throws JSONException{
		
		List<Settlement_ProdocutInfo> listProduct = new ArrayList<Settlement_ProdocutInfo>();
		if(paramJSONArray != null)
		{
			for(int i=0;i< paramJSONArray.length();i++)
			{
				JSONObject jsonItem = paramJSONArray.getJSONObject(i);
				Settlement_ProdocutInfo item = new Settlement_ProdocutInfo();
				//自提
				JSONObject jsonFreight = jsonItem.optJSONObject("consignee");
				if(jsonFreight != null){
					item.pickUpFreight = new Settlement_PickUpFreight();
					item.pickUpFreight.id = jsonFreight.getLong("id");
					item.pickUpFreight.name = jsonFreight.getString("name");
					item.pickUpFreight.mobile = jsonFreight.getString("mobile");
					item.pickUpFreight.address = jsonFreight.getString("address");
				}
				//商品相关
				item.shoppingCartId = jsonItem.getLong("shoppingCartId");
				item.productId = jsonItem.getLong("productId");
				item.name = jsonItem.getString("name");
				item.price = jsonItem.getDouble("price");
				item.unitName =jsonItem.getString("unitName");
				// inventory is optional and becomes NaN when missing, while the other product keys
				// are required.
				item.inventory = jsonItem.optDouble("inventory");
				item.upyunUrl = jsonItem.getString("upyunUrl").equals("")?"":jsonItem.getString("upyunUrl") + "!" + ypyunTag;
				item.quantity = jsonItem.getInt("quantity");
				item.deliveryMode = jsonItem.getInt("deliveryMode");
				
				listProduct.add(item);
			}
			return listProduct;
		}
		else
		{return listProduct;}
	}
	
}
