package com.dorrafen.micropay.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.dorrafen.bankcard.PayResultPage;
import com.dorrafen.micropay.activity.BaseActivity;

/**
 * 进度框与支付结果页的显示
 */
public class DialogHelper {
	/**
	 * Only one progress dialog is kept; showProgress dismisses the previous one before creating
	 * the next.
	 */
	private static ProgressDialog progressDialog;

	public static void showProgress(Context context, String message) {
		dismiss();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(message);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	public static void dismiss() {
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (RuntimeException e) {
				// 所属窗口已不在
			}
			// Cleared even when dismiss threw, so later calls do not touch a dialog whose window
			// is gone.
			progressDialog = null;
		}
	}

	public static void dismissDialog() {
		dismiss();
	}

	public static void dismissProgress() {
		dismiss();
	}

	/** 显示支付结果页(PayDataStore 中的 PAY_RESULT) */
	public static void showResult(Context context) {
		dismiss();
		// The context must be a BaseActivity, or this cast throws ClassCastException.
		BaseActivity activity = (BaseActivity) context;
		activity.showPage(new PayResultPage(activity), false);
	}

	public static void showPayResult(Context context) {
		showResult(context);
	}
}
