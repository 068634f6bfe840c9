package com.dorrafen.download;

/**
 * 下载完成的回调(主线程), result 为下载的字节, 失败时为异常
 */
public interface DownloadCallback {
	/**
	 * Check result with instanceof. It is a byte[] on success and an Exception on failure.
	 */
	void onDownloaded(DownloadTask task, Object result);
}
