package com.syvatix.aphone.baseapp.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.ui.CircleMarketFragment;
import com.syvatix.aphone.baseapp.ui.ShoppingCartFragment;

/**
 * The launcher: on the first run it shows the guide; after that it hosts the content fragments
 * (the circle market first) with a side menu to switch between them.
 */
public class MainActivity extends BaseActivity {

	/**
	 * Lets the static openOrClose reach the open instance. onDestroy clears it only if it still
	 * points to this instance.
	 */
	private static MainActivity current;
	private View menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// While the FIRST flag is unset or true, the guide is opened instead and this screen
		// closes at once.
		if (getSharedPreferences("isFirst.ini", MODE_PRIVATE).getBoolean("FIRST", true)) {
			startActivity(new Intent(this, GuidActivity.class));
			finish();
			return;
		}
		current = this;
		setContentView(R.layout.main);
		menu = findViewById(R.id.box_menu);
		findViewById(R.id.menu_circlemarket).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchContentF(new CircleMarketFragment());
			}
		});
		findViewById(R.id.menu_shoppingcart).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchContentF(new ShoppingCartFragment());
			}
		});
		// Only on a fresh start; after recreation the fragment manager restores the previous
		// fragment.
		if (savedInstanceState == null) {
			switchContentF(new CircleMarketFragment());
		}
	}

	@Override
	protected void onDestroy() {
		if (current == this) {
			current = null;
		}
		super.onDestroy();
	}

	/**
	 * Shows a content fragment in place of the current one and closes the side menu.
	 */
	public void switchContentF(Fragment fragment) {
		getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
		// Picking a menu entry always hides the side menu.
		menu.setVisibility(View.GONE);
	}

	/**
	 * Shows or hides the side menu of the open MainActivity.
	 */
	public static void openOrClose() {
		if (current != null) {
			current.menu.setVisibility(current.menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
	}
}
