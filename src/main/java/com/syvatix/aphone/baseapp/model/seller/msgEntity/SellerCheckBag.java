package com.syvatix.aphone.baseapp.model.seller.msgEntity;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * 卖家检查结果
 */
public class SellerCheckBag extends MessageBag {
	/**
	 * 是否卖家
	 */
	public boolean isSeller = false;
}
