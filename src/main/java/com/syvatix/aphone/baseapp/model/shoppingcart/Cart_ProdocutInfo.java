package com.syvatix.aphone.baseapp.model.shoppingcart;

public class Cart_ProdocutInfo {
	public long shoppingCartId;  //购物车ID
	public long productId;//商品ID
	public String name;//商品名称
	public double groupPrice;//单价
	public String unitName;//商品单位
	public double inventory;//库存数量
	public String upyunUrl;//图片地址
	
	public int quantity;  //数量
	public boolean isChecked = false;  //判断商品是否被选中  默认没有被选中
	/**
	 * Order matters: the group flag must be refreshed before the cart recounts checked groups.
	 */
	public void setChecked(Cart_BaseInfo cart,Cart_CartInfo info,boolean status)
	{ 
		isChecked = status;
		
		info.setChecked();
		
		cart.setChecked();
	}
}
