/*
 * Builds a confirmation screen as one vertical LinearLayout. It holds a header with a centred
 * text, a row of two hint texts, a 1 dp divider and a borderless confirm button. The header text
 * and the first hint get no text here and are filled through their ids. The button's id is the
 * same constant given to the next button in the card-selection layout, so a lookup by that id
 * finds a button in either screen.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatix.aphone.nonghubao.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Holds no fields, so each createView call returns a separate tree.
 */
public class sdk_payok_view_layout {
	public View createView(Context context) {
		LinearLayout ly_main_layout = new LinearLayout(context);
		ly_main_layout.setBackgroundColor(ResLoader
				.getColor(R.anim.push_right_in));
		ly_main_layout.setOrientation(LinearLayout.VERTICAL);
		{
			// The header container gets a fixed height from its layout params and holds one
			// RelativeLayout, which fills that height and centres the text inside it.
			LinearLayout ly_store = new LinearLayout(context);
			ly_store.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_card_mobile_num);
			ly_store.setBackgroundColor(ResLoader
					.getColor(R.anim.push_right_in));
			ly_store.setOrientation(LinearLayout.VERTICAL);
			{
				RelativeLayout rl_layout_create = new RelativeLayout(context);
				{
					// The header text is sized and coloured here but gets its text only through
					// its id.
					TextView tv_store = new TextView(context);
					tv_store.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_username_hint);
					tv_store.setTextColor(ResLoader
							.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
					tv_store.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							ResLoader
									.getDim(2131034135));
					RelativeLayout.LayoutParams ly_parms_485 = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					ly_parms_485.addRule(RelativeLayout.CENTER_IN_PARENT);
					rl_layout_create.addView(tv_store, ly_parms_485);
				}
				// A height from the 0f "dp" form with weight 1, on the only weighted child, gives
				// it the container's whole height. For example, a 60-pixel header gives it all 60
				// pixels. This name repeats the one in the block above, which Java allows because
				// that block's scope has ended.
				LinearLayout.LayoutParams ly_parms_485 = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, ResLoader
								.getDim(0f, "dp"));
				ly_parms_485.weight = 1;
				ly_store.addView(rl_layout_create, ly_parms_485);
			}
			LinearLayout.LayoutParams ly_parms_480 = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, ResLoader
							.getDim(R.raw.db_clean));
			ly_main_layout.addView(ly_store, ly_parms_480);
			// The hint row centres its two texts both ways. Its 20 dp top and 30 dp bottom padding
			// are literal values rather than resources.
			LinearLayout ly_hint = new LinearLayout(context);
			ly_hint.setGravity(Gravity.CENTER);
			ly_hint.setOrientation(LinearLayout.HORIZONTAL);
			ly_hint.setPadding(ResLoader
					.getDim(2131034123), ResLoader
					.getDim(20f, "dp"), ResLoader
					.getDim(2131034123), ResLoader
					.getDim(30f, "dp"));
			{
				// This text has no text or colour set here, so it shows the TextView defaults
				// until code fills it by id.
				TextView tv_pwd = new TextView(context);
				tv_pwd.setGravity(Gravity.CENTER_HORIZONTAL);
				tv_pwd.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_password_hint);
				tv_pwd.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						ResLoader
								.getDim(2131034136));
				ly_hint.addView(tv_pwd, new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				// The second hint is empty and uses the larger size dimension shared with the
				// header.
				TextView tv_pwd_hint = new TextView(context);
				tv_pwd_hint.setGravity(Gravity.CENTER_HORIZONTAL);
				tv_pwd_hint.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_input_char_hint);
				tv_pwd_hint.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
				tv_pwd_hint.setText("");
				tv_pwd_hint.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						ResLoader
								.getDim(2131034135));
				ly_hint.addView(tv_pwd_hint, new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
			}
			ly_main_layout.addView(ly_hint, new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT));
			// A 1 dp divider drawn by a bare View's background colour separates the hints from the
			// button area.
			View view_line = new View(context);
			view_line.setBackgroundColor(ResLoader
					.getColor(R.anim.slide_out_to_right));
			ly_main_layout.addView(view_line, new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, ResLoader.getDim(1f,
							"dp")));
			LinearLayout ly_okay = new LinearLayout(context);
			ly_okay.setGravity(Gravity.CENTER_VERTICAL);
			ly_okay.setOrientation(LinearLayout.VERTICAL);
			ly_okay.setPadding(ResLoader
					.getDim(2131034123), ResLoader.getDim(0f,
					"dp"), ResLoader.getDim(2131034123),
					ResLoader.getDim(0f, "dp"));
			{
				// Setting the background drawable to null removes the default button background,
				// so only the "确定" text shows.
				Button btn_okay = new Button(context);
				btn_okay.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_merchantXml_ReadError_prompt);
				btn_okay.setBackgroundDrawable(null);
				btn_okay.setTextColor(ResLoader
						.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
				btn_okay.setText("确定");
				btn_okay.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						ResLoader
								.getDim(2131034135));
				ly_okay.addView(btn_okay,
						new LinearLayout.LayoutParams(
								LayoutParams.FILL_PARENT,
								ResLoader
										.getDim(2131034129)));
			}
			// The button area uses the same height lookup as the header, so the two blocks have
			// equal height.
			LinearLayout.LayoutParams ly_parms_487 = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, ResLoader
							.getDim(R.raw.db_clean));
			ly_main_layout.addView(ly_okay,
					ly_parms_487);
		}
		LinearLayout.LayoutParams ly_parms_478 = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// The root is returned without layout params, so the parent that receives it supplies its
		// own.
		return ly_main_layout;
	}
}
