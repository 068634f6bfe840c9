package com.syvatix.aphone.baseapp.model.shoppingcart;

import java.util.ArrayList;
import java.util.List;

/**
 * 待付款订单（一个卖家一个订单）
 */
public class Pay_OrderInfo {
	public long orderId;//产品订单ID
	public long sellerId;//卖家ID
	public String realName;//卖家名称
	public String upyunPhotoUrl;//卖家头像
	/**
	 * The order's payable sum is amount plus freightAmount, e.g. 30.0 + 5.0 = 35.0.
	 */
	public double amount;//商品金额（不含运费）
	public double freightAmount;//运费
	public int orderProductCount;//商品总件数
	/**
	 * Every order starts selected.
	 */
	public boolean isChecked = true;//是否选中，载入时全部选中
	public List<Pay_ProdocutInfo> listProduct = new ArrayList<Pay_ProdocutInfo>();//商品list
}
