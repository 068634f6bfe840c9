/*
 * Builds the user-agreement screen in code: a vertical root with a fixed-height title bar on top
 * and a WebView below it. The title bar is built just as in sdk_supportedbank_view_layout, with
 * the same id on its button, the same drawable and the same title text. Nothing is loaded into the
 * WebView here, and each call returns a new tree.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvatix.aphone.nonghubao.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_userprotocol_view_layout {
	public View createView(Context ctx){
	LinearLayout LinearLayout1=new LinearLayout(ctx);  
	LinearLayout1.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
	LinearLayout1.setOrientation(LinearLayout.VERTICAL);
  
		  // The button in this bar has the same id as the one in the bank-selection screen, so the
		  // same id finds it in either tree.
		  RelativeLayout RelativeLayout1=new RelativeLayout(ctx);  
		  RelativeLayout1.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.dialog_bottom_in));
		  RelativeLayout1.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0, "dp"));
	
			  ImageButton ImageButton1=new ImageButton(ctx);
			  ImageButton1.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_merchantId_Empty_prompt);
			  ImageButton1.setBackgroundDrawable(ResLoader.getDrawable(com.syvatix.aphone.baseapp.R.drawable.about_ico_01));
			  RelativeLayout.LayoutParams ImageButton1LP=new RelativeLayout.LayoutParams(ResLoader.getDim(com.syvatix.aphone.baseapp.R.raw.com_ico_43),ResLoader.getDim(com.syvatix.aphone.baseapp.R.raw.config_t));ImageButton1LP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);ImageButton1LP.addRule(RelativeLayout.CENTER_VERTICAL);ImageButton1.setScaleType(ImageView.ScaleType.FIT_CENTER);
			  RelativeLayout1.addView(ImageButton1, ImageButton1LP);
	
			  TextView TextView1=new TextView(ctx);
			  TextView1.setTextColor(Color.WHITE);
			  TextView1.setText("收银台-易极付");
			  TextView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,ResLoader.getDim(2131034135));
			  RelativeLayout.LayoutParams TextView1LP=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);TextView1LP.addRule(RelativeLayout.CENTER_IN_PARENT);
			  RelativeLayout1.addView(TextView1, TextView1LP);
	  LinearLayout1.addView(RelativeLayout1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ResLoader.getDim(R.raw.db_clean)));
	  
	  

	// The WebView is added last with a MATCH_PARENT height, so it fills the space the vertical
	// root has left below the fixed-height bar. Its id lets the caller find it and load content.
	WebView WebView1=new WebView(ctx);
	WebView1.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_loginpwd);
	LinearLayout1.addView(WebView1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

	  LinearLayout.LayoutParams LinearLayout4LP=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
	  
	  // The root has two children: the bar and the WebView.
	  return LinearLayout1;}
}
