package com.syvatix.aphone.baseapp.model.circlemarket;

/**
 * 服务承诺项
 */
public class ServicePromise {
	/**
	 * These are plain display fields, and all three stay null until assigned.
	 */
	public String imgUrl;
	public String value;
	public String keyword;
}
