package com.syvatix.aphone.baseapp.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.common.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * A screen with a province/city picker: initWheel() loads the provinces and their cities from
 * assets/province_city.txt ("province:city,city,..." per line) and builds the wheels;
 * showDistancePopupWindow(view, selectCurrent) shows them under the screen and confirming puts
 * "province city" (just the province with setWheelMin(1)) into the view.
 */
public class LocationActivity extends ThreadActivity {

	/** Wheels shown: 1 province, 2 province and city */
	private int wheelMin = 1;
	private final List<String> provinces = new ArrayList<String>();
	private final List<String[]> cities = new ArrayList<String[]>();
	private PopupWindow locationWindow;
	private NumberPicker wheelProvince;
	private NumberPicker wheelCity;
	private TextView targetView;

	/**
	 * Must be set before initWheel, which decides whether the city wheel is visible. Confirm reads
	 * it again when clicked.
	 */
	public void setWheelMin(int wheelMin) {
		this.wheelMin = wheelMin;
	}

	public void initWheel() {
		provinces.clear();
		cities.clear();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("province_city.txt"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				int colon = line.indexOf(':');
				// Lines with no colon, or a colon at the start, are skipped. provinces and cities
				// stay index-aligned.
				if (colon > 0) {
					provinces.add(line.substring(0, colon));
					cities.add(line.substring(colon + 1).split(","));
				}
			}
			reader.close();
		} catch (Exception e) {
			// On a read error the lines read so far are kept. The wheels below need at least one
			// province.
			Log.write(e);
		}

		View v = LayoutInflater.from(this).inflate(R.layout.location_wheel_pop, null);
		wheelProvince = (NumberPicker) v.findViewById(R.id.location_wheel_province);
		wheelCity = (NumberPicker) v.findViewById(R.id.location_wheel_city);
		wheelProvince.setMinValue(0);
		wheelProvince.setMaxValue(provinces.size() - 1);
		wheelProvince.setDisplayedValues(provinces.toArray(new String[0]));
		wheelProvince.setWrapSelectorWheel(false);
		wheelProvince.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// 市随省变化
				showCities(newVal, 0);
			}
		});
		wheelCity.setVisibility(wheelMin >= 2 ? View.VISIBLE : View.GONE);
		// Starts on the first province and its first city.
		showCities(0, 0);

		((Button) v.findViewById(R.id.location_btn_confirm)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Both wheel values index directly into provinces and cities.
				String region = provinces.get(wheelProvince.getValue());
				if (wheelMin >= 2) {
					region += " " + cities.get(wheelProvince.getValue())[wheelCity.getValue()];
				}
				targetView.setText(region);
				locationWindow.dismiss();
			}
		});
		((Button) v.findViewById(R.id.location_btn_cancel)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				locationWindow.dismiss();
			}
		});

		locationWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		locationWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		locationWindow.setFocusable(true);
		locationWindow.setOutsideTouchable(true);
	}

	private void showCities(int province, int city) {
		String[] names = cities.get(province);
		// 先清空显示值，避免新列表比当前最大值短时出错
		wheelCity.setDisplayedValues(null);
		wheelCity.setMinValue(0);
		wheelCity.setMaxValue(names.length - 1);
		wheelCity.setDisplayedValues(names);
		wheelCity.setWrapSelectorWheel(false);
		// city must be within the current province's list.
		wheelCity.setValue(city);
	}

	/**
	 * Shows the picker at the bottom of the screen for the tapped text view; with selectCurrent
	 * the wheels start at the "province city" the view shows.
	 */
	public void showDistancePopupWindow(View view, boolean selectCurrent) {
		targetView = (TextView) view;
		if (selectCurrent) {
			// The text is split on single spaces. "A B" gives province "A" and city "B".
			String[] region = targetView.getText().toString().trim().split(" ");
			int province = provinces.indexOf(region[0]);
			// A province not in the list leaves the wheels where they were.
			if (province >= 0) {
				int city = 0;
				// With no matching city, or no city in the text, the first city is selected.
				for (int i = 0; region.length > 1 && i < cities.get(province).length; i++) {
					if (cities.get(province)[i].equals(region[1])) {
						city = i;
					}
				}
				wheelProvince.setValue(province);
				showCities(province, city);
			}
		}
		// initWheel must have run first; it creates the window and the wheels.
		locationWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}
}
