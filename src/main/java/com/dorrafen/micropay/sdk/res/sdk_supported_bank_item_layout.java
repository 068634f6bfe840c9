/*
 * Builds in code one row of a bank list. From left to right it holds a 10 dp colored strip and a
 * column that fills the rest of the width. The column holds a content area with a logo, a name and
 * two stacked labels at the right, then a 1 dp divider. createView keeps no state and returns a
 * new unattached tree on each call. The caller fills in the logo and name through the ids set
 * here. Sizes and colors come from ResLoader.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * 以代码方式构建的支持银行列表项布局
 */
public class sdk_supported_bank_item_layout{

	public View createView(Context context) {

		LinearLayout linearLayout = new LinearLayout(context);
 
		// CENTER_VERTICAL keeps the strip and the column aligned on the row's vertical center.
		linearLayout.setGravity(Gravity.CENTER_VERTICAL);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		
				View view = new View(context);
				view.setId(R.string.upomp_lthj_nextpage);
				view.setBackgroundColor(ResLoader.getColor(R.anim.fade_in));
		// The strip uses the same height lookup as the column below, so the two are equally tall.
		linearLayout.addView(view,new LinearLayout.LayoutParams(ResLoader.getDim(10.0, "dp"), ResLoader.getDim(2131034158)));
				LinearLayout linearLayout4 = new LinearLayout(context);
				linearLayout4.setGravity(Gravity.CENTER_VERTICAL);
				linearLayout4.setOrientation(LinearLayout.VERTICAL);
						RelativeLayout relativeLayout1 = new RelativeLayout(context);
								ImageView imageView = new ImageView(context);
								// This id matters within this row: the name text's RIGHT_OF rule
								// refers to it, so removing or changing it breaks the name's
								// placement next to the logo.
								imageView.setId(R.string.upomp_lthj_pay_success);
								RelativeLayout.LayoutParams imageViewLayoutParam = new RelativeLayout.LayoutParams(ResLoader.getDim(2131034160), ResLoader.getDim(2131034159));
								imageViewLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
								imageViewLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
								// FIT_XY stretches any image to the fixed size set above, ignoring
								// its aspect ratio. The margins add 15 dp on each side.
								imageView.setScaleType(ImageView.ScaleType.FIT_XY);
								imageViewLayoutParam.setMargins(ResLoader.getDim(15.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(15.0, "dp"), ResLoader.getDim(0.0, "dp"));
							relativeLayout1.addView(imageView, imageViewLayoutParam);
														// No text is set here; the caller supplies it
														// through this id.
														TextView textView = new TextView(context);
														textView.setId(R.string.upomp_lthj_str_ok);
														textView.setTextColor(ResLoader.getColor(R.anim.umeng_socialize_shareboard_animation_in));
														textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
														RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
																android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
														textViewLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.string.upomp_lthj_pay_success);
														textViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
							relativeLayout1.addView(textView, textViewLayoutParams);
												// This column sits at the right edge and holds two
												// fixed labels, one above the other. Their ids let
												// the caller add or replace their contents.
												LinearLayout linearLayout8 = new LinearLayout(context);
												linearLayout8.setGravity(Gravity.CENTER_VERTICAL);
												linearLayout8.setOrientation(LinearLayout.VERTICAL);
														TextView textView1 = new TextView(context);
														textView1.setId(R.string.upomp_lthj_pay_fail);
														textView1.setTextColor(ResLoader.getColor(com.syvatix.aphone.nonghubao.R.anim.slide_out_to_right));
														textView1.setText("\u7b14\u9650");
														textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
														LinearLayout.LayoutParams textView1LayoutParams = new LinearLayout.LayoutParams(
																android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
																android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
																);
													linearLayout8.addView(textView1, textView1LayoutParams);
														TextView textView2 = new TextView(context);
														textView2.setId(R.string.upomp_lthj_bind_result_prompt);
														textView2.setTextColor(ResLoader.getColor(com.syvatix.aphone.nonghubao.R.anim.slide_out_to_right));
														textView2.setText("\u65e5\u9650");
														textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
														LinearLayout.LayoutParams textView2LayoutParams = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
																android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
																);
													linearLayout8.addView(textView2, textView2LayoutParams);
												RelativeLayout.LayoutParams linearLayout8LayoutParams = new  RelativeLayout.LayoutParams(
														android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
														android.widget.LinearLayout.LayoutParams.FILL_PARENT
														);
												linearLayout8LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
												
												linearLayout8LayoutParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(15.0, "dp"), ResLoader.getDim(0.0, "dp"));
												relativeLayout1.addView(linearLayout8, linearLayout8LayoutParams);
										// Height 0 with weight 1 makes the content area take the
										// column height left after the 1 dp divider. For example,
										// an 80 px column gives it 79 px at 1 px per dp.
										LinearLayout.LayoutParams relativeLayout1LayoutParam = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.FILL_PARENT,ResLoader.getDim(0.0, "dp"));
										relativeLayout1LayoutParam.weight =1f;
										
									linearLayout4.addView(relativeLayout1, relativeLayout1LayoutParam);
												View view3 = new View(context);
												view3.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.nonghubao.R.anim.slide_out_to_right));
								linearLayout4.addView(view3, new LinearLayout.LayoutParams(
										android.widget.LinearLayout.LayoutParams.FILL_PARENT, 
										ResLoader.getDim(1.0, "dp")));
							// Width 0 with weight 3 gives this column all width left after the
							// strip. It is the only weighted child, so the value 3 itself does not
							// change the result.
							LinearLayout.LayoutParams linearLayout4LayoutParam = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"),ResLoader.getDim(2131034158));
							linearLayout4LayoutParam.weight =3f;
				linearLayout.addView(linearLayout4, linearLayout4LayoutParam);
		LinearLayout.LayoutParams linearLayoutLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

		// The root gets no layout params here; the list container that adds the row sets them.
		return linearLayout;
	}

}
