package com.dorrafen.micropay.payplugin.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.micropay.sdk.res.sdk_havepwd_paycheck_view_layout;
import com.dorrafen.micropay.sdk.res.sdk_havepwd_selectcard_view_layout;
import com.dorrafen.micropay.sdk.res.sdk_launcher_view_layout;
import com.dorrafen.micropay.sdk.res.sdk_payok_view_layout;
import com.dorrafen.micropay.sdk.res.sdk_step1_view_layout;
import com.dorrafen.micropay.sdk.res.sdk_step2_view_layout;
import com.dorrafen.micropay.sdk.res.sdk_step3_view_layout;
import com.dorrafen.micropay.sdk.res.sdk_supported_bank_item_layout;
import com.dorrafen.micropay.sdk.res.sdk_supportedbank_view_layout;
import com.dorrafen.micropay.sdk.res.sdk_userprotocol_view_layout;

import java.util.HashMap;

/**
 * 支付插件的资源: 页面与控件用 id 作键取布局、颜色、尺寸、文字和图片.
 */
public class ResLoader {
	/**
	 * Set by init and cleared by release. While it is null, getString returns "", getDrawable
	 * returns null and getDim uses system display metrics.
	 */
	private static Context context;
	/**
	 * Keys are ids used only as lookup keys here. The values are ARGB colors.
	 */
	private static final SparseArray<Integer> COLORS = new SparseArray<Integer>();
	/** 尺寸, 单位 dp */
	private static final SparseArray<Float> DIMS = new SparseArray<Float>();
	/** 文字大小, 调用方以 COMPLEX_UNIT_DIP 使用, 不再换算 */
	private static final SparseArray<Float> TEXT_SIZES = new SparseArray<Float>();
	private static final SparseArray<Integer> STRINGS = new SparseArray<Integer>();
	private static final SparseArray<Integer> DRAWABLES = new SparseArray<Integer>();
	private static final HashMap<String, Bitmap> MANAGED_PICS = new HashMap<String, Bitmap>();

	static {
		COLORS.put(R.anim.push_right_in, Color.WHITE);
		COLORS.put(R.anim.dialog_bottom_in, 0xff1baccb);
		COLORS.put(R.anim.fade_in, 0xff1baccb);
		COLORS.put(R.anim.push_top_out2, 0xff1baccb);
		COLORS.put(R.anim.head_in, 0xff333333);
		COLORS.put(R.anim.umeng_socialize_shareboard_animation_in, 0xff333333);
		COLORS.put(R.anim.slide_in_from_left, 0xff8fd3e2);
		COLORS.put(R.anim.slide_in_from_right, 0xffdddddd);
		COLORS.put(R.anim.slide_out_to_right, 0xff999999);
		COLORS.put(R.anim.umeng_socialize_fade_in, 0xff999999);
		COLORS.put(R.anim.slide_out_to_left, 0xfff5f5f5);
		COLORS.put(R.anim.push_top_out, 0xffefefef);
		COLORS.put(R.anim.push_top_in2, 0xffefefef);
		COLORS.put(R.anim.push_top_in, 0xfff39800);

		// Each pair is a lookup key and a size in dp. getDim converts the size to pixels.
		int[][] dims = { { 2131034122, 220 }, { 2131034123, 10 }, { 2131034124, 60 }, { 2131034127, 10 },
				{ 2131034129, 45 }, { 2131034131, 10 }, { 2131034134, 5 }, { 2131034138, 10 }, { 2131034139, 16 },
				{ 2131034140, 16 }, { 2131034141, 48 }, { 2131034142, 8 }, { 2131034143, 10 }, { 2131034144, 10 },
				{ 2131034145, 10 }, { 2131034146, 15 }, { 2131034147, 10 }, { 2131034148, 48 }, { 2131034151, 10 },
				{ 2131034153, 30 }, { 2131034154, 20 }, { 2131034155, 10 }, { 2131034156, 15 }, { 2131034157, 8 },
				{ 2131034158, 56 }, { 2131034159, 30 }, { 2131034160, 30 } };
		for (int[] dim : dims) {
			DIMS.put(dim[0], (float) dim[1]);
		}
		DIMS.put(R.integer.new_year_animation_duration, 5f);
		DIMS.put(R.raw.db_clean, 48f);
		DIMS.put(R.raw.com_ico_43, 32f);
		DIMS.put(R.raw.config_t, 32f);
		DIMS.put(R.raw.db_init, 60f);
		DIMS.put(R.raw.db_create, 30f);
		DIMS.put(R.raw.db_upgrade, 120f);
		DIMS.put(R.raw.upomp_lthj_authsupport, 50f);
		DIMS.put(R.raw.upomp_lthj_config_formal, 160f);
		DIMS.put(R.raw.upomp_lthj_config_test, 150f);
		DIMS.put(R.raw.upomp_lthj_quicksupport, 170f);
		// These keys are checked first in getDim and come back as the plain number, without
		// density scaling.
		TEXT_SIZES.put(2131034135, 18f);
		TEXT_SIZES.put(2131034136, 16f);
		TEXT_SIZES.put(2131034137, 13f);

		// Maps a lookup key to the string resource that is actually loaded.
		STRINGS.put(R.dimen.upomp_lthj_input_h, R.string.sdk_sms_sent);
		STRINGS.put(R.dimen.upomp_lthj_big_button_textsize, R.string.sdk_bank_limit);
		STRINGS.put(R.dimen.upomp_lthj_logo_w, R.string.sdk_password_tip);
		STRINGS.put(R.dimen.upomp_lthj_lineframe_text_pad, R.string.sdk_safe_tip);

		// Maps a lookup key to the drawable resource that is actually loaded.
		DRAWABLES.put(R.drawable.about_ico_01, R.drawable.sdk_back);
		DRAWABLES.put(R.drawable.abs__ab_solid_shadow_holo, R.drawable.sdk_launcher_bg);
		DRAWABLES.put(R.drawable.abs__ab_bottom_transparent_light_holo, R.drawable.sdk_safe);
		DRAWABLES.put(R.drawable.abs__ab_share_pack_holo_dark, R.drawable.sdk_quick);
		DRAWABLES.put(R.drawable.abs__ab_share_pack_holo_light, R.drawable.sdk_card_type);
		DRAWABLES.put(R.drawable.abs__ab_stacked_solid_dark_holo, R.drawable.sdk_launcher_logo);
		DRAWABLES.put(R.drawable.abs__ab_bottom_solid_dark_holo, R.drawable.sdk_arrow);
		DRAWABLES.put(R.drawable.abs__ab_bottom_transparent_dark_holo, R.drawable.sdk_checkbox);
	}

