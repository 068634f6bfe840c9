package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * 以代码方式构建的银行卡号录入界面: 标题栏、订单信息、卡号输入、错误提示、支持银行链接和下一步按钮.
 */
public class sdk_step1_view_layout {
	/**
	 * Every color, size, string and drawable comes from ResLoader. Without its context, the
	 * strings are empty and the drawables null.
	 */
	public View createView(Context context) {
		RelativeLayout rl_main_layout = new RelativeLayout(context);
		rl_main_layout.setBackgroundColor(ResLoader.getColor(R.anim.push_top_in2));
		LinearLayout ly_content = new LinearLayout(context);
		ly_content.setOrientation(LinearLayout.VERTICAL);
		{
			RelativeLayout rl_top = new RelativeLayout(context);
			rl_top.setBackgroundColor(ResLoader.getColor(R.anim.dialog_bottom_in));
			// getDim(0f, "dp") is 0 pixels, so the bar has horizontal padding only.
			rl_top.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0f, "dp"), ResLoader.getDim(2131034123),
					ResLoader.getDim(0f, "dp"));
			ImageButton ibtn_back = new ImageButton(context);
			// The ids set in this tree are the only handle on each control once it is returned, so
			// they must stay unique within it.
			ibtn_back.setId(R.string.upomp_lthj_merchantId_Empty_prompt);
			ibtn_back.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.about_ico_01));
			ibtn_back.setScaleType(ImageView.ScaleType.FIT_CENTER);
			// The back button takes its width and its height from two separate keys.
			RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(ResLoader.getDim(R.raw.com_ico_43),
					ResLoader.getDim(R.raw.config_t));
			backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			backParams.addRule(RelativeLayout.CENTER_VERTICAL);
			rl_top.addView(ibtn_back, backParams);
			TextView tv_title = new TextView(context);
			tv_title.setTextColor(Color.WHITE);
			tv_title.setText("收银台-易极付");
			// This key is a text size, so the raw dp number is passed to setTextSize as dip.
			tv_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034135));
			RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			rl_top.addView(tv_title, titleParams);
			// The title bar height is a fixed dp size from DIMS.
			ly_content.addView(rl_top, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					ResLoader.getDim(R.raw.db_clean)));

			// 订单信息: 商户名、订单号、外币金额与汇率(汇率为 1 时隐藏)、支付金额
			LinearLayout ly_trade = new LinearLayout(context);
			ly_trade.setGravity(Gravity.CENTER_VERTICAL);
			ly_trade.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_left));
			ly_trade.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0f, "dp"), ResLoader.getDim(2131034123),
					ResLoader.getDim(0f, "dp"));
			LinearLayout ly_left = new LinearLayout(context);
			ly_left.setOrientation(LinearLayout.VERTICAL);
			TextView tv_merchant = smallText(context, R.string.upomp_lthj_merchantXml_MD5Error_prompt, "");
			// Single line with a middle ellipsis keeps both ends of a long merchant name visible
			// inside the fixed-height block.
			tv_merchant.setSingleLine();
			tv_merchant.setEllipsize(TextUtils.TruncateAt.MIDDLE);
			ly_left.addView(tv_merchant);
			LinearLayout ly_order = new LinearLayout(context);
			ly_order.addView(smallText(context, View.NO_ID, "订单号:"));
			TextView tv_order = smallText(context, R.string.upomp_lthj_have_no_initfile, "");
			tv_order.setSingleLine();
			tv_order.setEllipsize(TextUtils.TruncateAt.MIDDLE);
			ly_order.addView(tv_order);
			ly_left.addView(ly_order);
			LinearLayout ly_rate = new LinearLayout(context);
			// Starts hidden. It holds the foreign amount, a label and the rate value.
			ly_rate.setId(R.string.upomp_lthj_watting);
			ly_rate.addView(smallText(context, R.string.upomp_lthj_cvn, "$0.00"));
			TextView tv_rate = smallText(context, View.NO_ID, "汇率：");
			// Left padding separates the rate label from the foreign amount before it.
			tv_rate.setPadding(ResLoader.getDim(2131034144), 0, 0, 0);
			ly_rate.addView(tv_rate);
			ly_rate.addView(smallText(context, R.string.upomp_lthj_secureinfo, ""));
			ly_rate.setVisibility(View.GONE);
			ly_left.addView(ly_rate);
			// Zero width with weights 3 and 2 splits the row 60 to 40 between the details and the
			// amount.
			LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
			leftParams.weight = 3;
			ly_trade.addView(ly_left, leftParams);
			TextView tv_amount = new TextView(context);
			tv_amount.setId(R.string.upomp_lthj_sendMessageSuccess);
			tv_amount.setGravity(Gravity.RIGHT);
			tv_amount.setTextColor(ResLoader.getColor(R.anim.fade_in));
			// Shows ￥0.00 until replaced.
			tv_amount.setText("￥0.00");
			tv_amount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034135));
			LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
			amountParams.weight = 2;
			ly_trade.addView(tv_amount, amountParams);
			// The block height is fixed, so the lines above must stay single-line to fit.
			ly_content.addView(ly_trade, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					ResLoader.getDim(2131034124)));

			TextView tv_prompt = new TextView(context);
			tv_prompt.setTextColor(ResLoader.getColor(R.anim.head_in));
			tv_prompt.setText("请输入银行卡号");
			tv_prompt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
			tv_prompt.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(2131034155),
					ResLoader.getDim(2131034123), ResLoader.getDim(2131034155));
			ly_content.addView(tv_prompt);

			// 卡号输入: 输入时每 4 位加空格(CardNoTextWatcher)
			EditText et_card_no = new EditText(context);
			et_card_no.setId(R.string.upomp_lthj_backpage);
			et_card_no.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.nonghubao.R.anim.push_right_in));
			et_card_no.setHint("储蓄卡或信用卡卡号");
			et_card_no.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
			et_card_no.setInputType(InputType.TYPE_CLASS_NUMBER);
			// Only digits and the space are accepted from the keyboard.
			et_card_no.setKeyListener(android.text.method.DigitsKeyListener.getInstance("0123456789 "));
			et_card_no.setSingleLine();
			et_card_no.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
			et_card_no.setPadding(ResLoader.getDim(2131034123), 0, ResLoader.getDim(2131034123), 0);
			ly_content.addView(et_card_no, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					ResLoader.getDim(2131034141)));

			// Starts empty and takes no height for text until a message is set.
			TextView tv_error = new TextView(context);
			tv_error.setId(R.string.upomp_lthj_pin_hint);
			tv_error.setTextColor(0xffe84a49);
			tv_error.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
			tv_error.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(5f, "dp"), ResLoader.getDim(2131034123),
					0);
			ly_content.addView(tv_error);

			TextView tv_banks = new TextView(context);
			tv_banks.setId(R.string.upomp_lthj_confirm_pay);
			tv_banks.setTextColor(ResLoader.getColor(R.anim.fade_in));
			tv_banks.setText("查看支持的银行>>");
			// Made clickable so a tap on the supported banks link can be handled.
			tv_banks.setClickable(true);
			tv_banks.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
			tv_banks.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(2131034155),
					ResLoader.getDim(2131034123), ResLoader.getDim(2131034155));
			ly_content.addView(tv_banks);

			Button btn_next = new Button(context);
			btn_next.setId(R.string.upomp_lthj_merchantXml_ReadError_prompt);
			btn_next.setTextColor(ResLoader.getColor(com.syvatix.aphone.nonghubao.R.anim.push_right_in));
			btn_next.setText("下一步");
			btn_next.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034135));
			LinearLayout.LayoutParams nextParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					ResLoader.getDim(2131034129));
			// The top margin sets the gap between the button and the link above it.
			nextParams.setMargins(ResLoader.getDim(2131034123), ResLoader.getDim(2131034156),
					ResLoader.getDim(2131034123), 0);
			ly_content.addView(btn_next, nextParams);
		}
		// The content fills the screen and the safety note below is drawn over its bottom edge.
		rl_main_layout.addView(ly_content, new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
		TextView tv_safe = new TextView(context);
		tv_safe.setGravity(Gravity.CENTER);
		tv_safe.setTextColor(ResLoader.getColor(R.anim.umeng_socialize_fade_in));
		tv_safe.setText(ResLoader.getString(R.dimen.upomp_lthj_lineframe_text_pad));
		tv_safe.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
		RelativeLayout.LayoutParams safeParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		safeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The note sits a fixed dp distance above the bottom edge.
		safeParams.setMargins(0, 0, 0, ResLoader.getDim(2131034131));
		rl_main_layout.addView(tv_safe, safeParams);
		return rl_main_layout;
	}

	private static TextView smallText(Context context, int id, String text) {
		TextView textView = new TextView(context);
		// View.NO_ID leaves fixed labels without an id.
		textView.setId(id);
		textView.setTextColor(ResLoader.getColor(R.anim.fade_in));
		textView.setText(text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
		return textView;
	}
}
