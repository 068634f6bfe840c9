/*
 * Builds, entirely in code, the second step of a card payment screen, where the payer enters the
 * details the bank holds on file: holder name, ID number, reserved mobile number, expiry date and
 * CVN2. createView nests layouts from a fixed header bar through a scrolling body: a summary row,
 * a card-type row, the input rows, an agreement link and two action controls. It returns the outer
 * vertical LinearLayout. Every size, color, drawable and resource string comes from ResLoader,
 * keyed by a resource id or by a value-and-unit pair. Many views carry ids taken from R.string
 * constants, which are what outside code can pass to findViewById, and the two RelativeLayout
 * sibling rules depend on those ids matching.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvatix.aphone.nonghubao.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * 交易支付Step2界面,填写银行预留信息
 * 
 */
public class sdk_step2_view_layout {
	/**
	 * 
	 * 
	 * 构建交易支付Step2界面
	 * 
	 * @param context
	 */
	public View createView(Context context) {

		// Root of the returned tree: a vertical column with the header bar on top and the
		// scrolling form below it, so the header stays in place while only the form scrolls.
		LinearLayout up_lthj_step2_linearLayoutLayout = new LinearLayout(context);
		up_lthj_step2_linearLayoutLayout.setBackgroundColor(ResLoader.getColor(R.anim.push_top_out));
		up_lthj_step2_linearLayoutLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout up_lthj_head_linearLayout = new LinearLayout(context);
		// Setting an id on the header lets code holding the root find it with findViewById; the
		// value is reused from a string resource constant, since a View id is just an int compared
		// by value.
		up_lthj_head_linearLayout.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_card_mobile_num);
		up_lthj_head_linearLayout.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.dialog_bottom_in));
		up_lthj_head_linearLayout.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout up_lthj_headtitle_linearLayoutLayout = new RelativeLayout(context);
		up_lthj_headtitle_linearLayoutLayout.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.dialog_bottom_in));
		// Padding is horizontal only: left and right insets come from the same dimension resource
		// and top and bottom are zero, so the back button and title keep off the screen edges
		// without shifting vertically.
		up_lthj_headtitle_linearLayoutLayout.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
	
		ImageButton up_lthj_back = new ImageButton(context);
		up_lthj_back.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_merchantId_Empty_prompt);
		up_lthj_back.setBackgroundDrawable(ResLoader.getDrawable(com.syvatix.aphone.baseapp.R.drawable.about_ico_01));
		// The back button gets an explicit width and height from two dimension resources rather
		// than wrap content, so its background drawable is stretched to that box whatever the
		// drawable's own size.
		RelativeLayout.LayoutParams rl_up_lthj_back = new RelativeLayout.LayoutParams(//
				ResLoader.getDim(com.syvatix.aphone.baseapp.R.raw.com_ico_43),//
				ResLoader.getDim(com.syvatix.aphone.baseapp.R.raw.config_t));
		// Pinned to the left edge and centred vertically within the header's fixed height.
		rl_up_lthj_back.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rl_up_lthj_back.addRule(RelativeLayout.CENTER_VERTICAL);
		up_lthj_back.setScaleType(ImageView.ScaleType.FIT_CENTER);
		up_lthj_headtitle_linearLayoutLayout.addView(up_lthj_back, rl_up_lthj_back);

		TextView up_lthj_head_title_text = new TextView(context);
		up_lthj_head_title_text.setTextColor(Color.WHITE);
		up_lthj_head_title_text.setText("收银台-易极付");
		// setTextSize is given COMPLEX_UNIT_DIP, so whatever number ResLoader.getDim returns is
		// read as density-independent pixels, not raw pixels; the same pattern sets every text
		// size in this method.
		up_lthj_head_title_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				ResLoader.getDim(2131034135));
		RelativeLayout.LayoutParams rl_up_lthj_back_title = new RelativeLayout.LayoutParams(//
				RelativeLayout.LayoutParams.WRAP_CONTENT,//
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The title is centred in the whole header, not in the space to the right of the back
		// button. It therefore stays in the middle of the screen, and since no LEFT_OF or RIGHT_OF
		// rule separates them, a long title can run under the button.
		rl_up_lthj_back_title.addRule(RelativeLayout.CENTER_IN_PARENT);
		up_lthj_headtitle_linearLayoutLayout.addView(up_lthj_head_title_text, rl_up_lthj_back_title);

		// The title bar and the header that wraps it take their height from the same dimension
		// resource, so the header is exactly one bar tall.
		up_lthj_head_linearLayout.addView(up_lthj_headtitle_linearLayoutLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.raw.db_clean)));

		up_lthj_step2_linearLayoutLayout.addView(up_lthj_head_linearLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.raw.db_clean)));

		// A ScrollView accepts only one direct child, so all form content is first collected in a
		// single vertical column that becomes that child.
		ScrollView up_lthj_card_scrollView = new ScrollView(context);

		LinearLayout up_lthj_card_linearLayoutLayout = new LinearLayout(context);
		up_lthj_card_linearLayoutLayout.setOrientation(LinearLayout.VERTICAL);

		// Inner column that stacks the summary row, dividers, card-type row, input rows and
		// agreement link; the two action controls are added after it to its parent column.
		LinearLayout up_lthj_card_innerinfo_linearLayoutLayout = new LinearLayout(context);
		up_lthj_card_innerinfo_linearLayoutLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout up_lthj_card_info_linearLayout = new LinearLayout(context);
		// CENTER_VERTICAL gravity centres both weighted columns within the row's fixed height.
		up_lthj_card_info_linearLayout.setGravity(Gravity.CENTER_VERTICAL);
		up_lthj_card_info_linearLayout.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_merchantXml_HashFormat_prompt);
		up_lthj_card_info_linearLayout.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_out_to_left));
		up_lthj_card_info_linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		up_lthj_card_info_linearLayout.setPadding(ResLoader.getDim(2131034123),
				ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));

		// Zero width plus weight makes LinearLayout share the width left after padding by weight:
		// with 500 px left, the details get 3/(3+2) = 300 px and the amount area 200 px.
		LinearLayout.LayoutParams ll_up_lthj_card_info_linearLayoutLayout = new LinearLayout.LayoutParams(
				ResLoader.getDim(0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
		ll_up_lthj_card_info_linearLayoutLayout.weight = 3;
		LinearLayout up_lthj_bankdetail_linearLayout = new LinearLayout(context);
		up_lthj_bankdetail_linearLayout.setOrientation(LinearLayout.VERTICAL);
		// Holds a bank description line; it has no text here, so it stays empty until text is put
		// into the view found by its id.
		TextView bankDetail = new TextView(context);
		bankDetail.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_merchantXml_MD5Error_prompt);
		bankDetail.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
		bankDetail.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
		LinearLayout.LayoutParams bankli = new LinearLayout.LayoutParams(//
				LinearLayout.LayoutParams.WRAP_CONTENT,//
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Single line with a middle ellipsis keeps the start and end of a long bank description
		// visible and drops its centre, instead of wrapping inside the fixed-height summary row.
		bankDetail.setSingleLine();
		bankDetail.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		up_lthj_bankdetail_linearLayout.addView(bankDetail, bankli);

		LinearLayout up_lthj_bankdetail_order_linearLayout = new LinearLayout(context);
		up_lthj_bankdetail_order_linearLayout.setOrientation(LinearLayout.HORIZONTAL);

		// Label and value sit side by side in a horizontal row, so the order number follows its
		// "Order no.:" label directly.
		TextView ordertitle = new TextView(context);
		ordertitle.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
		ordertitle.setText("订单号:");
		ordertitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
		LinearLayout.LayoutParams bankorderli = new LinearLayout.LayoutParams(//
				LinearLayout.LayoutParams.WRAP_CONTENT,//
				LinearLayout.LayoutParams.WRAP_CONTENT);
		up_lthj_bankdetail_order_linearLayout.addView(ordertitle, bankorderli);

		TextView orderno = new TextView(context);
		orderno.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_have_no_initfile);
		orderno.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
		orderno.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
		LinearLayout.LayoutParams bankorderMoney = new LinearLayout.LayoutParams(//
				LinearLayout.LayoutParams.WRAP_CONTENT,//
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Same middle ellipsis as the bank line: an order number too long for the space shows its
		// first and last characters with an ellipsis between them.
		orderno.setSingleLine();
		orderno.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		up_lthj_bankdetail_order_linearLayout.addView(orderno, bankorderMoney);

		up_lthj_bankdetail_linearLayout.addView(up_lthj_bankdetail_order_linearLayout, new LinearLayout.LayoutParams(//
				LinearLayout.LayoutParams.WRAP_CONTENT,//
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// Row holding a currency amount, an "Exchange rate:" label and the rate value, placed
		// under the order number inside the details column.
		LinearLayout up_lthj_merchant_money_exchanger_layout = new LinearLayout(context);
		up_lthj_merchant_money_exchanger_layout.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_watting);

		TextView payCurrencyCode = new TextView(context);
		payCurrencyCode.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_cvn);
		payCurrencyCode.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
		// Starts with fixed text showing zero in dollars; nothing in this method changes it.
		payCurrencyCode.setText("$0.00");
		payCurrencyCode.setTextSize(TypedValue.COMPLEX_UNIT_DIP,//
				ResLoader.getDim(2131034137));

		LinearLayout.LayoutParams payCurrencyCodeParm = new LinearLayout.LayoutParams(//
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		up_lthj_merchant_money_exchanger_layout.addView(payCurrencyCode, payCurrencyCodeParm);

		TextView payRateTitle = new TextView(context);
		payRateTitle.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_password);
		payRateTitle.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
		payRateTitle.setText("汇率：");
		payRateTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,//
				ResLoader.getDim(2131034137));

		LinearLayout.LayoutParams payRateTitleParam = new LinearLayout.LayoutParams(//
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A left margin from a dimension resource separates the label from the currency text
		// before it; the other three margins are zero.
		payRateTitleParam.setMargins(ResLoader.getDim(2131034144),//
				ResLoader.getDim(0, "dp"),//
				ResLoader.getDim(0, "dp"),//
				ResLoader.getDim(0, "dp"));
		up_lthj_merchant_money_exchanger_layout.addView(payRateTitle, payRateTitleParam);

		TextView payCurrencyRate = new TextView(context);
		payCurrencyRate.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_secureinfo);
		payCurrencyRate.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
		// The rate value starts empty, so if the row is shown, only the label appears until text
		// is put into this view.
		payCurrencyRate.setText("");
		payCurrencyRate.setTextSize(TypedValue.COMPLEX_UNIT_DIP,//
				ResLoader.getDim(2131034137));
		LinearLayout.LayoutParams paycurrencyRateParm = new LinearLayout.LayoutParams(//
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		up_lthj_merchant_money_exchanger_layout.addView(payCurrencyRate, paycurrencyRateParm);

		LinearLayout.LayoutParams bankCurrencyParm = new LinearLayout.LayoutParams(//
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		// GONE, unlike INVISIBLE, takes the row out of layout entirely, so the details column
		// measures as if it held only the bank line and the order row; making it VISIBLE adds its
		// height back.
		up_lthj_merchant_money_exchanger_layout.setVisibility(View.GONE);
		// 金额
		up_lthj_bankdetail_linearLayout.addView(up_lthj_merchant_money_exchanger_layout, bankCurrencyParm);

		up_lthj_card_info_linearLayout.addView(up_lthj_bankdetail_linearLayout, ll_up_lthj_card_info_linearLayoutLayout);

		// The amount area is a RelativeLayout so the amount text can be pinned to the right edge
		// and centred vertically within its share of the row.
		RelativeLayout up_lthj_merchant_money_layout = new RelativeLayout(context);
		// 金额
		TextView tvbanklogoMoney = new TextView(context);
		tvbanklogoMoney.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_sendMessageSuccess);
		tvbanklogoMoney.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
		// Initial amount text shows zero in yuan, in the larger size resource that the header
		// title and the Next button also use.
		tvbanklogoMoney.setText("￥0.00");
		tvbanklogoMoney.setTextSize(TypedValue.COMPLEX_UNIT_DIP,//
				ResLoader.getDim(2131034135));
		RelativeLayout.LayoutParams moneyCurrencyPayParms = new RelativeLayout.LayoutParams(//
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		moneyCurrencyPayParms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		moneyCurrencyPayParms.addRule(RelativeLayout.CENTER_VERTICAL);
		up_lthj_merchant_money_layout.addView(tvbanklogoMoney, moneyCurrencyPayParms);
		
		
		// Second weighted column: weight 2 against the details' 3 gives it two fifths of the row's
		// width after padding.
		LinearLayout.LayoutParams moneyCurrencyParm = new LinearLayout.LayoutParams(//
				ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
		moneyCurrencyParm.weight = 2;
		up_lthj_card_info_linearLayout.addView(up_lthj_merchant_money_layout, moneyCurrencyParm);

		// The summary row has a fixed height, not wrap content, so it keeps that height even if
		// the hidden exchange-rate row is made visible inside it.
		up_lthj_card_innerinfo_linearLayoutLayout.addView(up_lthj_card_info_linearLayout,//
				new LinearLayout.LayoutParams(//
						ViewGroup.LayoutParams.FILL_PARENT, ResLoader.getDim(2131034124)));

		// Two 1 dp dividers follow, and the second has a top margin. A gap of that margin's height
		// therefore opens between them, and because no view between them sets a background, it
		// shows the root's background color.
		View up_lthj_card_title_split_label_view1 = new View(context);
		up_lthj_card_title_split_label_view1.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
		up_lthj_card_innerinfo_linearLayoutLayout.addView(up_lthj_card_title_split_label_view1,
				new LinearLayout.LayoutParams(//
						ViewGroup.LayoutParams.FILL_PARENT, ResLoader.getDim(1.0, "dp")));

		View up_lthj_card_title_split_label_view = new View(context);
		up_lthj_card_title_split_label_view.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
		LinearLayout.LayoutParams up_lthj_card_title_split2_parm = new LinearLayout.LayoutParams(//
				ViewGroup.LayoutParams.FILL_PARENT, ResLoader.getDim(1.0, "dp"));
		up_lthj_card_title_split2_parm.setMargins(ResLoader.getDim(0, "dp"),//
				ResLoader.getDim(2131034138), ResLoader.getDim(0, "dp"),
				ResLoader.getDim(0, "dp"));
		up_lthj_card_innerinfo_linearLayoutLayout.addView(up_lthj_card_title_split_label_view,
				up_lthj_card_title_split2_parm);

		
		// Card-type row: a weight-2 label and a weight-9 area holding three text views, at the
		// same fixed height as each input row below.
		LinearLayout bankInfoConfirm = new LinearLayout(context);		
		bankInfoConfirm.setGravity(Gravity.CENTER_VERTICAL);
		bankInfoConfirm.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
		bankInfoConfirm.setOrientation(LinearLayout.HORIZONTAL);
		bankInfoConfirm.setPadding(ResLoader.getDim(2131034123),
				ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));

		TextView bankCardType = new TextView(context);
		bankCardType.setText("卡类型");
		bankCardType.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		// Label and field weights of 2 and 9 repeat in every row below, so labels line up in one
		// column: with 1100 px after padding, the label gets 2/11 = 200 px and the field 9/11 =
		// 900 px.
		LinearLayout.LayoutParams bankInfoLableParams = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
		bankInfoLableParams.weight = 2;
		bankInfoConfirm.addView(bankCardType, bankInfoLableParams);
		
		// A RelativeLayout despite its name; it lets the three texts be placed relative to each
		// other and to its edges instead of in a weighted line.
		RelativeLayout next_or_exit_linearLayout = new RelativeLayout(context);
		
		
		TextView btn_bank_confirm = new TextView(context);
		// This id is also the anchor of the RIGHT_OF rule on the next-page text, so changing it
		// here without changing that rule detaches the two views.
		btn_bank_confirm.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_str_ok);						
		btn_bank_confirm.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
		btn_bank_confirm.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		RelativeLayout.LayoutParams confirmLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		// The three texts in this area get no text here; they stay empty until filled through
		// their ids.
		confirmLayoutParams.setMargins(ResLoader.getDim(2131034144),//
				ResLoader.getDim(0, "dp"),//
				ResLoader.getDim(0, "dp"),//
				ResLoader.getDim(0, "dp"));
		next_or_exit_linearLayout.addView(btn_bank_confirm,confirmLayoutParams);
		
		TextView btn_bank_nextpage = new TextView(context);
		btn_bank_nextpage.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_nextpage);
		btn_bank_nextpage.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
		btn_bank_nextpage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		RelativeLayout.LayoutParams nextpageLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,	ViewGroup.LayoutParams.WRAP_CONTENT);
		// Placed to the right of the confirm text, with an 8.5 dp left margin. RelativeLayout
		// resolves this rule by id among its own children, which is why both views must share this
		// parent.
		nextpageLayoutParams.addRule(RelativeLayout.RIGHT_OF,com.syvatix.aphone.baseapp.R.string.upomp_lthj_str_ok);
		nextpageLayoutParams.setMargins(ResLoader.getDim(8.5, "dp"),//
				ResLoader.getDim(0, "dp"),//
				ResLoader.getDim(0, "dp"),//
				ResLoader.getDim(0, "dp"));
		next_or_exit_linearLayout.addView(btn_bank_nextpage,nextpageLayoutParams
				);
		TextView btn_bank_backpage = new TextView(context);
		btn_bank_backpage.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_backpage);
		btn_bank_backpage.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
		btn_bank_backpage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		RelativeLayout.LayoutParams backpageLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,	ViewGroup.LayoutParams.WRAP_CONTENT);
		// Pinned to the right edge independently of the other two texts, so if those grow wide
		// enough they can overlap it.
		backpageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		next_or_exit_linearLayout.addView(btn_bank_backpage,backpageLayoutParams);
		
		LinearLayout.LayoutParams nextOrExitParams = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
		nextOrExitParams.weight = 9;
		bankInfoConfirm.addView(next_or_exit_linearLayout, nextOrExitParams);
		
		// 第一行结束
		up_lthj_card_innerinfo_linearLayoutLayout.addView(bankInfoConfirm,//
				new LinearLayout.LayoutParams(//
						ViewGroup.LayoutParams.FILL_PARENT, ResLoader.getDim(2131034141)));
		
		// Divider closing the card-type row.
		View confirmLine = new View(context);
		confirmLine.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
		up_lthj_card_innerinfo_linearLayoutLayout.addView(confirmLine//
				, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ResLoader.getDim(1.0, "dp")));
	
		
		// Section heading "Please fill in the information reserved at the bank". Margins from one
		// dimension resource above and below set it apart from the dividers around it, and its
		// horizontal padding matches the rows so its text starts where their labels do.
		TextView api_title = new TextView(context);
		api_title.setTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
		api_title.setText("请填写银行预留信息");
		api_title.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
		api_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,//
				ResLoader.getDim(2131034136));

		LinearLayout.LayoutParams paramstitle = new LinearLayout.LayoutParams(//
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		paramstitle.setMargins(ResLoader.getDim(0, "dp"),//
				ResLoader.getDim(2131034142),// 
				ResLoader.getDim(0, "dp"), //
				ResLoader.getDim(2131034142));
		up_lthj_card_innerinfo_linearLayoutLayout.addView(api_title, paramstitle);

		// 添加line
				View holder_name_line = new View(context);
				// Divider between the heading and the first input row.
				holder_name_line.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
				up_lthj_card_innerinfo_linearLayoutLayout.addView(holder_name_line,//
								new LinearLayout.LayoutParams(//
										ViewGroup.LayoutParams.FILL_PARENT, ResLoader.getDim(1.0, "dp")));
				
				
				// Each input row follows one pattern: a horizontal row with a background color,
				// horizontal padding and vertically centred children, holding a weight-2 label and
				// a weight-9 borderless EditText; it is added to the inner column at a fixed
				// height and followed by a 1 dp divider.
				LinearLayout up_lthj_holder_name_layout = new LinearLayout(context);
				up_lthj_holder_name_layout.setGravity(Gravity.CENTER_VERTICAL);
				up_lthj_holder_name_layout.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
				up_lthj_holder_name_layout.setOrientation(LinearLayout.HORIZONTAL);
				up_lthj_holder_name_layout.setPadding(ResLoader.getDim(2131034123),
						ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
				
				
				TextView holder_name_label = new TextView(context);
				holder_name_label.setText("姓名");
				holder_name_label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
				LinearLayout.LayoutParams holder_name_label_param = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
				holder_name_label_param.weight = 2;
				up_lthj_holder_name_layout.addView(holder_name_label, holder_name_label_param);
				
				// Holder name field. IME_ACTION_NEXT makes the keyboard's action key move focus to
				// the next focusable field instead of closing the keyboard.
				final EditText et_holder_name = new EditText(context);
				et_holder_name.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_mobile_mac_hint);
				et_holder_name.setImeOptions(EditorInfo.IME_ACTION_NEXT);
				// A plain text class with no variation gives a general text keyboard, and calling
				// setInputType also installs the matching text key listener.
				et_holder_name.setInputType(EditorInfo.TYPE_CLASS_TEXT);
				// Removing the background removes the EditText's default underline, so the field
				// blends into the row and the 1 dp dividers act as its border.
				et_holder_name.setBackgroundDrawable(null);
				et_holder_name.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
				et_holder_name.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
				et_holder_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		        et_holder_name.setHint("持卡人姓名");
		        
		        LinearLayout.LayoutParams eHoldernameLayoutParams;
		        eHoldernameLayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
		        eHoldernameLayoutParams.weight = 9;
					up_lthj_holder_name_layout.addView(et_holder_name, eHoldernameLayoutParams);
				
				up_lthj_card_innerinfo_linearLayoutLayout.addView(up_lthj_holder_name_layout,//
								new LinearLayout.LayoutParams(//
										ViewGroup.LayoutParams.FILL_PARENT, ResLoader.getDim(2131034141)));
				
				// Divider between the name and ID rows.
				final View view_edittext_card_middle_line = new View(context);
				view_edittext_card_middle_line.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
				up_lthj_card_innerinfo_linearLayoutLayout.addView(view_edittext_card_middle_line
						, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ResLoader.getDim(1.0, "dp")));
				
				
				
				LinearLayout up_lthj_bankId_card_layout = new LinearLayout(context);
				up_lthj_bankId_card_layout.setGravity(Gravity.CENTER_VERTICAL);
				up_lthj_bankId_card_layout.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
				up_lthj_bankId_card_layout.setOrientation(LinearLayout.HORIZONTAL);
				up_lthj_bankId_card_layout.setPadding(ResLoader.getDim(2131034123),
						ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
				
				TextView tv_bankId_number = new TextView(context);
				tv_bankId_number.setText("证件号");
				tv_bankId_number.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
				LinearLayout.LayoutParams tv_bankId_number_param = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
				tv_bankId_number_param.weight = 2;
				up_lthj_bankId_card_layout.addView(tv_bankId_number, tv_bankId_number_param);
				
				final EditText et_bankId_number = new EditText(context);
				// The key listener accepts only the ten digits and an uppercase X; any other
				// character, lowercase x included, is dropped as it is typed.
				et_bankId_number.setKeyListener(DigitsKeyListener.getInstance("1234567890X"));
				et_bankId_number.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_get_mac);
				et_bankId_number.setImeOptions(EditorInfo.IME_ACTION_NEXT);
				// setRawInputType changes only the keyboard type reported to the input method and
				// leaves the digit-and-X key listener in place; setInputType would also install a
				// new key listener.
				et_bankId_number.setRawInputType(EditorInfo.TYPE_CLASS_TEXT);
				et_bankId_number.setBackgroundDrawable(null);
				et_bankId_number.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
				et_bankId_number.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
				et_bankId_number.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		        // Hint reads "ID card number"; a hint appears, in the hint color, only while the
		        // field is empty.
		        et_bankId_number.setHint("身份证号");
		        
		        LinearLayout.LayoutParams eBankIdnumberLayoutParams;
		        eBankIdnumberLayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
		        eBankIdnumberLayoutParams.weight = 9;
					up_lthj_bankId_card_layout.addView(et_bankId_number, eBankIdnumberLayoutParams);
				
				up_lthj_card_innerinfo_linearLayoutLayout.addView(up_lthj_bankId_card_layout,//
								new LinearLayout.LayoutParams(//
										ViewGroup.LayoutParams.FILL_PARENT, ResLoader.getDim(2131034141)));
				
				
				// A divider under the ID row, then another after a top margin: the same two-line
				// gap as under the summary, setting the identity fields apart from the phone row.
				View view_edittext_card_line3 = new View(context);
				view_edittext_card_line3.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
				up_lthj_card_innerinfo_linearLayoutLayout.addView(view_edittext_card_line3//
								, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ResLoader.getDim(1.0, "dp")));
				
				View view_edittext_card_line2 = new View(context);
				view_edittext_card_line2.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
				LinearLayout.LayoutParams view_edittext_card_line2_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ResLoader.getDim(1.0, "dp"));
				view_edittext_card_line2_params.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034138), 
						ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
				
				up_lthj_card_innerinfo_linearLayoutLayout.addView(view_edittext_card_line2//
						, view_edittext_card_line2_params);
				
				
				LinearLayout up_lthj_tel_phone_layout = new LinearLayout(context);
				up_lthj_tel_phone_layout.setGravity(Gravity.CENTER_VERTICAL);
				up_lthj_tel_phone_layout.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
				up_lthj_tel_phone_layout.setOrientation(LinearLayout.HORIZONTAL);
				up_lthj_tel_phone_layout.setPadding(ResLoader.getDim(2131034123),
						ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
				
				
				TextView tv_tel_number = new TextView(context);
				tv_tel_number.setText("手机号");
				tv_tel_number.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
				LinearLayout.LayoutParams tv_tel_number_param = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
				tv_tel_number_param.weight = 2;
				up_lthj_tel_phone_layout.addView(tv_tel_number, tv_tel_number_param);
				
				final EditText et_tel_number = new EditText(context);
				et_tel_number.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
				et_tel_number.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_please_get_mac);
				// IME_ACTION_DONE makes the keyboard's action key finish input from this field
				// rather than move on, unlike the NEXT action on the two fields above.
				et_tel_number.setImeOptions(EditorInfo.IME_ACTION_DONE);
				et_tel_number.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
				et_tel_number.setBackgroundDrawable(null);
				et_tel_number.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
				et_tel_number.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
				et_tel_number.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		        // Hint reads "mobile number reserved at the bank".
		        et_tel_number.setHint("银行预留手机号");
		        
		        LinearLayout.LayoutParams eTelnumberLayoutParams;
		        eTelnumberLayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
		        eTelnumberLayoutParams.weight = 9;
		        up_lthj_tel_phone_layout.addView(et_tel_number, eTelnumberLayoutParams);
				
				up_lthj_card_innerinfo_linearLayoutLayout.addView(up_lthj_tel_phone_layout,//
								new LinearLayout.LayoutParams(//
										ViewGroup.LayoutParams.FILL_PARENT, ResLoader.getDim(2131034141)));
				
				
				View view_edittext_tel_line = new View(context);
				view_edittext_tel_line.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
			
				up_lthj_card_innerinfo_linearLayoutLayout.addView(view_edittext_tel_line//
						, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ResLoader.getDim(1.0, "dp")));

				
				
				
				// Unlike the name, ID and phone rows, the expiry row carries its own id, so the
				// whole row can be found and changed as one view.
				LinearLayout up_lthj_card_expire_layout = new LinearLayout(context);
				up_lthj_card_expire_layout.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_getting_mac);
				up_lthj_card_expire_layout.setGravity(Gravity.CENTER_VERTICAL);
				up_lthj_card_expire_layout.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
				up_lthj_card_expire_layout.setOrientation(LinearLayout.HORIZONTAL);
				up_lthj_card_expire_layout.setPadding(ResLoader.getDim(2131034123),
						ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
				
				TextView tv_card_expire = new TextView(context);
				tv_card_expire.setText("有效期");
				tv_card_expire.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
				LinearLayout.LayoutParams tv_tel_card_expire_param = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
				tv_tel_card_expire_param.weight = 2;
				up_lthj_card_expire_layout.addView(tv_card_expire, tv_tel_card_expire_param);              
				
				final  EditText et_card_expire = new EditText(context);
				// The listener accepts digits and a slash; the hint's example asks for month and
				// year as four digits, with 03/13 typed as 0313.
				et_card_expire.setKeyListener(DigitsKeyListener.getInstance("1234567890/"));
				et_card_expire.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_merchantOrderTime_error_prompt);
				et_card_expire.setImeOptions(EditorInfo.IME_ACTION_DONE);
				et_card_expire.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
				et_card_expire.setBackgroundDrawable(null);
				et_card_expire.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
				et_card_expire.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
				et_card_expire.setText("");
				et_card_expire.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		        et_card_expire.setHint("卡正面有效期，如03/13就输入0313");
		        
		        LinearLayout.LayoutParams eCardexpireLayoutParams;
		        eCardexpireLayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
		        eCardexpireLayoutParams.weight = 9;
		        up_lthj_card_expire_layout.addView(et_card_expire, eCardexpireLayoutParams);
		        
				
		        
				// Added at the same fixed row height as the other input rows; it has no divider of
				// its own below it, since the CVN2 container starts with one.
				up_lthj_card_innerinfo_linearLayoutLayout.addView(up_lthj_card_expire_layout,//
								new LinearLayout.LayoutParams(//
										ViewGroup.LayoutParams.FILL_PARENT, ResLoader.getDim(2131034141)));

				// The container groups a top divider, the CVN2 row and a bottom divider under one
				// id, so finding that id reaches all three, and changing its visibility affects
				// them together.
				LinearLayout up_lthj_card_cvn_layout_container = new LinearLayout(context);
				up_lthj_card_cvn_layout_container.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_after_getmobilemacAgain);
				up_lthj_card_cvn_layout_container.setOrientation(LinearLayout.VERTICAL);
		
				
				// This divider lives inside the CVN2 container rather than in the inner column, so
				// it hides and shows with the CVN2 row.
				View view_edittext_expire_line2 = new View(context);
				view_edittext_expire_line2.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
				
				up_lthj_card_cvn_layout_container.addView(view_edittext_expire_line2//
								, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ResLoader.getDim(1.0, "dp")));
				
				LinearLayout up_lthj_card_cvn_layout = new LinearLayout(context);
				up_lthj_card_cvn_layout.setGravity(Gravity.CENTER_VERTICAL);
				up_lthj_card_cvn_layout.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
				up_lthj_card_cvn_layout.setOrientation(LinearLayout.HORIZONTAL);
				up_lthj_card_cvn_layout.setPadding(ResLoader.getDim(2131034123),
						ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
				TextView tv_card_cvn2 = new TextView(context);
				tv_card_cvn2.setText("CVN2");
				tv_card_cvn2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
				LinearLayout.LayoutParams tv_card_cvn2_param = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
				tv_card_cvn2_param.weight = 2;
				up_lthj_card_cvn_layout.addView(tv_card_cvn2, tv_card_cvn2_param);
				
				// No key listener is set here; TYPE_CLASS_NUMBER alone selects the numeric
				// keyboard. The hint asks for the last three or four digits on the back of the
				// card, and no length limit is applied in this method.
				final EditText et_card_cvn2 = new EditText(context);
				et_card_cvn2.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_cvn2_hint);
				et_card_cvn2.setImeOptions(EditorInfo.IME_ACTION_DONE);
				et_card_cvn2.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
				et_card_cvn2.setBackgroundDrawable(null);
				et_card_cvn2.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
				et_card_cvn2.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
				et_card_cvn2.setText("");
				et_card_cvn2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
		        et_card_cvn2.setHint("银行卡背面末三位或四位数字");
		        LinearLayout.LayoutParams eCvn2LayoutParams;
		        eCvn2LayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), ViewGroup.LayoutParams.WRAP_CONTENT);
		        eCvn2LayoutParams.weight = 9;
				up_lthj_card_cvn_layout.addView(et_card_cvn2, eCvn2LayoutParams);
				
				up_lthj_card_cvn_layout_container.addView(up_lthj_card_cvn_layout,//
								new LinearLayout.LayoutParams(//
										ViewGroup.LayoutParams.FILL_PARENT, ResLoader.getDim(2131034141)));
				View view_edittext_card_line4 = new View(context);
				view_edittext_card_line4.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
				up_lthj_card_cvn_layout_container.addView(view_edittext_card_line4//
						, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ResLoader.getDim(1.0, "dp")));
				
				// With wrap content height, the container measures to its two 1 dp dividers plus
				// the fixed row height; if it is set to GONE, the agreement link moves up directly
				// under the expiry row.
				up_lthj_card_innerinfo_linearLayoutLayout.addView(up_lthj_card_cvn_layout_container//
						, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
				
				// 查看快捷支付服务协议
				final RelativeLayout up_lthj_card_agreement_layout = new RelativeLayout(context);
				// Row for viewing the quick payment service agreement. Making it clickable lets
				// the whole row, not just its text, take touches once a click listener is attached
				// to it.
				up_lthj_card_agreement_layout.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_date_hint);
				up_lthj_card_agreement_layout.setClickable(true);
				up_lthj_card_agreement_layout.setPadding(ResLoader.getDim(2131034123),
						ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
				TextView tv_card_fast_pay = new TextView(context);
				tv_card_fast_pay.setBackgroundDrawable(null);
				tv_card_fast_pay.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
				tv_card_fast_pay.setText("查看快捷支付服务协议");
				tv_card_fast_pay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
				RelativeLayout.LayoutParams tv_card_fast_pay_param = new RelativeLayout.LayoutParams(//
						ViewGroup.LayoutParams.WRAP_CONTENT, 
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// The text's right edge is placed left of the arrow by the arrow's id, minus a
				// right margin. RelativeLayout resolves these rules at measure time, so adding the
				// arrow after the text still works.
				tv_card_fast_pay_param.addRule(RelativeLayout.LEFT_OF, com.syvatix.aphone.baseapp.R.string.upomp_lthj_repay);
				tv_card_fast_pay_param.addRule(RelativeLayout.CENTER_VERTICAL);
				tv_card_fast_pay_param.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"),
						ResLoader.getDim(2131034145), ResLoader.getDim(0, "dp"));
				up_lthj_card_agreement_layout.addView(tv_card_fast_pay, tv_card_fast_pay_param);
				ImageView ivFastPayProtocolArrow = new ImageView(context);
				ivFastPayProtocolArrow.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_repay);
		        ivFastPayProtocolArrow.setImageDrawable(ResLoader.getDrawable(com.actionbarsherlock.R.drawable.abs__ab_bottom_solid_dark_holo));
		        // The arrow has a fixed size from two dimension resources and is pinned to the
		        // right edge, centred vertically, so the text above ends just before it.
		        RelativeLayout.LayoutParams ivFastPayProtocolArrowParam = new RelativeLayout.LayoutParams(
		        		ResLoader.getDim(2131034140),
		        		ResLoader.getDim(2131034139));
						ivFastPayProtocolArrowParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						ivFastPayProtocolArrowParam.addRule(RelativeLayout.CENTER_VERTICAL);
						up_lthj_card_agreement_layout.addView(ivFastPayProtocolArrow, ivFastPayProtocolArrowParam);
		        	
		        
				// The agreement row uses the same fixed height as the input rows and is the last
				// child of the inner column.
				up_lthj_card_innerinfo_linearLayoutLayout.addView(up_lthj_card_agreement_layout,//
								new LinearLayout.LayoutParams(//
										ViewGroup.LayoutParams.FILL_PARENT, ResLoader.getDim(2131034141)));
				
				
				// The inner column fills the width and wraps its content, so the scrolling column
				// grows with every row added above.
				up_lthj_card_linearLayoutLayout.addView(up_lthj_card_innerinfo_linearLayoutLayout//
						, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

				
				// Full-width text under the inner column, separated from it by a top margin; its
				// text comes from ResLoader.getString with the resource id shown.
				TextView button_shangjia = new TextView(context);
				button_shangjia.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_backtomerchant);
				button_shangjia.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.umeng_socialize_fade_in));
				button_shangjia.setText(ResLoader.getString(com.syvatix.aphone.baseapp.R.dimen.upomp_lthj_big_button_textsize));
				button_shangjia.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
				button_shangjia.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
				LinearLayout.LayoutParams paramsshangjia = new LinearLayout.LayoutParams(//
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				paramsshangjia.setMargins(ResLoader.getDim(0, "dp"),//
						ResLoader.getDim(2131034143),// 
						ResLoader.getDim(0, "dp"), //
						ResLoader.getDim(0, "dp"));		
				up_lthj_card_linearLayoutLayout.addView(button_shangjia, paramsshangjia);

				// 下一步

				Button btnContinuePay = new Button(context);
				// The Next button's id is the handle outside code can use to find it and attach a
				// click handler.
				btnContinuePay.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_merchantXml_ReadError_prompt);
				btnContinuePay.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.push_top_out2));
				btnContinuePay.setTextColor(ResLoader.getColor(R.anim.push_right_in));
				btnContinuePay.setText("下一步");
				btnContinuePay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034135));
				// Full width with a fixed height from a dimension resource; its left and right
				// margins use the same resource as the row padding, so the button lines up with
				// the row contents.
				LinearLayout.LayoutParams lpRepayForward = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  //宽
									ResLoader.getDim(2131034129));//高
				lpRepayForward.setMargins(ResLoader.getDim(2131034123), //
													ResLoader.getDim(2131034146),//
													ResLoader.getDim(2131034123), //
													ResLoader.getDim(0, "dp"));		
				up_lthj_card_linearLayoutLayout.addView(btnContinuePay, lpRepayForward);

				// ScrollView extends FrameLayout, so its child takes FrameLayout params; wrap
				// content height lets the column grow taller than the viewport and scroll.
				up_lthj_card_scrollView.addView(up_lthj_card_linearLayoutLayout//
						, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));

				// As the root's last child with wrap content height, the scroll view is measured
				// with at most the height left under the header, so a taller form scrolls inside
				// that space.
				up_lthj_step2_linearLayoutLayout.addView(up_lthj_card_scrollView//
						, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
				LinearLayout.LayoutParams ll_payments_detail_scrollviewLayoutParams;
				ll_payments_detail_scrollviewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Returns the root with no parent yet; each call builds a new tree, so views from an
		// earlier call are never reused.
		return up_lthj_step2_linearLayoutLayout;
	}
}
