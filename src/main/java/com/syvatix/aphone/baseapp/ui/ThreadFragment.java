package com.syvatix.aphone.baseapp.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvatix.aphone.baseapp.activity.BaseActivity;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.net.HttpQueue;

/**
 * A content fragment of MainActivity that loads its data through the HttpQueue. The dialogs and
 * image options are its activity's.
 */
public class ThreadFragment extends Fragment {

	protected HttpQueue mHttpQueue;
	protected ImageLoader imageLoader;
	protected int displayWidth;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Subclasses call this for displayWidth, then inflate their own view; this one has none.
		displayWidth = getResources().getDisplayMetrics().widthPixels;
		return null;
	}

	/**
	 * Empty hook for subclasses.
	 */
	public void doWork() {
	}

	private BaseActivity base() {
		// Throws ClassCastException unless the host extends BaseActivity; before attach
		// getActivity() is null.
		return (BaseActivity) getActivity();
	}

	/**
	 * Shows another content fragment in MainActivity.
	 */
	public void switchFragment(Fragment fragment) {
		((MainActivity) getActivity()).switchContentF(fragment);
	}

	public void createImageLoaderInstance() {
		// The activity sets up the loader before the shared instance is taken.
		base().createImageLoaderInstance();
		imageLoader = ImageLoader.getInstance();
	}

	public DisplayImageOptions getImageAvatarOptions(int radius) {
		return base().getImageAvatarOptions(radius);
	}

	public DisplayImageOptions getLargeOptions() {
		return base().getLargeOptions();
	}

	public void tipMessage(MessageBag msgBag) {
		base().tipMessage(msgBag);
	}

	public void toastMessage(String message) {
		base().toastMessage(message);
	}

	public void showProgressDialog(String message) {
		base().showProgressDialog(message);
	}

	public void updateProgressDialog() {
		base().updateProgressDialog();
	}

	public void showDialog(int id, View view, int widthDp, int marginDp, boolean cancelable,
			boolean cancelOnTouchOutside, boolean atBottom, boolean dimBehind) {
		base().showDialog(id, view, widthDp, marginDp, cancelable, cancelOnTouchOutside, atBottom, dimBehind);
	}

	public void removeCustomDialog(int id) {
		base().removeCustomDialog(id);
	}
}
