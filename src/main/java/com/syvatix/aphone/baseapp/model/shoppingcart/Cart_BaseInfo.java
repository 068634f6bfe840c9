/*
 * Holds a shopping cart grouped by seller and keeps its checked count and total in step with the
 * product check flags. valueOfParam builds one Cart_CartInfo per group, and each group fills its
 * own products. The selection methods then change check flags and call shoppingCartTotal, so
 * shoppingCartCount and totalAmount reflect only checked products.
 */
package com.syvatix.aphone.baseapp.model.shoppingcart;

import com.syvatix.aphone.baseapp.util.ImageHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cart_BaseInfo {
	public int shoppingCartCount;  //总数量
	public List<Cart_CartInfo> listCart  = new ArrayList<Cart_CartInfo>(); //购物车list
	public double totalAmount = 0;   //总金额
	public boolean isChecked = false;  //是否全部选中
	public int invalidProductCount;  //失效商品的数量
 
	public Cart_BaseInfo valueOfParam(JSONObject paramJSONObject,int width) throws JSONException{
		String ypyunTag = ImageHelper.getYPyunScale(width);
		this.shoppingCartCount = paramJSONObject.optInt("shoppingCartCount");
		this.invalidProductCount = paramJSONObject.optInt("invalidProductCount");
		// shoppingCartList is required. The shoppingCartCount read above is overwritten by
		// shoppingCartTotal, and since products arrive unchecked, both count and total are 0 right
		// after parsing.
		for(int i=0;i< paramJSONObject.getJSONArray("shoppingCartList").length();i++)
		{
			JSONObject jsonItem = paramJSONObject.getJSONArray("shoppingCartList").getJSONObject(i);
			Cart_CartInfo item    = new Cart_CartInfo();
			
			item.userId =  jsonItem.getLong("userId");
			item.realName= jsonItem.getString("realName");
			item.upyunPhotoUrl = jsonItem.getString("upyunPhotoUrl");
			item.setProductList(jsonItem.getJSONArray("productList"),ypyunTag); 
			//添加list 
			listCart.add(item);
		}
		//计算总金额
		shoppingCartTotal();
		return this;
	}
	
	/**
	 * Returns a separate list and adds nothing to listCart. The JSON price goes into groupPrice,
	 * and an empty upyunUrl stays empty instead of gaining the size suffix.
	 */
	public List<Cart_ProdocutInfo> getInvalidProductList(JSONArray paramJsonArray, int width) throws JSONException{
		String ypyunTag = ImageHelper.getYPyunScale(width);
		List<Cart_ProdocutInfo> listProduct = new ArrayList<Cart_ProdocutInfo>();
		for(int i = 0;i < paramJsonArray.length(); i++)
		{
			JSONObject jsonItem = paramJsonArray.getJSONObject(i);
			Cart_ProdocutInfo item = new Cart_ProdocutInfo();
			
			item.shoppingCartId = jsonItem.getLong("shoppingCartId");
			item.productId = jsonItem.getLong("productId");
			item.name = jsonItem.getString("name");
			item.groupPrice = jsonItem.getDouble("price");
			item.unitName = jsonItem.getString("unitName");
			item.inventory = jsonItem.optDouble("inventory");
			item.upyunUrl = jsonItem.getString("upyunUrl").equals("")?"":jsonItem.getString("upyunUrl") + "!" + ypyunTag;
			item.quantity = jsonItem.getInt("quantity");
			
			//插入list
			listProduct.add(item);
		}
		
		return listProduct;
	}
	//总数，价格
	public void shoppingCartTotal()
	{
		// Sums quantity and quantity times groupPrice over checked products only: 2 at 3.5 plus 1
		// at 10 gives a count of 3 and a total of 17.0.
		double _amount = 0;
		int _quantity = 0;
		for (Cart_CartInfo item : listCart) {
			for(Cart_ProdocutInfo info : item.productList)
			{
				if(info.isChecked)
				{
					_quantity = _quantity + info.quantity;
					_amount = _amount + info.quantity*info.groupPrice;
				}
			}
		}
		
		this.shoppingCartCount = _quantity;
		this.totalAmount = _amount;
	}
	
	/**
	 * Sets every group and product to status but not this.isChecked, which is updated only through
	 * setChecked.
	 */
	public void setItemChecked(boolean status)
	{
		for (Cart_CartInfo item : listCart) {
			item.isChecked = status;
			for(int i=0;i < item.productList.size();i++)
			{
				item.productList.get(i).isChecked = status;
			}
		}
		shoppingCartTotal(); //初始化数量
	}
	
	public void setChecked()
	{
		//初始化选中状态
		int count_checked = 0; 
		for (Cart_CartInfo info: listCart) {
			if(info.isChecked)
				count_checked++;
		}
		// With an empty cart 0 equals 0, so isChecked becomes true.
		isChecked = count_checked == listCart.size(); 
		
		shoppingCartTotal(); //初始化数量
	}
	
	
}
