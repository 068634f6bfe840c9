package com.syvatix.aphone.baseapp.dao;

import com.syvatix.aphone.baseapp.common.BaseConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Posts a request to the app's server and returns the reply's body. The session cookie that the
 * server sets is kept and sent with every later request.
 */
public class HttpUtil {

	/**
	 * One cookie is shared by all requests, and it holds only the name=value part.
	 */
	private static String sessionCookie;

	public static String getString(String path, List<BasicNameValuePair> params) throws IOException {
		StringBuilder body = new StringBuilder();
		// Parameters become a URL-encoded form body, and a null value is sent as an empty string.
		for (BasicNameValuePair param : params) {
			if (body.length() > 0) {
				body.append('&');
			}
			body.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
		}
		// The path is appended as is, so it must begin with "/".
		HttpURLConnection conn = (HttpURLConnection) new URL(BaseConfig.getServerUrl() + path).openConnection();
		try {
			// Connecting waits up to 10 s and reading up to 20 s. A timeout reaches the caller as
			// an IOException.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			if (sessionCookie != null) {
				conn.setRequestProperty("Cookie", sessionCookie);
			}
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			String cookie = conn.getHeaderField("Set-Cookie");
			if (cookie != null) {
				// Taking the text before ";" drops cookie attributes such as Path and Expires.
				sessionCookie = cookie.split(";")[0];
			}
			// Error replies still have a body, read from the error stream. If that stream is null
			// the result is an empty string.
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while (in != null && (n = in.read(buffer)) > 0) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toString("UTF-8");
		}
		finally {
			// This runs whether the request succeeds or throws.
			conn.disconnect();
		}
	}
}
