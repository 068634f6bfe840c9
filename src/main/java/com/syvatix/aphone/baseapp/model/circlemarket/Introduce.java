package com.syvatix.aphone.baseapp.model.circlemarket;

/**
 * 商品介绍项
 */
public class Introduce {
	/**
	 * This is a keyword/value pair, and both fields stay null until assigned.
	 */
	public String keyword;
	public String value;
}
