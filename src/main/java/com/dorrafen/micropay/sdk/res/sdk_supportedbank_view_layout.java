/*
 * Builds the bank-selection screen in code and returns it as one view tree. The root is a vertical
 * layout holding a title bar, a two-column legend row, a divider and a list. The title bar has an
 * image button pinned left and a white title centered on the bar. The legend pairs a 15dp colored
 * square with each card-type label. Sizes come from ResLoader.getDim, either by resource id or by
 * a number with a "dp" unit, and colors and drawables come from ResLoader lookups. Ids are set on
 * the button, the first swatch, both legend groups and the list, so callers can reach them with
 * findViewById.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatix.aphone.nonghubao.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Holds no fields, so each createView call builds a fresh, independent tree.
 */
public class sdk_supportedbank_view_layout {
	/**
	 * Every view is created with ctx, and the root is returned unattached and without layout
	 * params, so the parent it is added to decides its size.
	 */
	public View createView(Context ctx){
	LinearLayout LinearLayout1=new LinearLayout(ctx);  
	LinearLayout1.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
	// The title bar, swatch row, divider and list stack top to bottom.
	LinearLayout1.setOrientation(LinearLayout.VERTICAL);
  
		  // A RelativeLayout lets the button and the title be placed independently of each other;
		  // only the left and right padding come from a resource, and the top and bottom padding
		  // are 0dp.
		  RelativeLayout RelativeLayout1=new RelativeLayout(ctx);  
		  RelativeLayout1.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.dialog_bottom_in));
		  RelativeLayout1.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
	
			  ImageButton ImageButton1=new ImageButton(ctx);
			  ImageButton1.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_merchantId_Empty_prompt);
			  ImageButton1.setBackgroundDrawable(ResLoader.getDrawable(com.syvatix.aphone.baseapp.R.drawable.about_ico_01));
			  // The button takes its width and height from two dimension resources, and the two
			  // rules keep it at the left edge, vertically centered.
			  RelativeLayout.LayoutParams ImageButton1LP=new RelativeLayout.LayoutParams(ResLoader.getDim(com.syvatix.aphone.baseapp.R.raw.com_ico_43),ResLoader.getDim(com.syvatix.aphone.baseapp.R.raw.config_t));ImageButton1LP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);ImageButton1LP.addRule(RelativeLayout.CENTER_VERTICAL);ImageButton1.setScaleType(ImageView.ScaleType.FIT_CENTER);
			  RelativeLayout1.addView(ImageButton1, ImageButton1LP);
	
			  TextView TextView1=new TextView(ctx);
			  TextView1.setTextColor(Color.WHITE);
			  TextView1.setText("收银台-易极付");
			  TextView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(2131034135));
			  // CENTER_IN_PARENT centers the title on the whole bar, not on the space to the right
			  // of the button.
			  RelativeLayout.LayoutParams TextView1LP=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);TextView1LP.addRule(RelativeLayout.CENTER_IN_PARENT);
			  RelativeLayout1.addView(TextView1, TextView1LP);
	  // The bar spans the full width, and its fixed height comes from a dimension resource.
	  LinearLayout1.addView(RelativeLayout1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ResLoader.getDim(R.raw.db_clean)));
	  
	  
	  LinearLayout LinearLayout2=new LinearLayout(ctx);  
	  LinearLayout2.setOrientation(LinearLayout.HORIZONTAL);
	  // Only the top and bottom get padding here; the left and right are 0dp.
	  LinearLayout2.setPadding(ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123));
	  	  LinearLayout LinearLayout3=new LinearLayout(ctx);
	  	  // Gravity.CENTER keeps the swatch and its label centered within their half of the row.
	  	  LinearLayout3.setGravity(Gravity.CENTER);
		  LinearLayout3.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_reg_now);
		  
				  View View1=new View(ctx);
				  View1.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_done);
				  View1.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
				  // This swatch gets a left padding and a matching left margin from the same
				  // resource, so it sits further right in its half than the second swatch, which
				  // gets neither.
				  View1.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
				  LinearLayout.LayoutParams View1LP=new LinearLayout.LayoutParams(ResLoader.getDim(15, "dp"), ResLoader.getDim(15, "dp"));
				  View1LP.setMargins( ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
				  LinearLayout3.addView(View1, View1LP);
				  
				  TextView TextView2=new TextView(ctx);
				  TextView2.setText("储蓄卡");
				  TextView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(2131034136));
				  // The 5dp left margin sets the gap between the swatch and its label; the second
				  // label uses the same gap.
				  LinearLayout.LayoutParams TextView2LP=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);TextView2LP.setMargins( ResLoader.getDim(5, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
				  LinearLayout3.addView(TextView2, TextView2LP);
		  // A width of 0dp with weight 1 gives this group and the next equal halves of the row.
		  LinearLayout2.addView(LinearLayout3, new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"),ViewGroup.LayoutParams.WRAP_CONTENT, 1));
	  	  
	  	  LinearLayout LinearLayout4=new LinearLayout(ctx);  
	  	  LinearLayout4.setGravity(Gravity.CENTER);
	  	  LinearLayout4.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_safe_ask_default);
		  
					  View View2=new View(ctx);
					  // Unlike the first swatch, this one has no id and no margin; it gets only a
					  // color and a fixed 15dp by 15dp size.
					  View2.setBackgroundColor(ResLoader.getColor(R.anim.push_top_in));
					  LinearLayout4.addView(View2, new LinearLayout.LayoutParams(ResLoader.getDim(15, "dp"),ResLoader.getDim(15, "dp")));
					  
					  TextView TextView3=new TextView(ctx);
					  TextView3.setText("信用卡");
					  TextView3.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(2131034136));
					  LinearLayout.LayoutParams TextView3LP=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);TextView3LP.setMargins( ResLoader.getDim(5, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
					  LinearLayout4.addView(TextView3, TextView3LP);
		  LinearLayout2.addView(LinearLayout4, new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"),ViewGroup.LayoutParams.WRAP_CONTENT, 1));	  
	  LinearLayout1.addView(LinearLayout2, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
	  
		  // A plain view with a background color and a 2dp height, spanning the full width, serves
		  // as the divider line.
		  View View3=new View(ctx);
		  View3.setBackgroundColor(ResLoader.getColor(R.anim.slide_out_to_right));
	  LinearLayout1.addView(View3,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ResLoader.getDim(2, "dp")));
	  
	  // No adapter is set here, so the list stays empty until the caller finds it by its id and
	  // fills it.
	  ListView lv = new ListView(ctx);
	  lv.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_username);
	  LinearLayout1.addView(lv,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

	  LinearLayout.LayoutParams LinearLayout4LP=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
	  
	  // The root returned here holds four children in order: the bar, the legend row, the divider
	  // and the list.
	  return LinearLayout1;}
}
