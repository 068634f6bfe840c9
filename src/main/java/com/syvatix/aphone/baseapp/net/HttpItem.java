package com.syvatix.aphone.baseapp.net;

import com.syvatix.aphone.baseapp.common.entity.MessageBag;

/**
 * One queued request: its callback and, once fetched, its result.
 */
public class HttpItem {
	public HttpCallback callback;
	/**
	 * Set on the main thread just before callback.update() runs.
	 */
	public MessageBag msgBag;
}
