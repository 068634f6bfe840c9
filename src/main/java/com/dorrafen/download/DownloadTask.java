package com.dorrafen.download;

import android.os.Handler;
import android.os.Looper;

import com.dorrafen.micropay.util.SdkClient;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 在 SDK 请求的后台线程下载 url 的内容, 完成后在主线程交给回调
 */
public class DownloadTask implements Runnable {
	private final DownloadCallback callback;
	private final String url;
	/**
	 * Bound to the main looper, so the callback runs on the UI thread whichever thread calls run.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public DownloadTask(DownloadCallback callback, String url) {
		this.callback = callback;
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public void run() {
		// run returns at once. The download itself happens inside SdkClient.execute.
		SdkClient.execute(new Runnable() {
			@Override
			public void run() {
				Object result;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(30000);
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					int n;
					// Stops at end of stream, when read returns -1.
					while ((n = in.read(buf)) > 0) {
						out.write(buf, 0, n);
					}
					in.close();
					conn.disconnect();
					result = out.toByteArray();
				} catch (Exception e) {
					// Any failure, such as a connect error, a timeout or an HTTP error status from
					// getInputStream, is passed to the callback instead of bytes.
					result = e;
				}
				final Object downloaded = result;
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onDownloaded(DownloadTask.this, downloaded);
					}
				});
			}
		});
	}
}
