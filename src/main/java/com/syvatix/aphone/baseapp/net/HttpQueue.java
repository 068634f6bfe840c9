package com.syvatix.aphone.baseapp.net;

import android.os.Handler;
import android.os.Looper;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs the items' get() one after another on a worker thread and hands each result to its
 * update() on the main thread.
 */
public class HttpQueue {

	private static HttpQueue _instance = null;

	/**
	 * One worker thread, so queued gets run one at a time in submit order.
	 */
	final ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Kept only so downloadBeforeClean can cancel what has not started; finished futures are
	 * pruned on each download.
	 */
	private final LinkedBlockingQueue<Future<?>> pending = new LinkedBlockingQueue<Future<?>>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static HttpQueue getInstance() {
		if (_instance == null) {
			_instance = new HttpQueue();
		}
		return _instance;
	}

	public void download(final HttpItem item) {
		pending.removeIf(Future::isDone);
		pending.add(executor.submit(new Runnable() {
			@Override
			public void run() {
				MessageBag msgBag;
				try {
					msgBag = item.callback.get();
				}
				catch (Exception ex) {
					// A failed fetch still reaches update(), with a failure message in place of
					// data.
					Log.write(ex);
					msgBag = new MessageBag();
					msgBag.message = "获取数据失败";
				}
				final MessageBag result = msgBag;
				handler.post(new Runnable() {
					@Override
					public void run() {
						item.msgBag = result;
						item.callback.update();
					}
				});
			}
		}));
	}

	/**
	 * Drops the requests still waiting, then queues this one.
	 */
	public void downloadBeforeClean(HttpItem item) {
		Future<?> future;
		while ((future = pending.poll()) != null) {
			// false: a get() already running is not interrupted and still posts its update.
			future.cancel(false);
		}
		download(item);
	}
}
