/*
 * Builds a screen of five images as a RelativeLayout over a background drawable. Each image is
 * placed from the top of the root by alignment rules and margins taken from ResLoader dimension
 * lookups. createView returns a new, unattached tree on each call. Four of the images carry ids so
 * code can find them after the tree is attached. The last one has no id.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.actionbarsherlock.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Holds no fields, so each call's tree is independent of the others.
 */
public class sdk_launcher_view_layout {
	public View createView(Context context) {
		RelativeLayout rl_context_content = new RelativeLayout(context);
		rl_context_content.setBackgroundDrawable(ResLoader
				.getDrawable(R.drawable.abs__ab_solid_shadow_holo));
		{
			// This image is pinned to the top-right corner. Its top and right margins set how far
			// it sits from that corner.
			ImageView img_safe_left = new ImageView(context);
			img_safe_left.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_safe_prompt);
			img_safe_left.setImageDrawable(ResLoader
					.getDrawable(R.drawable.abs__ab_bottom_transparent_light_holo));
			RelativeLayout.LayoutParams ly_parms_87 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			ly_parms_87.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ly_parms_87.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			ly_parms_87.setMargins(ResLoader.getDim(0f, "dp"),
					ResLoader.getDim(com.syvatix.aphone.nonghubao.R.raw.db_init),
					ResLoader.getDim(com.syvatix.aphone.nonghubao.R.raw.db_create),
					ResLoader.getDim(0f, "dp"));
			rl_context_content.addView(img_safe_left, ly_parms_87);
			// Centred horizontally and pushed down by its top margin alone.
			ImageView img_quick = new ImageView(context);
			img_quick.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_use_quick);
			img_quick.setImageDrawable(ResLoader
					.getDrawable(R.drawable.abs__ab_share_pack_holo_dark));
			RelativeLayout.LayoutParams ly_parms_450 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			ly_parms_450.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			ly_parms_450.addRule(RelativeLayout.CENTER_HORIZONTAL);
			ly_parms_450.setMargins(ResLoader.getDim(0f, "dp"), ResLoader.getDim(
					com.syvatix.aphone.baseapp.R.raw.db_upgrade), ResLoader.getDim(0f, "dp"),
					ResLoader.getDim(0f, "dp"));
			rl_context_content.addView(img_quick, ly_parms_450);
			// This image and img_card_type both align to the parent's left and top, so only their
			// left and top margin pairs keep them apart. Changing either pair can make them
			// overlap. It reuses the drawable shown by img_quick.
			ImageView img_card = new ImageView(context);
			img_card.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_use_card);
			img_card.setImageDrawable(ResLoader
					.getDrawable(R.drawable.abs__ab_share_pack_holo_dark));
			RelativeLayout.LayoutParams ly_parms_91 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			ly_parms_91.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			ly_parms_91.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			ly_parms_91.setMargins(ResLoader.getDim(com.syvatix.aphone.baseapp.R.raw.upomp_lthj_authsupport), ResLoader.getDim(
					com.syvatix.aphone.baseapp.R.raw.upomp_lthj_config_formal), ResLoader.getDim(0f, "dp"),
					ResLoader.getDim(0f, "dp"));
			rl_context_content.addView(img_card, ly_parms_91);
			ImageView img_card_type = new ImageView(context);
			img_card_type.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_three_cardtype);
			img_card_type.setImageDrawable(ResLoader
					.getDrawable(R.drawable.abs__ab_share_pack_holo_light));
			RelativeLayout.LayoutParams ly_parms_92 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			ly_parms_92.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			ly_parms_92.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			ly_parms_92.setMargins(ResLoader.getDim(com.syvatix.aphone.baseapp.R.raw.upomp_lthj_config_test), ResLoader.getDim(
					com.syvatix.aphone.baseapp.R.raw.upomp_lthj_quicksupport), ResLoader.getDim(0f, "dp"),
					ResLoader.getDim(0f, "dp"));
			rl_context_content.addView(img_card_type, ly_parms_92);
			// Added last, so RelativeLayout draws it over any earlier image it overlaps. It is
			// centred like img_quick but with its own top margin.
			ImageView img_bottom_bg = new ImageView(context);
			img_bottom_bg
					.setImageDrawable(ResLoader
							.getDrawable(R.drawable.abs__ab_stacked_solid_dark_holo));
			RelativeLayout.LayoutParams ly_parms_447 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			ly_parms_447.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			ly_parms_447.addRule(RelativeLayout.CENTER_HORIZONTAL);
			ly_parms_447.setMargins(ResLoader.getDim(0f, "dp"), ResLoader.getDim(
					2131034122), ResLoader.getDim(0f, "dp"),
					ResLoader.getDim(0f, "dp"));
			rl_context_content.addView(img_bottom_bg,
					ly_parms_447);
		}
		LinearLayout.LayoutParams ly_parms_86 = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		// The root is returned without layout params, so the parent that receives it supplies its
		// own.
		return rl_context_content;
	}
}
