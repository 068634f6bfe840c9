/*
 * Turns an order's product array into Pay_ProdocutInfo items. valueOfParam uses no field of the
 * instance it runs on and returns a new list, empty when the array is null.
 */
package com.syvatix.aphone.baseapp.model.shoppingcart;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pay_ProdocutInfo {
	public long id;//商品ID
	public String name;  //商品名字
	public String upyunUrl; //头像网络地址
	public String unitName;   //单位 个、包  
	public int quantity; //数量
	public double price;
	 
	public List<Pay_ProdocutInfo> valueOfParam(JSONArray paramJSONArray,String ypyunTag) throws JSONException{
		
		List<Pay_ProdocutInfo> listProduct = new ArrayList<Pay_ProdocutInfo>();
		if(paramJSONArray != null)
		{
			for(int i=0;i< paramJSONArray.length();i++)
			{
				JSONObject jsonItem = paramJSONArray.getJSONObject(i);
				Pay_ProdocutInfo item = new Pay_ProdocutInfo();
				
				item.id = jsonItem.getLong("id");
				item.name = jsonItem.getString("name");
				// An empty upyunUrl stays empty; any other gets "!" and the size tag passed in.
				item.upyunUrl = jsonItem.getString("upyunUrl").equals("") ? "" : (jsonItem.getString("upyunUrl")+"!"+ypyunTag);
				item.unitName= jsonItem.getString("unitName");
				item.quantity = jsonItem.getInt("quantity");
				item.price = jsonItem.getDouble("price");
				
				listProduct.add(item);
			}
			return listProduct;
		}
		else
		{return listProduct;}
	}
}
