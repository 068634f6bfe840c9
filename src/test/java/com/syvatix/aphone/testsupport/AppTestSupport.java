package com.syvatix.aphone.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.micropay.util.SdkClient;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.syvatix.stub.StubServer;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

/**
 * Starts the server stand-in for a test and runs the app's queued work until it is quiet.
 */
public final class AppTestSupport {

	private AppTestSupport() {
	}

	/** A fresh stand-in on its own port, with the app's and the SDK's settings pointing at it. */
	public static StubServer startServer() throws Exception {
		// Port 0 lets the system pick a free port.
		StubServer server = new StubServer().start(0);
		// These settings must be made before any screen sends a request.
		System.setProperty("baseapp.server", server.url());
		System.setProperty("yjpay.gateway", server.url() + "/yjpay");
		return server;
	}

	/** Runs the HttpQueue's and the SDK's requests and the main looper until none has anything left. */
	public static void drain() throws Exception {
		// Reads private fields by name, so renaming executor or EXECUTOR breaks drain.
		Field field = HttpQueue.class.getDeclaredField("executor");
		field.setAccessible(true);
		ExecutorService executor = (ExecutorService) field.get(HttpQueue.getInstance());
		Field sdkField = SdkClient.class.getDeclaredField("EXECUTOR");
		sdkField.setAccessible(true);
		ExecutorService sdkExecutor = (ExecutorService) sdkField.get(null);
		int quiet = 0;
		for (int round = 0; round < 500 && quiet < 3; round++) {
			// Waiting on an empty task lets the requests queued ahead of it finish first, when the
			// executor runs tasks in order.
			executor.submit(() -> { }).get();
			sdkExecutor.submit(() -> { }).get();
			Thread.sleep(10);
			boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
			shadowOf(Looper.getMainLooper()).idle();
			// Three quiet rounds in a row are needed because a looper message can queue new
			// requests, and a request can post new messages. The loop stops after 500 rounds
			// without failing.
			quiet = idle ? quiet + 1 : 0;
		}
	}

	/**
	 * The rows the list shows on screen from its top, in order: each row's text of the first of the given views it holds.
	 * The list is scrolled to its top first, as a user would: out of touch mode it keeps its selected footer in view.
	 */
	public static String rows(ListView list, int... ids) throws Exception {
		list.setSelection(0);
		drain();
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			for (int id : ids) {
				View view = list.getChildAt(i).findViewById(id);
				if (view != null) {
					// Only the first id a row holds is taken.
					rows.append(rows.length() == 0 ? "" : " | ").append(((TextView) view).getText());
					break;
				}
			}
		}
		return rows.toString();
	}

	/** The test is the WebView's browser: the page it was sent to, as HTML. */
	public static String page(WebView web) throws Exception {
		return new String(new URL(shadowOf(web).getLastLoadedUrl()).openStream().readAllBytes(), "UTF-8");
	}

	/** Follows the page's link back to the merchant, as the browser would, and hands where it leads to the WebView's client. */
	public static boolean followBack(WebView web, StubServer server, String page) throws Exception {
		// The greedy match takes the last href on the page. A page with no href comes back
		// unchanged.
		String link = page.replaceAll("(?s).*href=\"([^\"]+)\".*", "$1");
		HttpURLConnection back = (HttpURLConnection) new URL(server.url() + link).openConnection();
		// Redirects are not followed, so Location can be read and passed on.
		back.setInstanceFollowRedirects(false);
		return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back.getHeaderField("Location"));
	}
}