	/** 由承载页面的 Activity 设置, 布局与资源都从它创建 */
	public static void init(Context ctx) {
		// Each call replaces the previous context, so only the Activity that called last is used.
		context = ctx;
	}

	public static void release(Context ctx) {
		// Only the matching context is cleared, so an older Activity being destroyed leaves a
		// newer one's context in place.
		if (context == ctx) {
			context = null;
		}
		cleanUpManagedPic();
	}

	/** 按布局键构建页面的 View */
	public static Object getLayout(int id) {
		// Each call builds a new View tree from the current context, so init must have run first.
		if (id == R.layout.abs__action_menu_layout) {
			return new sdk_launcher_view_layout().createView(context);
		} else if (id == R.layout.abs__action_mode_close_item) {
			return new sdk_step1_view_layout().createView(context);
		} else if (id == R.layout.abs__activity_chooser_view) {
			return new sdk_step2_view_layout().createView(context);
		} else if (id == R.layout.abs__activity_chooser_view_list_item) {
			return new sdk_step3_view_layout().createView(context);
		} else if (id == R.layout.abs__action_menu_item_layout) {
			return new sdk_havepwd_selectcard_view_layout().createView(context);
		} else if (id == R.layout.abs__action_bar_title_item) {
			return new sdk_havepwd_paycheck_view_layout().createView(context);
		} else if (id == R.layout.abs__action_mode_bar) {
			return new sdk_payok_view_layout().createView(context);
		} else if (id == R.layout.abs__list_menu_item_icon) {
			return new sdk_supportedbank_view_layout().createView(context);
		} else if (id == R.layout.abs__list_menu_item_checkbox) {
			return new sdk_supported_bank_item_layout().createView(context);
		} else if (id == R.layout.abs__list_menu_item_radio) {
			return new sdk_userprotocol_view_layout().createView(context);
		}
		// Unmapped keys return the key boxed as an Integer, not a View, so callers must check the
		// type.
		return Integer.valueOf(id);
	}

	public static int getColor(int id) {
		// Unmapped keys give opaque black.
		return COLORS.get(id, Color.BLACK);
	}

	/** 按键取尺寸(像素) */
	public static int getDim(int id) {
		// Text sizes skip conversion. For example, 18f gives 18 on any screen, which setTextSize
		// then reads as dip.
		Float textSize = TEXT_SIZES.get(id);
		if (textSize != null) {
			return textSize.intValue();
		}
		// Unmapped keys give 0 pixels.
		return getDim(DIMS.get(id, 0f), "dp");
	}

	/** 把 value 按单位(dp/sp/px)换算为像素 */
	public static int getDim(double value, String unit) {
		// Any unit other than px or sp, null included, is treated as dp.
		int type = TypedValue.COMPLEX_UNIT_DIP;
		if ("px".equals(unit)) {
			type = TypedValue.COMPLEX_UNIT_PX;
		} else if ("sp".equals(unit)) {
			type = TypedValue.COMPLEX_UNIT_SP;
		}
		Resources res = context != null ? context.getResources() : Resources.getSystem();
		// Rounded to the nearest pixel. At density 1.5, 10 dp gives 15 and 5 dp gives 8, because
		// 7.5 rounds up.
		return Math.round(TypedValue.applyDimension(type, (float) value, res.getDisplayMetrics()));
	}

	public static String getString(int id) {
		Integer resId = STRINGS.get(id);
		// Returns "" for unmapped keys or when no context is set.
		return resId == null || context == null ? "" : context.getString(resId);
	}

	public static Drawable getDrawable(int id) {
		Integer resId = DRAWABLES.get(id);
		// Returns null for unmapped keys or when no context is set.
		return resId == null || context == null ? null : context.getResources().getDrawable(resId);
	}

	/** 记下下载的图片, 页面离开时由 cleanUpManagedPic 释放 */
	public static void managePic(String url, Bitmap bitmap) {
		// Null url or null bitmap is ignored. An existing entry for the same url is replaced.
		if (url != null && bitmap != null) {
			MANAGED_PICS.put(url, bitmap);
		}
	}

	public static void cleanUpManagedPic() {
		for (Bitmap bitmap : MANAGED_PICS.values()) {
			// Bitmaps already recycled are skipped, so each is recycled once. Views must not draw
			// them afterwards.
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
		MANAGED_PICS.clear();
	}

	/** 切换页面前释放图片 */
	public static void clearUp() {
		cleanUpManagedPic();
	}
}
