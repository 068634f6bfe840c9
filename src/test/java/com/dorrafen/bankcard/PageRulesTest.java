package com.dorrafen.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.sdk.YijiPayActivity;
import com.dorrafen.micropay.sdk.bean.CardBinInfo;
import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.page.ActivityNavigator;
import com.syvatix.aphone.baseapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PageRulesTest {
	private BaseActivity activity;
	private CardBinInfo card;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(YijiPayActivity.class,
				new Intent().putExtra(YijiPayActivity.kYjParamOrderID, "1")).setup().get();
		TradeDetailInfo trade = new TradeDetailInfo();
		trade.tradeNo = "YJ1";
		trade.tradeAmount = "49.00";
		trade.rate = 1;
		// Kept as a field so a test can switch cardType before navigating.
		card = new CardBinInfo();
		card.cardNo = "6225751234567890";
		card.cardType = "CREDIT_CARD";
		// The pages read trade, card and account data from PayDataStore; validTime and cvv start
		// empty for the detail page to fill.
		PayDataStore.put("tradeDetailInfo", trade);
		PayDataStore.put("bankBinInfo", card);
		PayDataStore.put("mobile", "13812345678");
		PayDataStore.put("bankAccountName", "张三");
		PayDataStore.put("certNo", "110101199001011234");
		PayDataStore.put("validTime", "");
		PayDataStore.put("cvv", "");
	}

	private View view(int id) {
		return activity.getCurrentPage().findViewById(id);
	}

	private void type(int id, String text) {
		((EditText) view(id)).setText(text);
	}

	/** Clicks submit and returns the toast it shows, or null when it shows none. */
	private String submit() {
		// Counting toasts, not comparing text, catches a repeat of the same message.
		int shown = ShadowToast.shownToastCount();
		view(R.string.upomp_lthj_merchantXml_ReadError_prompt).performClick();
		return ShadowToast.shownToastCount() == shown ? null : ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void cardNumberIsGroupedAndMustNotBeEmpty() {
		ActivityNavigator.navigate(activity, 1);
		assertEquals("请输入有效的银行卡号", submit());
		type(R.string.upomp_lthj_backpage, "62220 2123x4567");
		// Non-digits are dropped and digits grouped by four: 6222021234567 becomes "6222 0212 3456
		// 7".
		assertEquals("6222 0212 3456 7", ((EditText) view(R.string.upomp_lthj_backpage)).getText().toString());
	}

	@Test
	public void cardDetailChecksFieldsAndSwapsExpiry() {
		ActivityNavigator.navigate(activity, 2);
		EditText idNumber = (EditText) view(R.string.upomp_lthj_get_mac);
		idNumber.getText().append("11010119900101123a-X");
		// The ID field keeps digits and X only; "a" and "-" are dropped.
		assertEquals("11010119900101123X", idNumber.getText().toString());
		type(R.string.upomp_lthj_mobile_mac_hint, "张三");
		type(R.string.upomp_lthj_get_mac, "110101199001011234");
		// Checks run in order: empty fields, then mobile, expiry and CVN2.
		assertEquals("请将信息填写完整", submit());
		type(R.string.upomp_lthj_please_get_mac, "1381234567");
		assertEquals("手机号错误", submit());
		type(R.string.upomp_lthj_please_get_mac, "13812345678");
		type(R.string.upomp_lthj_merchantOrderTime_error_prompt, "092");
		assertEquals("请填写4位数有效期", submit());
		type(R.string.upomp_lthj_merchantOrderTime_error_prompt, "0927");
		type(R.string.upomp_lthj_cvn2_hint, "12");
		assertEquals("请填写3位或4位CVN2", submit());
		type(R.string.upomp_lthj_cvn2_hint, "123");
		assertEquals(null, submit());
		// Expiry is typed MMYY and stored as YYMM: 0927 becomes 2709.
		assertEquals("2709", PayDataStore.get("validTime"));

		// A debit card needs no expiry or CVN2; navigating again rebuilds the page for the new
		// type.
		card.cardType = "DEBIT_CARD";
		ActivityNavigator.navigate(activity, 2);
		type(R.string.upomp_lthj_mobile_mac_hint, "张三");
		type(R.string.upomp_lthj_get_mac, "110101199001011234");
		type(R.string.upomp_lthj_please_get_mac, "13812345678");
		assertEquals(null, submit());
	}

	@Test
	public void smsPayNeedsCodeAndMatchingPasswordOnlyWhenSavingCard() {
		ActivityNavigator.navigate(activity, 3);
		for (int password : new int[] { R.string.upomp_lthj_merchantOrderAmt_Digits_prompt, R.string.upomp_lthj_quick_bind_prompt }) {
			assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, ((EditText) view(password)).getInputType());
		}
		assertEquals("请输入验证码", submit());
		type(R.string.upomp_lthj_merchantName_Empty_prompt, "123456");
		type(R.string.upomp_lthj_merchantOrderAmt_Digits_prompt, "12345");
		assertEquals("保存卡前,请至少输入６位支付密码", submit());
		type(R.string.upomp_lthj_merchantOrderAmt_Digits_prompt, "123456");
		assertEquals("请再次确认输入支付密码", submit());
		type(R.string.upomp_lthj_quick_bind_prompt, "123457");
		assertEquals("两次输入支付密码不同，请重新设置", submit());
		// A mismatch clears the first password.
		assertEquals("", ((EditText) view(R.string.upomp_lthj_merchantOrderAmt_Digits_prompt)).getText().toString());
		assertTrue(view(R.string.upomp_lthj_quick_reg_fail_prompt).getVisibility() == View.VISIBLE);

		((CheckBox) view(R.string.upomp_lthj_reg_safe_prompt)).setChecked(false);
		// Unchecking save hides the password row; then the code alone submits.
		assertEquals(View.GONE, view(R.string.upomp_lthj_quick_reg_fail_prompt).getVisibility());
		assertEquals(null, submit());
	}
}
