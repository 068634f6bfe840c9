package com.syvatix.aphone.baseapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.MainActivity;

/**
 * The circle market, MainActivity's first content; its menu button opens the side menu.
 */
public class CircleMarketFragment extends ThreadFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// ThreadFragment's onCreateView is not called, so displayWidth stays 0 here.
		View view = inflater.inflate(R.layout.circlemarket, container, false);
		view.findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Static toggle of MainActivity's side menu.
				MainActivity.openOrClose();
			}
		});
		return view;
	}
}
