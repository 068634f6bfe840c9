package com.dorrafen.page;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorrafen.bankcard.PayDataStore;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.util.DialogHelper;
import com.dorrafen.micropay.util.SdkClient;

import org.json.JSONObject;

/**
 * 支付插件的页面基类: 页面是 BaseActivity 中按栈显示的 View.
 * 请求由 sendRequest 发出, 结果以服务名回到 onResult(同 onApiResult).
 */
public abstract class BasePage extends LinearLayout implements View.OnClickListener {
	public final BaseActivity activity;
	/** 页面之间共享的数据, store 与 pageData 是同一个 PayDataStore */
	protected final PayDataStore store = PayDataStore.getInstance();
	/**
	 * The same object as store, so writes through either name are visible through both.
	 */
	protected final PayDataStore pageData = store;
	private JsonHelper jsonParser;
	private boolean created;
	private boolean stopped;

	public BasePage(BaseActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(LinearLayout.VERTICAL);
	}

	/** 页面布局: 布局 id(Integer) 或 View */
	protected Object loadLayout() {
		return getLayout();
	}

	protected Object getLayout() {
		return null;
	}

	/** 首次显示时由 BaseActivity 调用 */
	public final void create() {
		// Runs only once per page, so the layout is inflated and initViews is called a single
		// time.
		if (created) {
			return;
		}
		created = true;
		Object layout = loadLayout();
		// A layout id is inflated into this page and a View is added at full size. Any other
		// value, including null, leaves the page empty.
		if (layout instanceof Integer) {
			LayoutInflater.from(activity).inflate(((Integer) layout).intValue(), this);
		} else if (layout instanceof View) {
			addView((View) layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}
		initViews();
	}

	protected void initViews() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	/** 页面离开: 从栈中移除, 下面的页面重新显示 */
	public void onStop() {
		// Closes the page only once. The flag also drops request results that arrive after the
		// page has left.
		if (!stopped) {
			stopped = true;
			activity.closePage(this);
		}
	}

	public void finishPage() {
		onStop();
	}

	public void onActivityResult(int requestCode, Intent data) {
	}

	@Override
	public void onClick(View view) {
	}

	public JsonHelper jsonParser() {
		if (jsonParser == null) {
			jsonParser = new JsonHelper();
		}
		return jsonParser;
	}

	public JsonHelper getJsonParser() {
		return jsonParser();
	}

	public void showToast(String message) {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}

	public void showMessage(String message) {
		showToast(message);
	}

	/** 接口返回非成功码时提示其消息 */
	public void showErrorMessage(JSONObject result) {
		String message = result == null ? null : result.optString("resultMessage", null);
		if (message == null || message.length() == 0) {
			// Without a resultMessage, the toast is "请求失败：" followed by resultCode. With no result
			// object at all, only "请求失败" is shown.
			message = result == null ? "请求失败" : "请求失败：" + result.optString("resultCode");
		}
		showToast(message);
	}

	public void handleResponse(JSONObject result) {
		showErrorMessage(result);
	}

	public void sendRequest(String url) {
		sendRequest(url, false);
	}

	/** 发送请求, showProgress 为 true 时显示进度框, 直到 onResult 的默认处理关闭它 */
	public void sendRequest(String url, boolean showProgress) {
		if (showProgress) {
			// The progress dialog is the single static one in DialogHelper; starting another
			// request replaces it.
			DialogHelper.showProgress(activity, "请稍候...");
		}
		SdkClient.send(url, new SdkClient.ResultListener() {
			@Override
			public void onResult(int statusCode, String service, JSONObject result, Throwable error) {
				// Results for a stopped page are discarded here and never reach onResult.
				if (!stopped) {
					BasePage.this.onResult(statusCode, service, result, error);
				}
			}
		});
	}

	public void onResult(int statusCode, String method, JSONObject result, Throwable err) {
		onApiResult(statusCode, method, result, err);
	}

	public void onApiResult(int statusCode, String apiName, JSONObject data, Throwable error) {
		// Subclasses that override onApiResult without calling this method must close the progress
		// dialog themselves.
		DialogHelper.dismiss();
		// A network failure reported by SdkClient arrives as -1 with an error.
		if (statusCode != 200 || error != null) {
			showToast("网络异常，请稍后重试");
		}
	}
}
