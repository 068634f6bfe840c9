package com.syvatix.aphone.baseapp.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.testsupport.AppTestSupport;
import com.syvatix.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountChangeBankTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private Account_ChangeBank open() throws Exception {
		JSONObject card = card();
		// Extras carry the seeded bank card's fields into the activity.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Account_ChangeBank.class)
				.putExtra("idCard", card.getString("idCard")).putExtra("realName", card.getString("realName"))
				.putExtra("bankAccount", card.getString("bankAccount")).putExtra("subbranch", card.getString("subbranch"))
				.putExtra("cityName", card.getString("cityName")).putExtra("provName", card.getString("provName"))
				.putExtra("bankName", card.getString("bankName")).putExtra("id", card.getLongValue("id"));
		Account_ChangeBank a = Robolectric.buildActivity(Account_ChangeBank.class, intent).setup().get();
		AppTestSupport.drain();
		return a;
	}

	private JSONObject card() {
		return server.state.getJSONObject("accountData").getJSONObject("bankCard");
	}

	private static TextView text(Activity a, int id) {
		return (TextView) a.findViewById(id);
	}

	private static View popup() {
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(window.isShowing());
		return window.getContentView();
	}

	private static void submit(Activity a) throws Exception {
		a.findViewById(R.id.img_submit).performClick();
		AppTestSupport.drain();
	}

	@Test
	public void changesCardWithPickedBankAndRegion() throws Exception {
		Account_ChangeBank a = open();
		assertEquals("北京", text(a, R.id.txt_bankaddress).getText().toString());

		text(a, R.id.txt_bankname).performClick();
		ListView banks = (ListView) popup().findViewById(R.id.circle_pop_filter_list);
		// Position 6 of the bank list is 招商银行.
		banks.performItemClick(null, 6, 6);
		assertEquals("招商银行", text(a, R.id.txt_bankname).getText().toString());

		text(a, R.id.txt_bankaddress).performClick();
		View picker = popup();
		NumberPicker province = (NumberPicker) picker.findViewById(R.id.location_wheel_province);
		NumberPicker city = (NumberPicker) picker.findViewById(R.id.location_wheel_city);
		assertEquals("北京", province.getDisplayedValues()[province.getValue()]);
		int guangdong = java.util.Arrays.asList(province.getDisplayedValues()).indexOf("广东");
		province.setValue(guangdong);
		// NumberPicker.setValue does not notify the listener, so the test calls it to refill the
		// cities.
		shadowOf(province).getOnValueChangeListener().onValueChange(province, 0, guangdong);
		assertEquals("广州", city.getDisplayedValues()[city.getValue()]);
		// Index 2 of 广东's cities is 深圳.
		city.setValue(2);
		picker.findViewById(R.id.location_btn_confirm).performClick();
		// The label joins province and city with a space.
		assertEquals("广东 深圳", text(a, R.id.txt_bankaddress).getText().toString());

		text(a, R.id.edt_bankaccount).setText("6225880112345678");
		text(a, R.id.edt_subbranch).setText("福田支行");
		submit(a);

		assertTrue(a.isFinishing());
		// A valid submit saves to the server, finishes and returns RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		JSONObject card = card();
		assertEquals("6225880112345678", card.getString("bankAccount"));
		assertEquals("招商银行", card.getString("bankName"));
		assertEquals("广东", card.getString("provName"));
		assertEquals("深圳", card.getString("cityName"));
		assertEquals("福田支行", card.getString("subbranch"));
		// Fields not edited, such as the ID card, keep their values.
		assertEquals("110101199001011234", card.getString("idCard"));
	}

	@Test
	public void bankNameWaitsForTheBankList() throws Exception {
		server.stop();
		Account_ChangeBank a = open();
		text(a, R.id.txt_bankname).performClick();
		// With the server down the bank list never loads, so tapping the name opens no popup.
		assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
	}

	@Test
	public void submitChecksEachFieldInOrder() throws Exception {
		Account_ChangeBank a = open();
		// Each row: field, bad value, good value, expected toast. Each check is only reached once
		// the fields before it are valid, so the order matters.
		String[][] steps = {
				{ "" + R.id.edt_idcard, "11010119900101", "11010119900101123X", "请输入正确的身份证号码,只能输入数字和字母" },
				{ "" + R.id.edt_realname, "李", "李四", "请输入您的真实姓名,姓名由2-8个字组成,只能输入中文" },
				{ "" + R.id.edt_bankaccount, " ", "6222020200007654321", "请输入银行卡号" },
				{ "" + R.id.txt_bankname, "", "中国银行", "请选择开户行名称" },
				{ "" + R.id.txt_bankaddress, "", "上海", "请选择银行所在地区" },
				{ "" + R.id.edt_subbranch, "", "浦东支行", "请输入支行名称" } };
		// Examples: a 14-character ID, a one-character name and a blank account are each refused.
		for (String[] step : steps) {
			TextView field = text(a, Integer.parseInt(step[0]));
			field.setText(step[1]);
			submit(a);
			assertEquals(step[3], ShadowToast.getTextOfLatestToast());
			field.setText(step[2]);
		}
		// Failed submits leave the stored card untouched.
		assertEquals("中国工商银行", card().getString("bankName"));

		submit(a);
		// a region without a city saves the province as the city too
		assertTrue(a.isFinishing());
		assertEquals("上海", card().getString("provName"));
		assertEquals("上海", card().getString("cityName"));
		assertEquals("11010119900101123X", card().getString("idCard"));
		assertEquals("6222020200007654321", card().getString("bankAccount"));
	}

	@Test
	public void backAsksOnlyAfterAnEdit() throws Exception {
		Account_ChangeBank a = open();
		// With nothing changed, back closes at once.
		a.back();
		assertTrue(a.isFinishing());

		a = open();
		text(a, R.id.edt_subbranch).setText("西城支行");
		a.onBackPressed();
		// After an edit, back first asks; confirming closes the page.
		assertFalse(a.isFinishing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.drain();
		assertTrue(a.isFinishing());
	}
}
