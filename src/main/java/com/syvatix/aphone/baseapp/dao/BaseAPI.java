package com.syvatix.aphone.baseapp.dao;

import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * Base of the DAO classes.
 */
public class BaseAPI {

	/**
	 * Copies the reply's status and message into the result bag.
	 */
	protected void bagMap(MessageBag msgBag, JsonBag jsonBag) {
		// Only status and message are copied; each DAO fills item or list itself.
		msgBag.isOk = jsonBag.isOk;
		msgBag.message = jsonBag.message;
	}
}
