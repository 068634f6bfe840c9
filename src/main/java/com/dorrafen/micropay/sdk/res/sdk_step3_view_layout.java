/*
 * Builds a page in code: a title bar, then a scrolling form. The form has a digits-only code field
 * beside a request button, a pre-checked option, two masked password rows with labels and a note,
 * and a full-width action button with a note under it. createView is the only method and the class
 * has no fields, so each call builds a fresh tree from the given Context and keeps nothing.
 * Callers reach the widgets later through the ids set here. Colors, sizes and some texts all come
 * from ResLoader lookups; this code fixes only structure, weights, gravity and input behavior.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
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
 * 以代码方式构建的验证码及设置密码页面布局
 */
public class sdk_step3_view_layout{

	/**
	 * The views are nested depth-first: each child is fully configured before addView attaches it
	 * to its parent. The root is returned without layout params, so the caller decides how it
	 * fills its container.
	 */
	public View createView(Context context) {

		// The root is a vertical column with two children: the title bar on top and the scroll
		// view below it.
		LinearLayout linearLayout = new LinearLayout(context);
 
		linearLayout.setBackgroundColor(ResLoader.getColor(R.anim.push_top_out));
		linearLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
		
		// The title bar is a column holding one RelativeLayout row. Its id lets callers find the
		// bar as a single view.
		LinearLayout titleLayout = new LinearLayout(context);
		titleLayout.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_card_mobile_num);
		titleLayout.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.dialog_bottom_in));
		titleLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
		
			RelativeLayout titletextLayout = new RelativeLayout(context);
			titletextLayout.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.dialog_bottom_in));

				// Horizontal padding uses one dimension on both sides and vertical padding is the
				// value for 0 dp. The same pattern is repeated on most rows below, so edges stay
				// aligned down the page.
				titletextLayout.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"));
				// An ImageButton rather than an ImageView, so it is clickable. Its id is how a
				// caller attaches a click handler.
				ImageButton titleImage = new ImageButton(context);
				titleImage.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_merchantId_Empty_prompt);
				titleImage.setBackgroundDrawable(ResLoader.getDrawable(com.syvatix.aphone.baseapp.R.drawable.about_ico_01));
				RelativeLayout.LayoutParams titleImageLayoutParam = new RelativeLayout.LayoutParams(ResLoader.getDim(com.syvatix.aphone.baseapp.R.raw.com_ico_43), ResLoader.getDim(com.syvatix.aphone.baseapp.R.raw.config_t));
				
				// ALIGN_PARENT_LEFT plus CENTER_VERTICAL pins the icon to the left edge, centered
				// in the bar height.
				titleImageLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				
				titleImageLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
				
				titleImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
				
				// The title text goes after the icon, which is pinned left. Its CENTER_IN_PARENT
				// rule centers it over the whole bar, not the space beside the icon, so the two
				// can overlap on narrow screens.
				titletextLayout.addView(titleImage,titleImageLayoutParam);
				TextView title = new TextView(context);
				title.setTextColor(Color.WHITE);
				
				title.setText("\u6536\u94f6\u53f0-\u6613\u6781\u4ed8");
				title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034135));
				RelativeLayout.LayoutParams titleTextLayoutParam = new RelativeLayout.LayoutParams(
						android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT, android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
				
				titleTextLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
				titletextLayout.addView(title,titleTextLayoutParam);
				// The inner row and the title column are both given the same height lookup, so the
				// bar is exactly one row tall with no extra space.
				titleLayout.addView(titletextLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.raw.db_clean)));
		linearLayout.addView(titleLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(R.raw.db_clean)));
		

		
			// Everything below the title goes inside this ScrollView, so the form can scroll on
			// short screens while the title stays fixed.
			ScrollView scrollView =new ScrollView(context); 
			RelativeLayout relativeLayout = new RelativeLayout(context);
		
			// This column holds every form section in order: hint row, divider, code row, option
			// row, password block, action block. Its id lets all of them be addressed as one view.
			LinearLayout linearLayout_need_gone = new LinearLayout(context);
			linearLayout_need_gone.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_quick_reg_prompt);
			linearLayout_need_gone.setOrientation(LinearLayout.VERTICAL);
					LinearLayout linearLayout1 = new LinearLayout(context);
					// Gravity.CENTER centers the single hint text both ways within the
					// fixed-height row set when it is added below.
					linearLayout1.setGravity(Gravity.CENTER);
					linearLayout1.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_out_to_left));
					linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
							TextView textView = new TextView(context);
							textView.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_merchantId_Length_prompt);
							
							textView.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
							
							// The text comes from ResLoader.getString with a dimen id, as written.
							// Whatever that lookup returns is shown as is.
							textView.setText(ResLoader.getString(com.syvatix.aphone.baseapp.R.dimen.upomp_lthj_input_h));
							
							textView.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"));
							textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
							linearLayout1.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				
			// The hint row gets a fixed height from a dimension lookup and full width. The divider
			// below is a plain View whose only content is its background color, at a 1 dp height.
			linearLayout_need_gone.addView(linearLayout1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(2131034124)));
					View line = new View(context);
					line.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
			linearLayout_need_gone.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp")));
					// Horizontal row: the code field takes the leftover width and the request
					// button sizes to its text.
					LinearLayout linearLayout_2 = new LinearLayout(context);
					linearLayout_2.setOrientation(LinearLayout.HORIZONTAL);
					linearLayout_2.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"));
			
										EditText editText_1 = new EditText(context);
										
										// 验证码只能输入数字
										editText_1.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
										editText_1.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_merchantName_Empty_prompt);
										// IME_ACTION_NEXT makes the keyboard action key move focus
										// onward rather than close the keyboard.
										editText_1.setImeOptions(EditorInfo.IME_ACTION_NEXT);
										editText_1.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
										editText_1.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
										editText_1.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
										// Only left padding is set, so the hint starts inset from
										// the field's own background edge.
										editText_1.setPadding(ResLoader.getDim(2131034151), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
										editText_1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
										editText_1.setHint("\u586b\u5199\u9a8c\u8bc1\u7801");
										// Width 0 with weight 1 (set below) makes the field take
										// whatever width the button and its 10 dp margin leave.
										// For example, in a 400 px inner row with a 130 px button,
										// the field gets 400 - 130 - margin.
										LinearLayout.LayoutParams editText1LayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LinearLayout.LayoutParams.MATCH_PARENT);
										editText_1.setSingleLine();
										editText1LayoutParams.weight =1;
										linearLayout_2.addView(editText_1, editText1LayoutParams);
										
										Button button = new Button(context);
										
										// The button's id lets the caller wire the request action
										// and, for example, disable it or change its label.
										button.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_merchantOrderId_Empty_prompt);
										button.setBackgroundColor(ResLoader.getColor(R.anim.slide_in_from_left));
										button.setTextColor(ResLoader.getColor(R.anim.push_right_in));
										button.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
										button.setPadding(ResLoader.getDim(10.0, "dp"), ResLoader.getDim(10.0, "dp"), ResLoader.getDim(10.0, "dp"), ResLoader.getDim(10.0, "dp"));
										button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
										// The button takes the full row height set by
										// linearLayout_2_LayoutParams.
										LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
												android.widget.LinearLayout.LayoutParams.FILL_PARENT);
										button.setSingleLine();
										// Only the left margin is non-zero, so the gap sits
										// between the field and the button.
										buttonLayoutParams.setMargins(ResLoader.getDim(10.0, "dp"), 
																ResLoader.getDim(0.0, "dp"), 
																ResLoader.getDim(0.0, "dp"), 
																ResLoader.getDim(0.0, "dp"));
										linearLayout_2.addView(button, buttonLayoutParams);
										
										
			// This fixed height is what the button's FILL_PARENT and the field's MATCH_PARENT
			// resolve against, so both have the same height.
			LinearLayout.LayoutParams linearLayout_2_LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ResLoader.getDim(2131034148));
			
			// The top margin separates the code row from the divider above it.
			linearLayout_2_LayoutParams.setMargins(ResLoader.getDim(0.0, "dp"),ResLoader.getDim(2131034147), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
				linearLayout_need_gone.addView(linearLayout_2, 
						linearLayout_2_LayoutParams
							);
				
				LinearLayout linearLayout_3 = new LinearLayout(context);
				
				linearLayout_3.setOrientation(LinearLayout.VERTICAL);
				linearLayout_3.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"));
				
						// The checkbox starts checked, so the option is on unless the user clears
						// it. Callers read its state through its id.
						CheckBox checkBox = new CheckBox(context);
						checkBox.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_reg_safe_prompt);
						checkBox.setText("  \u5f00\u901a\u5feb\u6377\u652f\u4ed8");
						checkBox.setChecked(true);
						// Left padding pushes the label away from the custom check drawable set
						// below.
						checkBox.setPadding(ResLoader.getDim(2131034153), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
						checkBox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
						
						LinearLayout.LayoutParams checkBoxLayoutParams = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
								android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
								);
						// setButtonDrawable replaces the platform check mark with a drawable from
						// ResLoader. The look of the checked and unchecked states depends on that
						// drawable.
						checkBox.setButtonDrawable(ResLoader.getDrawable(com.actionbarsherlock.R.drawable.abs__ab_bottom_transparent_dark_holo));
						linearLayout_3.addView(checkBox, checkBoxLayoutParams);
						
				LinearLayout.LayoutParams linearLayout_3_LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Equal top and bottom margins from one dimension give the option row the same
				// space above and below.
				linearLayout_3_LayoutParams.setMargins(ResLoader.getDim(0.0, "dp"), 
						ResLoader.getDim(2131034142), 
						ResLoader.getDim(0.0, "dp"), 
						ResLoader.getDim(2131034142));
			linearLayout_need_gone.addView(linearLayout_3, linearLayout_3_LayoutParams);
					// Password block: a divider, a label-plus-field row, a divider, a second
					// label-plus-field row, a divider, and a note. Its id lets the block be
					// addressed as a whole.
					LinearLayout linearLayout_4 = new LinearLayout(context);
					linearLayout_4.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_quick_reg_fail_prompt);
					linearLayout_4.setOrientation(LinearLayout.VERTICAL);
							View line1 = new View(context);
							line1.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
					linearLayout_4.addView(line1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp")));
							// Each password row has a fixed height, a background color and
							// vertically centered children, so label and field line up on one
							// baseline area.
							LinearLayout linearLayout_4_1 = new LinearLayout(context);
							
							linearLayout_4_1.setGravity(Gravity.CENTER_VERTICAL);
							linearLayout_4_1.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
							linearLayout_4_1.setOrientation(LinearLayout.HORIZONTAL);
							linearLayout_4_1.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"));
									TextView textView1 = new TextView(context);
									
									textView1.setText("\u8bbe\u7f6e\u5bc6\u7801");
									textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
									// Width 0 with weight 3, against the field's weight 9, splits
									// the row 3:9. For example, a 360 px inner row gives the label
									// 90 px and the field 270 px.
									LinearLayout.LayoutParams textView1LayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
									textView1LayoutParams.weight=3f;
									linearLayout_4_1.addView(textView1, textView1LayoutParams);
									EditText editText = new EditText(context);
									editText.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_merchantOrderAmt_Digits_prompt);
									editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
									// TYPE_TEXT_VARIATION_PASSWORD together with the
									// PasswordTransformationMethod set below shows masked
									// characters instead of the typed text.
									editText.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
									
									// With the EditText's default background removed, the row's
									// background color shows through, so the field has no separate
									// box.
									editText.setBackgroundDrawable(null);
									editText.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
									editText.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
									editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
									
									editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
									// The hint color comes from the same lookup as the code
									// field's hint, so all hints look alike.
									editText.setHint("\u8bf7\u8f93\u5165\u5bc6\u7801");
									LinearLayout.LayoutParams editTextLayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
									editTextLayoutParams.weight = 9f;
									linearLayout_4_1.addView(editText, editTextLayoutParams);
							
					linearLayout_4.addView(linearLayout_4_1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(2131034141)));
							View line2 = new View(context);
							line2.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
					linearLayout_4.addView(line2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp")));
							// The confirm row repeats the password row's height, padding, colors
							// and 3:9 weights, so both rows' columns line up.
							LinearLayout linearLayout_4_2 = new LinearLayout(context);
							
							linearLayout_4_2.setGravity(Gravity.CENTER_VERTICAL);
							linearLayout_4_2.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
							linearLayout_4_2.setOrientation(LinearLayout.HORIZONTAL);
							linearLayout_4_2.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"));
									TextView textView2 = new TextView(context);
									textView2.setText("\u786e\u8ba4\u5bc6\u7801");
									textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
									LinearLayout.LayoutParams textView2LayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
									textView2LayoutParams.weight=3f;
									linearLayout_4_2.addView(textView2, textView2LayoutParams);
									EditText editText1 = new EditText(context);
									editText1.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_quick_bind_prompt);
									// IME_ACTION_DONE on the last field makes its keyboard action
									// key finish input instead of moving on.
									editText1.setImeOptions(EditorInfo.IME_ACTION_DONE);
									editText1.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
									editText1.setBackgroundDrawable(null);
									editText1.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
									editText1.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
									editText1.setTransformationMethod(PasswordTransformationMethod.getInstance());
									
									editText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
									editText1.setHint("\u8bf7\u518d\u6b21\u8f93\u5165\u5bc6\u7801");
									LinearLayout.LayoutParams editText2LayoutParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
									editText2LayoutParams.weight = 9f;
									linearLayout_4_2.addView(editText1, editText2LayoutParams);
							
					linearLayout_4.addView(linearLayout_4_2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(2131034141)));
							View line3 = new View(context);
							line3.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
					linearLayout_4.addView(line3, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp")));
							// The note row under the password fields has no orientation set, so it
							// lays out horizontally by default. It holds one wrap-content text.
							LinearLayout linearLayout_4_3 = new LinearLayout(context);
							linearLayout_4_3.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"));
									TextView textView3 = new TextView(context);
									textView3.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
									textView3.setText(ResLoader.getString(com.syvatix.aphone.baseapp.R.dimen.upomp_lthj_logo_w));
									textView3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
									LinearLayout.LayoutParams textView3LayoutParams = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
											android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
											);
									// The top and bottom margins use the same dimension as the
									// option row, so the spacing around the two matches.
									textView3LayoutParams.setMargins(ResLoader.getDim(0.0, "dp"), 
											ResLoader.getDim(2131034142), 
											ResLoader.getDim(0.0, "dp"), 
											ResLoader.getDim(2131034142));
									linearLayout_4_3.addView(textView3, textView3LayoutParams);
					linearLayout_4.addView(linearLayout_4_3, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
							
			// The top margin of the whole password block separates it from the option row above.
			LinearLayout.LayoutParams linearLayout_4LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				linearLayout_4LayoutParams.setMargins(ResLoader.getDim(0.0, "dp"), 
						ResLoader.getDim(2131034146), 
						ResLoader.getDim(0.0, "dp"), 
						ResLoader.getDim(0.0, "dp"));
			linearLayout_need_gone.addView(linearLayout_4, linearLayout_4LayoutParams);
							
					// The action block is a column holding the full-width button and a centered
					// note under it.
					LinearLayout linearLayout_5 = new LinearLayout(context);
					linearLayout_5.setOrientation(LinearLayout.VERTICAL);
					linearLayout_5.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0, "dp"));
							Button button_2 = new Button(context);
							// The button's id is how a caller wires the action that reads the
							// fields above.
							button_2.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_merchantXml_ReadError_prompt);
							button_2.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.push_top_out2));
							button_2.setTextColor(ResLoader.getColor(R.anim.push_right_in));
							button_2.setText("\u4e0b\u4e00\u6b65");
							button_2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034135));
							
			// The button is full width with a fixed height from a dimension lookup; its text size
			// uses the same lookup as the title.
			linearLayout_5.addView(button_2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(2131034129)));
					TextView textView4 = new  TextView(context);
					// Gravity.CENTER with a MATCH_PARENT width centers the note across the page.
					textView4.setGravity(Gravity.CENTER);
					textView4.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.umeng_socialize_fade_in));
					textView4.setText(ResLoader.getString(com.syvatix.aphone.baseapp.R.dimen.upomp_lthj_lineframe_text_pad));
					textView4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
							);
					layoutParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131034131), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
			linearLayout_5.addView(textView4, layoutParams);
			
			// The top margin separates the action block from the password block.
			LinearLayout.LayoutParams linearLayout_5LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			linearLayout_5LayoutParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131034154), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
			
			linearLayout_need_gone.addView(linearLayout_5, linearLayout_5LayoutParams);
	// The form column is wrapped in a RelativeLayout and then the ScrollView. The order is
	// inside-out: the form column is added to the RelativeLayout before the RelativeLayout is put
	// in the scroll view.
	relativeLayout.addView(linearLayout_need_gone,new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
	// ScrollView extends FrameLayout, so its child takes FrameLayout.LayoutParams.
	scrollView.addView(relativeLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,ResLoader.getDim(0.0, "dp")));
	// The scroll view is the root's second child, placed under the title bar.
	linearLayout.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));


		LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

		return linearLayout;
	}

}
