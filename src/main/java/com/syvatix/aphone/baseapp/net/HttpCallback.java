package com.syvatix.aphone.baseapp.net;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * get() runs on the queue's worker thread and fetches the result; update() runs on the main
 * thread afterwards, with the result in the item's msgBag.
 */
public abstract class HttpCallback<T extends MessageBag> {

	/**
	 * If this throws, HttpQueue logs it and update() still runs.
	 */
	public abstract T get();

	public abstract void update();
}
