package com.syvatix.aphone.baseapp.common.entity;

import java.util.List;

/**
 * The result of a DAO call: success, the message to show, and the item or list it carries.
 */
public class MessageBag<T> {
	/**
	 * A new bag reads as failed with an empty message until a reply is copied in.
	 */
	public boolean isOk = false;
	public String message = "";
	public Object item;
	public List<T> list;
	public boolean isNoMore = false;
}
