package com.dorrafen.micropay.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 查询绑定卡时上送的设备信息
 */
public class DeviceInfo {

	public static String get(Context context) {
		// A null ANDROID_ID becomes an empty last field, so the value always has four
		// '|'-separated fields: "android", the release, "manufacturer model" and the id.
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return "android|" + Build.VERSION.RELEASE + "|" + Build.MANUFACTURER + " " + Build.MODEL + "|"
				+ (androidId == null ? "" : androidId);
	}
}
