package com.syvatix.aphone.baseapp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.util.DensityUtil;

/**
 * Base of the app's screens: registers the screen with ActivityTaskManager and offers the
 * dialogs, toasts and image options the screens share.
 */
public class BaseActivity extends Activity {

	protected ImageLoader imageLoader;
	protected DisplayImageOptions imageOptions;
	protected int displayWidth;
	private ProgressDialog progressDialog;
	private final SparseArray<Dialog> customDialogs = new SparseArray<Dialog>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with forgetActivity in onDestroy; every subclass must call super in both methods.
		ActivityTaskManager.getInstance().putActivity(this);
		displayWidth = getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	protected void onDestroy() {
		ActivityTaskManager.getInstance().forgetActivity(this);
		super.onDestroy();
	}

	/**
	 * Closes the screen, sliding back to the one below.
	 */
	public void back() {
		finish();
		// Set right after finish so closing the screen slides back instead of using the default
		// animation.
		overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
	}

	/**
	 * The back key leaves the way the screen's own return button does.
	 */
	@Override
	public void onBackPressed() {
		back();
	}

	/**
	 * Shows the plain screen: a title, one line of what the screen was opened with, and a return
	 * button.
	 */
	protected void setPlainScreen(String title, String info) {
		setContentView(R.layout.plain_screen);
		((TextView) findViewById(R.id.plain_screen_txttitle)).setText(title);
		((TextView) findViewById(R.id.plain_screen_txtinfo)).setText(info);
		findViewById(R.id.plain_screen_btnreturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	public void tipMessage(MessageBag msgBag) {
		tipMessage(msgBag.message);
	}

	public void tipMessage(String message) {
		new AlertDialog.Builder(this).setTitle("提示").setMessage(message).setPositiveButton("确定", null).show();
	}

	public void tipConfirmMessage(String message, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(this).setTitle("提示").setMessage(message).setPositiveButton("确定", listener)
				.setNegativeButton("取消", null).show();
	}

	public void toastMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	public void showProgressDialog(String message) {
		// Closes any dialog that is still open first, so only the newest one is tracked.
		updateProgressDialog();
		// The dialog is cancelable. After the user cancels it, the field stays set until
		// updateProgressDialog runs.
		progressDialog = ProgressDialog.show(this, null, message, true, true);
	}

	/**
	 * Closes the progress dialog once the work it waited for is done.
	 */
	public void updateProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Shows a view as dialog number id, widthDp wide, marginDp from the bottom when it sits at
	 * the bottom.
	 */
	public void showDialog(int id, View view, int widthDp, int marginDp, boolean cancelable,
			boolean cancelOnTouchOutside, boolean atBottom, boolean dimBehind) {
		// A dialog already shown under the same id is closed and replaced.
		removeCustomDialog(id);
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = DensityUtil.dip2px(widthDp);
		// marginDp is used only for bottom dialogs; otherwise it is ignored.
		if (atBottom) {
			params.gravity = android.view.Gravity.BOTTOM;
			params.y = DensityUtil.dip2px(marginDp);
		}
		if (!dimBehind) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		window.setAttributes(params);
		// Stored before show, so removeCustomDialog(id) can close it.
		customDialogs.put(id, dialog);
		dialog.show();
	}

	public void removeCustomDialog(int id) {
		Dialog dialog = customDialogs.get(id);
		if (dialog != null) {
			// Removed from the map before dismissing, so the id is free for a new dialog straight
			// away.
			customDialogs.remove(id);
			dialog.dismiss();
		}
	}

	public void createImageLoaderInstance() {
		imageLoader = ImageLoader.getInstance();
		// The loader is a process-wide singleton and is set up only on first use.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}
		imageOptions = getLargeOptions();
	}

	public DisplayImageOptions getImageAvatarOptions(int radius) {
		// radius is the corner radius passed to RoundedBitmapDisplayer.
		return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.about_ico_01)
				.showImageForEmptyUri(R.drawable.about_ico_01).showImageOnFail(R.drawable.about_ico_01)
				.cacheInMemory(true).displayer(new RoundedBitmapDisplayer(radius)).build();
	}

	public DisplayImageOptions getLargeOptions() {
		return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.about_ico_01)
				.showImageForEmptyUri(R.drawable.about_ico_01).showImageOnFail(R.drawable.about_ico_01)
				.cacheInMemory(true).build();
	}
}
