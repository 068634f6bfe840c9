/*
 * Holds one seller's group of cart products and its group-wide check flag. setItemChecked pushes
 * the group flag down to every product, and setChecked derives it back from the products. The
 * overload taking the cart also refreshes the cart flag and totals. The group must be refreshed
 * before the cart, because the cart reads the group flags.
 */
package com.syvatix.aphone.baseapp.model.shoppingcart;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cart_CartInfo {
	public long userId;     //用户ID
	public String realName; //真实名称
	public String upyunPhotoUrl;//用户图片地址
	
	public int groupQuantity;  //一组内商品总数
	public double groupAmount; //一组内商品总金额
	public boolean isChecked = false;  //判断商品是否全部被选中
	
	public List<Cart_ProdocutInfo> productList  = new ArrayList<Cart_ProdocutInfo>(); //商品list
	
	/*
	 * json 数组转化为java 类
	 */
	public void setProductList(JSONArray paramJSONArray,String ypyunTag) throws JSONException{	
		for(int i=0;i< paramJSONArray.length();i++)
		{
			// Items are cast, so a non-object entry throws ClassCastException; an empty upyunUrl
			// stays empty.
			JSONObject jsonItem = (JSONObject) paramJSONArray.get(i);
			Cart_ProdocutInfo item = new Cart_ProdocutInfo();
			
			item.shoppingCartId = jsonItem.getLong("shoppingCartId");
			item.productId = jsonItem.getLong("productId");
			item.name = jsonItem.getString("name");
			item.groupPrice = jsonItem.getDouble("price");
			item.unitName = jsonItem.getString("unitName");
			item.inventory = jsonItem.optDouble("inventory");
			item.upyunUrl = jsonItem.getString("upyunUrl").equals("")?"":jsonItem.getString("upyunUrl") + "!" + ypyunTag;
			item.quantity = jsonItem.getInt("quantity");
			
			productList.add(item);
		}
	}
	
	public void setItemChecked()
	{
		for (Cart_ProdocutInfo product : productList) {
			product.isChecked = isChecked;
		}
	}
	
	public void setChecked()
	{
		//初始化选中状态
		int count_checked = 0; 
		for (Cart_ProdocutInfo product : productList) {
			if(product.isChecked)
				count_checked++;
		}
		// An empty group counts as fully checked.
		this.isChecked = count_checked == productList.size(); 
	}

	public void setItemChecked(Cart_BaseInfo cart)
	{
		for (Cart_ProdocutInfo product : productList) {
			product.isChecked = isChecked;
		}
		cart.setChecked();
	}
}
