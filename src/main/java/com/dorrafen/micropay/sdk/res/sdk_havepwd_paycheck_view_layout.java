/*
 * Builds a payment check screen entirely in code and returns its root view. The root
 * RelativeLayout holds one vertical column with two parts. The first is a fixed-height title bar
 * with a back button and a centred title. The second is a ScrollView whose single child stacks, in
 * order: an info strip, a verification-code row with a fetch button, a forgot-password link, a
 * password row, a text block, a group holding expiry and CVN2 rows, and a next-step button.
 * Colours, sizes and some strings come from ResLoader lookups keyed by resource ids. Views that
 * are read or tapped get ids, so code holding the returned root can find them.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvatix.aphone.nonghubao.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Has no fields, so all work happens inside createView and nothing carries over between calls.
 */
public class sdk_havepwd_paycheck_view_layout {
    
    /**
     * Creates each view with the given Context, styles it, attaches it to its parent with layout
     * params, and returns the outermost RelativeLayout. Nothing is attached to a window here; the
     * caller must add or set the returned view. Each call builds new views, so text or listeners
     * set on an earlier tree do not carry over.
     */
    public View createView(Context context){
        
        // Returned to the caller; its only child is the vertical column added at the end, sized to
        // fill it.
        android.widget.RelativeLayout baseLayout = new RelativeLayout(context);
        
        // The title bar goes in first with a fixed height and the ScrollView follows and fills the
        // rest, so the bar stays in place while the form scrolls.
        LinearLayout linearLayout_0 = new LinearLayout(context);
        linearLayout_0.setBackgroundColor(ResLoader.getColor(R.anim.push_top_out));
        linearLayout_0.setOrientation(android.widget.LinearLayout.VERTICAL);
        RelativeLayout topBg = new RelativeLayout(context);
        topBg.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.dialog_bottom_in));
        // Side padding comes from a dimension lookup and top and bottom from a zero-dp lookup;
        // most rows below repeat this pattern, so their left and right edges line up.
        topBg.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0,"dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0,"dp"));
        
        // The id is the handle by which code holding the root can find this back button and attach
        // a click listener.
        ImageButton backBT = new ImageButton(context);
        backBT.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_merchantId_Empty_prompt);
        backBT.setBackgroundDrawable(ResLoader.getDrawable(com.syvatix.aphone.baseapp.R.drawable.about_ico_01));
        RelativeLayout.LayoutParams  layoutParams_1 = new RelativeLayout.LayoutParams(
                ResLoader.getDim(com.syvatix.aphone.baseapp.R.raw.com_ico_43), ResLoader.getDim(com.syvatix.aphone.baseapp.R.raw.config_t));
        // ALIGN_PARENT_LEFT with CENTER_VERTICAL pins the button to the bar's left padding edge
        // and centres it top to bottom, whatever the bar height.
        layoutParams_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams_1.addRule(RelativeLayout.CENTER_VERTICAL);
        backBT.setScaleType(ImageView.ScaleType.FIT_CENTER);
        topBg.addView(backBT, layoutParams_1);
        TextView title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setText("收银台-易极付");
        // With COMPLEX_UNIT_DIP, setTextSize reads the number returned by the lookup as a dip
        // count, so the text scales with screen density but not with the user's font-size setting.
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034135));
        RelativeLayout.LayoutParams  layoutParams_2 = new RelativeLayout.LayoutParams(
              LayoutParams.WRAP_CONTENT,  LayoutParams.WRAP_CONTENT
        );
        // CENTER_IN_PARENT centres the title on the whole bar, not on the space to the right of
        // the back button.
        layoutParams_2.addRule(RelativeLayout.CENTER_IN_PARENT);
        topBg.addView(title, layoutParams_2);
        LayoutParams layoutParams_3 = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, ResLoader.getDim(R.raw.db_clean));
        linearLayout_0.addView(topBg, layoutParams_3);
        
        // A ScrollView accepts only one direct child, so every form row is added to layout_scroll,
        // and that single container goes into the ScrollView near the end.
        ScrollView scrollView = new ScrollView(context);
        android.widget.LinearLayout  layout_scroll = new LinearLayout(context);
        layout_scroll.setOrientation(android.widget.LinearLayout.VERTICAL);
        // Horizontal strip, centred both ways, with a background colour; its height is set by the
        // params used when it is added to the scroll column.
        LinearLayout banklistInfo = new LinearLayout(context);
        banklistInfo.setGravity(Gravity.CENTER);
        banklistInfo.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_out_to_left));
        banklistInfo.setOrientation(LinearLayout.HORIZONTAL);


        TextView textView0 = new TextView(context);
        // The id lets code that finds this view replace the text loaded here from a string lookup.
        textView0.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_merchantId_Length_prompt);
        textView0.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
        textView0.setText(ResLoader.getString(com.syvatix.aphone.baseapp.R.dimen.upomp_lthj_input_h));
        textView0.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0,"dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0,"dp"));
        textView0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
        LayoutParams layoutParams_4 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,  LayoutParams.WRAP_CONTENT);
        banklistInfo.addView(textView0, layoutParams_4);
        LayoutParams layoutParams_5 = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, ResLoader.getDim(2131034124));
        layout_scroll.addView(banklistInfo, layoutParams_5);

        // A plain View with only a background colour and a one-dp-high lookup draws a horizontal
        // divider; the same approach separates rows further down.
        android.view.View lineView = new View(context);
        lineView.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
        LayoutParams layoutParams_6 = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, ResLoader.getDim(1.0,"dp"));
        layout_scroll.addView(lineView, layoutParams_6);


        // The verification-code input sits on the left and takes all spare width; the fetch button
        // sits on the right.
        LinearLayout linearLayout_8 = new LinearLayout(context);
        linearLayout_8.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout_8.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0,"dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0,"dp"));
        EditText editText = new EditText(context);
        editText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        editText.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_merchantName_Empty_prompt);
        // IME_ACTION_NEXT makes the keyboard's action key move focus to the next field instead of
        // submitting.
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // setInputType runs after setKeyListener, so the number-class listener it installs is the
        // one in effect; that listener also accepts only the digits 0 to 9.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
        editText.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
        editText.setPadding(ResLoader.getDim(2131034151), ResLoader.getDim(0.0,"dp"), ResLoader.getDim(0.0,"dp"), ResLoader.getDim(0.0,"dp"));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
        editText.setHint("填写验证码");

        // Zero width with weight 1 gives the field whatever the button and its margin leave. For
        // example, in a 300 px row with 20 px padding on each side and 110 px for button plus
        // margin, the field gets 300 − 40 − 110 = 150 px.
        LayoutParams layoutParams_11 = new LinearLayout.LayoutParams(
                ResLoader.getDim(0.0,"dp"),  LayoutParams.FILL_PARENT);
        // Keeps the code on one line, so the fixed row height set below holds.
        editText.setSingleLine();
        layoutParams_11.weight = 1.0F;
        linearLayout_8.addView(editText, layoutParams_11);

        // The id lets code holding the root find this fetch-code button and attach its click
        // handling.
        Button button_checknum = new Button(context);
        button_checknum.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_merchantOrderId_Empty_prompt);
        button_checknum.setBackgroundColor(ResLoader.getColor(R.anim.slide_in_from_left));
        button_checknum.setTextColor(ResLoader.getColor(R.anim.push_right_in));
        button_checknum.setText("获取验证码");
        button_checknum.setPadding(ResLoader.getDim(10.0,"dp"), ResLoader.getDim(10.0,"dp"), ResLoader.getDim(10.0,"dp"), ResLoader.getDim(10.0,"dp"));
        button_checknum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
        // The variable is reused, but a new params object is created, so the weight-1 params
        // already given to the field are untouched.
        layoutParams_11 = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT,
                LayoutParams.FILL_PARENT);
        button_checknum.setSingleLine();
        // The left margin keeps a gap between field and button, and FILL_PARENT height makes the
        // button as tall as the row.
        layoutParams_11.setMargins(ResLoader.getDim(10.0,"dp"), ResLoader.getDim(0.0,"dp"), ResLoader.getDim(0.0,"dp"), ResLoader.getDim(0.0,"dp"));
        linearLayout_8.addView(button_checknum, layoutParams_11);

        // The lookup fixes the row height, and the top margin separates the row from the divider
        // above.
        LayoutParams layoutParams_12 = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, ResLoader.getDim(2131034148));
        layoutParams_12.setMargins(ResLoader.getDim(0.0,"dp"), ResLoader.getDim(2131034147), ResLoader.getDim(0.0,"dp"), ResLoader.getDim(0.0,"dp"));
        layout_scroll.addView(linearLayout_8, layoutParams_12);

        // The forgot-password link is a TextView with an id, so a click listener can be attached
        // from outside.
        TextView textView_forget = new TextView(context);
        textView_forget.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_merchantOrderAmt_Empty_prompt);
        textView_forget.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
        textView_forget.setBackgroundDrawable(null);
        textView_forget.setText("忘记密码?");
        // TextViews are not clickable by default; this turns on press handling so the view takes
        // taps.
        textView_forget.setClickable(true);
        textView_forget.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0,"dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0,"dp"));
        textView_forget.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
        LayoutParams layoutParams_10 = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Top and bottom margins come from the same lookup, so the link gets equal space above and
        // below.
        layoutParams_10.setMargins(ResLoader.getDim(0.0,"dp"), ResLoader.getDim(2131034157), ResLoader.getDim(0.0,"dp"), ResLoader.getDim(2131034157));
        // With FILL_PARENT width, RIGHT gravity pushes the text against the right padding edge of
        // the full-width view.
        textView_forget.setGravity(Gravity.RIGHT);
        layout_scroll.addView(textView_forget, layoutParams_10);

        // 线
        View line = new View(context);
        line.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
        layoutParams_12 = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT,
                ResLoader.getDim(1.0,"dp"));
        layout_scroll.addView(line, layoutParams_12);
        // The password row has the same shape as the expiry and CVN2 rows further down: a label
        // and a field side by side in a fixed-height row.
        LinearLayout linearLayout_10 = new LinearLayout(context);
        // Keeps the label and field centred in the fixed-height row.
        linearLayout_10.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout_10.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
        linearLayout_10.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout_10.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0,"dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0,"dp"));

        // 密码提示
        TextView textviewpassword_title = new TextView(context);
        textviewpassword_title.setText("密码");
        textviewpassword_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
        // Zero width with weights 2 and 9 splits the padded row width 2:9 between label and field.
        // For example, 330 px inside the padding gives the label 60 px and the field 270 px.
        LayoutParams layoutParams_22 = new LinearLayout.LayoutParams(
                ResLoader.getDim(0.0,"dp"),  LayoutParams.WRAP_CONTENT);
        layoutParams_22.weight = 2.0F;
        linearLayout_10.addView(textviewpassword_title, layoutParams_22);

        // 密码输入框
        EditText editText_password = new EditText(context);
        // The id lets code holding the root read the entered password.
        editText_password.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_merchantOrderAmt_Digits_prompt);
        editText_password.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // The password variation keeps the keyboard from suggesting or learning what is typed.
        // Setting the input type again after the transformation method can clear its masking.
        editText_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Removing the background drops the EditText's default underline, so the row's own
        // background and the dividers frame the field.
        editText_password.setBackgroundDrawable(null);
        editText_password.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
        editText_password.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
        // PasswordTransformationMethod draws each character as a dot, while getText still returns
        // the characters actually typed.
        editText_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        editText_password.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
        editText_password.setHint("请输入密码");

        LayoutParams layoutParams_23 = new LinearLayout.LayoutParams(
                ResLoader.getDim(0.0,"dp"),  LayoutParams.WRAP_CONTENT);
        layoutParams_23.weight = 9.0F;
        linearLayout_10.addView(editText_password, layoutParams_23);
        // The password, expiry and CVN2 rows all take their height from this same lookup.
        LayoutParams layoutParams_24 = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, ResLoader.getDim(2131034141));
        layout_scroll.addView(linearLayout_10, layoutParams_24);


        View line2 = new View(context);
        line2.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
        layoutParams_12 = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT,
                ResLoader.getDim(1.0,"dp"));
        layout_scroll.addView(line2, layoutParams_12);

        // Vertical block, padded like the rows, holding one text loaded from a string lookup.
        LinearLayout banklistTail = new LinearLayout(context);
        banklistTail.setOrientation(android.widget.LinearLayout.VERTICAL);
        banklistTail.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0,"dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0,"dp"));
        TextView textView3 = new TextView(context);
        textView3.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
        textView3.setText(ResLoader.getString(com.syvatix.aphone.baseapp.R.dimen.upomp_lthj_logo_w));
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034137));

        LayoutParams layoutParams_21 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Top and bottom margins come from the same lookup, so the text gets equal space above and
        // below.
        layoutParams_21.setMargins(ResLoader.getDim(0.0,"dp"), ResLoader.getDim(2131034142), ResLoader.getDim(0.0,"dp"), ResLoader.getDim(2131034142));
        banklistTail.addView(textView3, layoutParams_21);
        layout_scroll.addView(banklistTail, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));

        // Puts the expiry and CVN2 rows and their dividers under one id, so code holding the root
        // can reach both rows through a single view.
        LinearLayout cardInfoLayout = new LinearLayout(context);
        cardInfoLayout.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_merchantOrderTime_Empty_prompt);
        cardInfoLayout.setOrientation(android.widget.LinearLayout.VERTICAL);

        // This divider opens the group, and line3 and line4 below close each row, so the group
        // reads line, row, line, row, line.
        View cardTopLine = new View(context);
        cardTopLine.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
        cardInfoLayout.addView(cardTopLine, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                ResLoader.getDim(1.0,"dp")));

        LinearLayout item_et_layout = new LinearLayout(context);
        item_et_layout.setGravity(Gravity.CENTER_VERTICAL);
        item_et_layout.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
        item_et_layout.setOrientation(LinearLayout.HORIZONTAL);
        item_et_layout.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0,"dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0,"dp"));

        TextView item_txt = new TextView(context);
        item_txt.setText("有效期");
        item_txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
        // Fresh params objects are assigned for each label and field, so the password row's params
        // keep their own weights.
        layoutParams_23 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0,"dp"),  LayoutParams.WRAP_CONTENT);
        // Weight 2 against the field's 9 matches the password row, so the labels line up in one
        // column.
        layoutParams_23.weight = 2.0F;
        item_et_layout.addView(item_txt, layoutParams_23);

        EditText item_ed = new EditText(context);
        item_ed.setKeyListener(DigitsKeyListener.getInstance("1234567890/"));
        item_ed.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_merchantOrderTime_error_prompt);
        // IME_ACTION_DONE makes the keyboard's action key hide the keyboard instead of moving to
        // another field.
        item_ed.setImeOptions(EditorInfo.IME_ACTION_DONE);
        item_ed.setInputType(InputType.TYPE_CLASS_NUMBER);
        item_ed.setBackgroundDrawable(null);
        item_ed.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
        item_ed.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
        item_ed.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
        // The hint asks for the expiry as four digits with the slash dropped: a card showing 03/13
        // is entered as 0313.
        item_ed.setHint("卡正面有效期，如03/13就输入0313");
        layoutParams_23 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0,"dp"),  LayoutParams.WRAP_CONTENT);
        layoutParams_23.weight = 9.0F;
        item_et_layout.addView(item_ed, layoutParams_23);
        layoutParams_22 = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT,
                ResLoader.getDim(2131034141));
        cardInfoLayout.addView(item_et_layout, layoutParams_22);

        View line3 = new View(context);
        line3.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
        LayoutParams layoutParams_25 = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT,
                ResLoader.getDim(1.0,"dp"));
        cardInfoLayout.addView(line3, layoutParams_25);

        LinearLayout item_layout = new LinearLayout(context);
        item_layout.setGravity(Gravity.CENTER_VERTICAL);
        item_layout.setBackgroundColor(ResLoader.getColor(R.anim.push_right_in));
        item_layout.setOrientation(LinearLayout.HORIZONTAL);
        item_layout.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0,"dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0,"dp"));

        TextView item_textView = new TextView(context);
        item_textView.setText("CVN2");
        item_textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
        layoutParams_23 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0,"dp"),  LayoutParams.WRAP_CONTENT);
        layoutParams_23.weight = 2.0F;
        item_layout.addView(item_textView, layoutParams_23);


        // The CVN2 field takes digits and has the Done action; its hint asks for the last three or
        // four digits on the back of the card.
        EditText item_edit = new EditText(context);
        item_edit.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        item_edit.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_merchantXml_Format_prompt);
        item_edit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        item_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        item_edit.setBackgroundDrawable(null);
        item_edit.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.head_in));
        item_edit.setHintTextColor(ResLoader.getColor(R.anim.slide_out_to_right));
        item_edit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034136));
        item_edit.setHint("银行卡背面末三位或四位数字");
        layoutParams_23 = new LinearLayout.LayoutParams(ResLoader.getDim(0.0,"dp"),  LayoutParams.WRAP_CONTENT);
        layoutParams_23.weight = 9.0F;
        item_layout.addView(item_edit, layoutParams_23);

        layoutParams_22 = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT,
                ResLoader.getDim(2131034141));
        cardInfoLayout.addView(item_layout, layoutParams_22);

        View line4 = new View(context);
        line4.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.slide_in_from_right));
        LayoutParams layoutParams_26 = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT,
                ResLoader.getDim(1.0,"dp"));
        cardInfoLayout.addView(line4, layoutParams_26);
        // WRAP_CONTENT makes the group exactly as tall as its two rows and three dividers.
        layout_scroll.addView(cardInfoLayout, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));


        // The padded container gives the next-step button the same side insets as the rows.
        LinearLayout nextBtnLayout = new LinearLayout(context);
        nextBtnLayout.setOrientation(LinearLayout.VERTICAL);
        nextBtnLayout.setPadding(ResLoader.getDim(2131034123), ResLoader.getDim(0.0,"dp"), ResLoader.getDim(2131034123), ResLoader.getDim(0.0,"dp"));

        // The id lets code holding the root attach the submit action; the button's height comes
        // from a lookup, and its width spans the padded container.
        Button nextBtn = new Button(context);
        nextBtn.setId(com.syvatix.aphone.baseapp.R.string.upomp_lthj_merchantXml_ReadError_prompt);
        nextBtn.setBackgroundColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.push_top_out2));
        nextBtn.setTextColor(ResLoader.getColor(R.anim.push_right_in));
        nextBtn.setText("下一步");
        nextBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResLoader.getDim(2131034135));
        LayoutParams layoutParams_30 = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT,
                ResLoader.getDim(2131034129));
        nextBtnLayout.addView(nextBtn, layoutParams_30);

        layoutParams_30 = new LinearLayout.LayoutParams( LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT);
        // The top margin from a lookup sets the gap between the card group and the button.
        layoutParams_30.setMargins(ResLoader.getDim(0.0,"dp"), ResLoader.getDim(2131034154), ResLoader.getDim(0.0,"dp"), ResLoader.getDim(0.0,"dp"));

        layout_scroll.addView(nextBtnLayout, layoutParams_30);

        // ScrollView measures its child's height without a limit, so the child is as tall as its
        // rows need and scrolls once that exceeds the viewport.
        FrameLayout.LayoutParams layoutParams_31 = new FrameLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        scrollView.addView(layout_scroll, layoutParams_31);
        LayoutParams layoutParams_20 = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // The title bar is measured first, so the ScrollView gets the height left below it.
        linearLayout_0.addView(scrollView, layoutParams_20);
        RelativeLayout.LayoutParams layoutParams_0 = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // The column fills the root, so the whole screen takes the size of whatever space the
        // caller gives the returned view.
        baseLayout.addView(linearLayout_0, layoutParams_0);
        new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        
        return baseLayout;
	}
}
