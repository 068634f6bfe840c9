package com.syvatix.aphone.baseapp.activity;

import com.syvatix.aphone.baseapp.net.HttpQueue;

/**
 * A screen that loads its data through the HttpQueue: doWork() queues the work the screen's
 * current kind asks for.
 */
public class ThreadActivity extends BaseActivity {

	/**
	 * Subclasses assign this before calling doWork.
	 */
	protected HttpQueue mHttpQueue;

	/**
	 * Does nothing unless overridden.
	 */
	public void doWork() {
	}
}
