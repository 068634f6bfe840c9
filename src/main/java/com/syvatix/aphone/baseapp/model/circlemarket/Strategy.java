package com.syvatix.aphone.baseapp.model.circlemarket;

/**
 * 玩法讲解项
 */
public class Strategy {
	/**
	 * This is a keyword/value pair, and both fields stay null until assigned.
	 */
	public String keyword;
	public String value;
}
