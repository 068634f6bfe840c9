package com.syvatix.aphone.baseapp.util;

import android.content.res.Resources;

public class DensityUtil {

	public static int dip2px(float dpValue) {
		// Adding 0.5 rounds to nearest: 3dp at density 1.5 is 4.5, giving 5.
		return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}
}
