/*
 * Builds the card-selection payment screen in code as one view tree. From top to bottom it has a
 * title bar, a strip with merchant, order and amount, a heading, a card-type row, a link to use
 * another card and a next button, plus a footer text pinned to the bottom. createView builds a new
 * tree from the given Context on each call. Colours, drawables, sizes and the footer string all
 * come from ResLoader lookups. Views that other code must fill or react to get ids, so they can be
 * found by id once the tree is attached. Their text is left empty or holds a placeholder here.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Holds no fields, so each createView call returns a separate, unattached tree, and one instance
 * can build the screen any number of times.
 */
public class sdk_havepwd_selectcard_view_layout {
	/**
	 * Only builds and returns the tree: it sets fixed labels and ids but attaches no listeners and
	 * fills no order data.
	 */
	public View createView(Context context) {
		// The root is a RelativeLayout so the footer text can be pinned to its bottom while the
		// content column fills the whole root.
		RelativeLayout rl_main_layout = new RelativeLayout(context);
		rl_main_layout.setBackgroundColor(ResLoader
				.getColor(R.anim.push_top_in2));
		{
			// Every section is added to this column in turn, so the order of the addView calls
			// below is the on-screen order from top to bottom.
			LinearLayout ly_content = new LinearLayout(context);
			ly_content.setOrientation(LinearLayout.VERTICAL);
			{
				RelativeLayout rl_top = new RelativeLayout(context);
				rl_top.setBackgroundColor(ResLoader.getColor(R.anim.dialog_bottom_in));
				// The same dimension lookup sets the side padding of the bar, the info strip, the
				// heading, the card row and the link, which keeps their left edges lined up. Top
				// and bottom padding use the 0f "dp" form.
				rl_top.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(
						0f, "dp"), ResLoader.getDim(2131034123),
						ResLoader.getDim(0f, "dp"));
				{
					// This button sits at the left of the bar, centred vertically. Its id is what
					// lets code attach a click handler to it.
					ImageButton ibtn_toHome = new ImageButton(context);
					ibtn_toHome.setId(R.string.upomp_lthj_merchantId_Empty_prompt);
					ibtn_toHome.setBackgroundDrawable(ResLoader
							.getDrawable(R.drawable.about_ico_01));
					// The width and height come from dimension lookups rather than wrap_content,
					// so FIT_CENTER scales the drawable into a fixed box.
					RelativeLayout.LayoutParams ly_parms_401 = new RelativeLayout.LayoutParams(
							ResLoader.getDim(R.raw.com_ico_43),
							ResLoader.getDim(R.raw.config_t));
					ly_parms_401.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					ly_parms_401.addRule(RelativeLayout.CENTER_VERTICAL);
					ibtn_toHome.setScaleType(ImageView.ScaleType.FIT_CENTER);
					rl_top.addView(ibtn_toHome, ly_parms_401);
					// The title has no id, so it cannot be found by id and its text stays fixed.
					// CENTER_IN_PARENT centres it in the whole bar no matter how wide the button
					// is.
					TextView tv_title = new TextView(context);
					tv_title.setTextColor(Color.WHITE);
					tv_title.setText("收银台-易极付");
					// COMPLEX_UNIT_DIP makes the value returned by getDim count as dp rather than
					// pixels. Every text size in this layout is set the same way.
					tv_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							ResLoader.getDim(2131034135));
					RelativeLayout.LayoutParams ly_parms_414 = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					ly_parms_414.addRule(RelativeLayout.CENTER_IN_PARENT);
					rl_top.addView(tv_title, ly_parms_414);
				}
				// The bar gets a fixed height from a dimension lookup and fills the column's
				// width.
				LinearLayout.LayoutParams ly_parms_399 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
						ResLoader.getDim(com.syvatix.aphone.nonghubao.R.raw.db_clean));
				ly_content.addView(rl_top, ly_parms_399);
				// The info strip is a horizontal row split by weight between the
				// merchant/order/rate column on the left and the total amount on the right. Its id
				// lets code find the whole strip.
				LinearLayout ly_function_show = new LinearLayout(context);
				ly_function_show.setGravity(Gravity.CENTER_VERTICAL);
				ly_function_show.setId(R.string.upomp_lthj_merchantXml_HashFormat_prompt);
				ly_function_show.setBackgroundColor(ResLoader
						.getColor(R.anim.slide_out_to_left));
				ly_function_show.setOrientation(LinearLayout.HORIZONTAL);
				ly_function_show.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(
						0f, "dp"), ResLoader.getDim(2131034123),
						ResLoader.getDim(0f, "dp"));
				{
					LinearLayout ly_left_text = new LinearLayout(context);
					ly_left_text.setOrientation(LinearLayout.VERTICAL);
					{
						// The merchant name starts with no text and is filled through its id. With
						// a single line and a middle ellipsis, a long name keeps its start and end
						// and drops its centre instead of wrapping inside the fixed-height strip.
						TextView tv_merchant_name = new TextView(context);
						tv_merchant_name.setId(R.string.upomp_lthj_merchantXml_MD5Error_prompt);
						tv_merchant_name
								.setTextColor(ResLoader.getColor(R.anim.fade_in));
						tv_merchant_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
								ResLoader.getDim(2131034137));
						LinearLayout.LayoutParams ly_parms_411 = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						tv_merchant_name.setSingleLine();
						tv_merchant_name
								.setEllipsize(TextUtils.TruncateAt.MIDDLE);
						ly_left_text.addView(tv_merchant_name,
								ly_parms_411);
						// The order row is a fixed label followed by the order-number view. That
						// view is filled by id and is also middle-ellipsized, so both ends of a
						// long number stay visible.
						LinearLayout ly_pay_order = new LinearLayout(context);
						ly_pay_order.setOrientation(LinearLayout.HORIZONTAL);
						{
							TextView ticket_order = new TextView(context);
							ticket_order
									.setTextColor(ResLoader.getColor(R.anim.fade_in));
							ticket_order.setText("订单号:");
							ticket_order.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
									ResLoader.getDim(2131034137));
							ly_pay_order.addView(ticket_order, new LinearLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT));
							TextView tv_order = new TextView(context);
							tv_order.setId(R.string.upomp_lthj_have_no_initfile);
							tv_order.setTextColor(ResLoader.getColor(R.anim.fade_in));
							tv_order.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
									ResLoader.getDim(2131034137));
							LinearLayout.LayoutParams ly_parms_437 = new LinearLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);
							tv_order.setSingleLine();
							tv_order.setEllipsize(TextUtils.TruncateAt.MIDDLE);
							ly_pay_order.addView(tv_order,
									ly_parms_437);
						}
						ly_left_text.addView(ly_pay_order, new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT));
						// The rate row holds an amount, a rate label and the rate value. The row
						// starts GONE, so it takes no space in the left column until code finds it
						// by id and makes it visible.
						LinearLayout ly_rate = new LinearLayout(context);
						ly_rate.setId(R.string.upomp_lthj_watting);
						{
							TextView tv_rmb_money = new TextView(context);
							tv_rmb_money.setId(R.string.upomp_lthj_cvn);
							tv_rmb_money.setTextColor(ResLoader.getColor(R.anim.fade_in));
							// This placeholder amount shows only until code overwrites it through
							// the id.
							tv_rmb_money.setText("$0.00");
							tv_rmb_money.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
									ResLoader.getDim(2131034137));
							ly_rate.addView(tv_rmb_money, new LinearLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT));
							TextView tv_rate_text = new TextView(context);
							tv_rate_text.setId(R.string.upomp_lthj_password);
							tv_rate_text.setTextColor(ResLoader.getColor(R.anim.fade_in));
							tv_rate_text.setText("汇率：");
							tv_rate_text.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
									ResLoader.getDim(2131034137));
							LinearLayout.LayoutParams ly_parms_439 = new LinearLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);
							// Only the left margin is non-zero, which spaces the rate label away
							// from the amount before it.
							ly_parms_439.setMargins(ResLoader.getDim(2131034144), ResLoader.getDim(
									0f, "dp"), ResLoader.getDim(0f, "dp"),
									ResLoader.getDim(0f, "dp"));
							ly_rate.addView(tv_rate_text, ly_parms_439);
							TextView tv_rate_num = new TextView(context);
							tv_rate_num.setId(R.string.upomp_lthj_secureinfo);
							tv_rate_num.setTextColor(ResLoader.getColor(R.anim.fade_in));
							// The rate value stays empty until it is set through its id.
							tv_rate_num.setText("");
							tv_rate_num.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
									ResLoader.getDim(2131034137));
							ly_rate.addView(tv_rate_num, new LinearLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT));
						}
						LinearLayout.LayoutParams ly_parms_427 = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						ly_rate.setVisibility(View.GONE);
						ly_left_text.addView(ly_rate, ly_parms_427);
					}
					// A width from the 0f "dp" form plus weight 3 here, against weight 2 on the
					// right block, splits the strip 3:2. For example, 500 pixels of inner width
					// become 300 and 200. If the width were not zero, it would be added before the
					// weights share out the rest.
					LinearLayout.LayoutParams ly_parms_404 = new LinearLayout.LayoutParams(ResLoader.getDim(
							0f, "dp"), LayoutParams.WRAP_CONTENT);
					ly_parms_404.weight = 3;
					ly_function_show.addView(ly_left_text, ly_parms_404);
					// The right block is a RelativeLayout so the amount can be pinned to its right
					// edge and centred vertically.
					RelativeLayout rl_right_text = new RelativeLayout(context);
					{
						TextView tv_money_r = new TextView(context);
						tv_money_r
								.setId(R.string.upomp_lthj_sendMessageSuccess);
						tv_money_r
								.setTextColor(ResLoader.getColor(R.anim.fade_in));
						// This placeholder total is overwritten through its id. It uses the same
						// size dimension as the title, unlike the texts on the left.
						tv_money_r.setText("￥0.00");
						tv_money_r.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
								ResLoader.getDim(2131034135));
						RelativeLayout.LayoutParams ly_parms_418 = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						ly_parms_418.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						ly_parms_418.addRule(RelativeLayout.CENTER_VERTICAL);
						rl_right_text.addView(tv_money_r, ly_parms_418);
					}
					LinearLayout.LayoutParams ly_parms_407 = new LinearLayout.LayoutParams(ResLoader.getDim(
							0f, "dp"), LayoutParams.WRAP_CONTENT);
					ly_parms_407.weight = 2;
					ly_function_show.addView(rl_right_text, ly_parms_407);
				}
				// The strip's height is fixed by a dimension lookup, so its content does not
				// change the height. While the rate row is GONE, the left column holds the
				// merchant line and the order line.
				LinearLayout.LayoutParams ly_parms_397 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
						ResLoader.getDim(2131034124));
				ly_content.addView(ly_function_show, ly_parms_397);
				// Each divider is a bare View 1 dp tall whose background colour draws the line.
				// Together they mark off the strip, the heading and the card row.
				View view_line1 = new View(context);
				view_line1
						.setBackgroundColor(ResLoader.getColor(R.anim.slide_in_from_right));
				ly_content.addView(view_line1, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
						ResLoader.getDim(1f, "dp")));
				// The heading has no id and a fixed label. It shares the side padding of the other
				// rows and gets equal top and bottom margins from one dimension.
				TextView tv_pay_select = new TextView(context);
				tv_pay_select.setTextColor(ResLoader.getColor(R.anim.head_in));
				tv_pay_select.setText("选择支付的银行卡");
				tv_pay_select.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(
						0f, "dp"), ResLoader.getDim(2131034123),
						ResLoader.getDim(0f, "dp"));
				tv_pay_select.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						ResLoader.getDim(2131034136));
				LinearLayout.LayoutParams ly_parms_409 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT);
				ly_parms_409.setMargins(ResLoader.getDim(0f, "dp"), ResLoader.getDim(2131034155), ResLoader.getDim(0f, "dp"),
						ResLoader.getDim(2131034155));
				ly_content.addView(tv_pay_select, ly_parms_409);
				View view_line2 = new View(context);
				view_line2
						.setBackgroundColor(ResLoader.getColor(R.anim.slide_in_from_right));
				ly_content.addView(view_line2, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
						ResLoader.getDim(1f, "dp")));
				// In the card row, the label takes weight 2 and the card-type block takes weight
				// 9, both with zero width, so the label gets 2/11 of the width. For example, 550
				// pixels split into 100 and 450.
				LinearLayout ly_card_select = new LinearLayout(context);
				ly_card_select.setGravity(Gravity.CENTER_VERTICAL);
				ly_card_select
						.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.nonghubao.R.anim.push_right_in));
				ly_card_select.setOrientation(LinearLayout.HORIZONTAL);
				ly_card_select.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(
						0f, "dp"), ResLoader.getDim(2131034123),
						ResLoader.getDim(0f, "dp"));
				{
					TextView tv_cardstyle = new TextView(context);
					tv_cardstyle.setText("卡类型");
					tv_cardstyle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
							ResLoader.getDim(2131034136));
					LinearLayout.LayoutParams ly_parms_421 = new LinearLayout.LayoutParams(ResLoader.getDim(
							0f, "dp"), LayoutParams.WRAP_CONTENT);
					ly_parms_421.weight = 2;
					ly_card_select.addView(tv_cardstyle, ly_parms_421);
					RelativeLayout rl_card_type = new RelativeLayout(context);
					{
						// The three card-type texts get no text here. The first sits at the
						// block's left after a margin, the second is placed right of it, and the
						// third is pinned to the right edge.
						TextView tv_trueCard = new TextView(context);
						tv_trueCard.setId(R.string.upomp_lthj_str_ok);
						tv_trueCard.setTextColor(ResLoader.getColor(R.anim.head_in));
						tv_trueCard.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
								ResLoader.getDim(2131034136));
						RelativeLayout.LayoutParams ly_parms_445 = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						ly_parms_445.setMargins(ResLoader.getDim(
								2131034144), ResLoader.getDim(
								0f, "dp"), ResLoader.getDim(0f, "dp"),
								ResLoader.getDim(0f, "dp"));
						rl_card_type.addView(tv_trueCard,
								ly_parms_445);
						TextView tv_false_card = new TextView(context);
						tv_false_card.setId(R.string.upomp_lthj_nextpage);
						tv_false_card.setTextColor(ResLoader.getColor(R.anim.head_in));
						tv_false_card.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
								ResLoader.getDim(2131034136));
						RelativeLayout.LayoutParams ly_parms_444 = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						// RIGHT_OF anchors on tv_trueCard only because that view carries this same
						// id. If one id changes without the other, the rule loses its anchor.
						ly_parms_444.addRule(RelativeLayout.RIGHT_OF, R.string.upomp_lthj_str_ok);
						// The 8.5 dp gap is a literal value given through getDim's value-and-unit
						// form rather than a resource.
						ly_parms_444.setMargins(ResLoader.getDim(8.5f, "dp"), ResLoader.getDim(
								0f, "dp"), ResLoader.getDim(0f, "dp"),
								ResLoader.getDim(0f, "dp"));
						rl_card_type.addView(tv_false_card,
								ly_parms_444);
						TextView tv_tempCard = new TextView(context);
						tv_tempCard.setId(R.string.upomp_lthj_backpage);
						tv_tempCard.setTextColor(ResLoader.getColor(R.anim.head_in));
						tv_tempCard.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
								ResLoader.getDim(2131034136));
						RelativeLayout.LayoutParams ly_parms_446 = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						ly_parms_446.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						rl_card_type.addView(tv_tempCard,
								ly_parms_446);
					}
					LinearLayout.LayoutParams ly_parms_422 = new LinearLayout.LayoutParams(ResLoader.getDim(
							0f, "dp"), LayoutParams.WRAP_CONTENT);
					ly_parms_422.weight = 9;
					ly_card_select.addView(rl_card_type, ly_parms_422);
				}
				LinearLayout.LayoutParams ly_parms_402 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
						ResLoader.getDim(2131034141));
				ly_content.addView(ly_card_select, ly_parms_402);
				// This last divider gets a bottom margin, which spaces the link text below away
				// from the line.
				View view_line3 = new View(context);
				view_line3
						.setBackgroundColor(ResLoader.getColor(R.anim.slide_in_from_right));
				LinearLayout.LayoutParams ly_parms_434 = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT,
						ResLoader.getDim(1f, "dp"));
				ly_parms_434.setMargins(ResLoader.getDim(0f, "dp"), ResLoader.getDim(
						0f, "dp"), ResLoader.getDim(0f, "dp"),
						ResLoader.getDim(2131034127));
				ly_content.addView(view_line3, ly_parms_434);
				// The link to use another card is marked clickable and fills the width, so taps
				// anywhere across the row reach it. A handler can be attached through its id.
				TextView tv_other_card_select = new TextView(context);
				tv_other_card_select
						.setId(R.string.upomp_lthj_sendMessageLose);
				tv_other_card_select.setTextColor(ResLoader.getColor(R.anim.fade_in));
				tv_other_card_select.setText("使用其它银行卡>>");
				tv_other_card_select.setClickable(true);
				tv_other_card_select
						.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(
								0f, "dp"), ResLoader.getDim(2131034123),
								ResLoader.getDim(0f, "dp"));
				tv_other_card_select.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						ResLoader.getDim(2131034136));
				LinearLayout.LayoutParams ly_parms_425 = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT);
				ly_parms_425.setMargins(ResLoader.getDim(0f, "dp"), ResLoader.getDim(2131034155), ResLoader.getDim(0f, "dp"),
						ResLoader.getDim(2131034156));
				ly_content.addView(tv_other_card_select,
						ly_parms_425);
				// The next button fills the column width minus side margins equal to the rows'
				// padding. Its height comes from a dimension lookup.
				Button btn_next = new Button(context);
				// Lookups go by this id.
				btn_next.setId(R.string.upomp_lthj_merchantXml_ReadError_prompt);
				btn_next.setBackgroundColor(ResLoader.getColor(R.anim.push_top_out2));
				btn_next.setTextColor(ResLoader.getColor(com.syvatix.aphone.nonghubao.R.anim.push_right_in));
				btn_next.setText("下一步");
				btn_next.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						ResLoader.getDim(2131034135));
				LinearLayout.LayoutParams ly_parms_436 = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT,
						ResLoader.getDim(2131034129));
				ly_parms_436.setMargins(ResLoader.getDim(2131034123),
						ResLoader.getDim(2131034156), ResLoader.getDim(2131034123),
						ResLoader.getDim(0f, "dp"));
				ly_content.addView(btn_next, ly_parms_436);
			}
			// The content column fills the root. The footer added after it is placed in the same
			// space, and RelativeLayout draws later children over earlier ones.
			RelativeLayout.LayoutParams ly_parms_393 = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);
			rl_main_layout.addView(ly_content, ly_parms_393);
			// The footer text is centred, pinned to the bottom of the root and held up by a bottom
			// margin. Its string comes from ResLoader.getString instead of a literal.
			TextView tv_safe = new TextView(context);
			tv_safe.setGravity(Gravity.CENTER);
			tv_safe.setTextColor(ResLoader
					.getColor(R.anim.umeng_socialize_fade_in));
			tv_safe.setText(ResLoader
					.getString(R.dimen.upomp_lthj_lineframe_text_pad));
			tv_safe.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					ResLoader.getDim(2131034137));
			RelativeLayout.LayoutParams ly_parms_413 = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
			ly_parms_413.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			ly_parms_413.setMargins(ResLoader.getDim(0f, "dp"), ResLoader.getDim(
					0f, "dp"), ResLoader.getDim(0f, "dp"),
					ResLoader.getDim(2131034131));
			rl_main_layout.addView(tv_safe, ly_parms_413);
		}
		LinearLayout.LayoutParams ly_parms_394 = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// The root is returned without layout params, so the parent that receives it supplies its
		// own.
		return rl_main_layout;
	}
}
