package com.syvatix.aphone.baseapp.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.nonghubao.wxapi.WXPayEntryActivity;
import com.syvatix.aphone.testsupport.AppTestSupport;
import com.syvatix.stub.StubServer;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.upomp.lthj.util.PluginHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountRechargeTest {
	// channel cells in the seed's order
	private static final int UNIONPAY = 0, TENPAY = 3, WECHAT = 4;
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
	}

	@After
	public void tearDown() {
		// The setPaid flags are static; reset so they carry into no later test.
		WXAPIFactory.setPaid(false);
		PluginHelper.setPaid(false);
		server.stop();
	}

	private Account_Recharge open() throws Exception {
		Account_Recharge a = Robolectric.buildActivity(Account_Recharge.class).setup().get();
		AppTestSupport.drain();
		return a;
	}

	private static void tap(Activity a, String amount, int cell) throws Exception {
		((EditText) a.findViewById(R.id.account_recharge_edtmoney)).setText(amount);
		GridView grid = (GridView) a.findViewById(R.id.account_recharge_gridview);
		grid.getAdapter().getView(cell, null, grid).findViewById(R.id.account_recharge_item_image).performClick();
		AppTestSupport.drain();
	}

	private static String tip() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private JSONArray payments() {
		return server.state.getJSONArray("payments");
	}

	@Test
	public void weChatRechargeMarkedPaidReturnsStatusAndRaisesBalance() throws Exception {
		Account_Recharge a = open();
		// The default amount and limits are shown as doubles, e.g. 500.0.
		assertEquals("500.0", ((EditText) a.findViewById(R.id.account_recharge_edtmoney)).getText().toString());
		assertEquals("每日充值金额单笔不超过100000.0元，总金额不超过500000.0元。",
				((TextView) a.findViewById(R.id.account_recharge_rule)).getText().toString());
		GridView grid = (GridView) a.findViewById(R.id.account_recharge_gridview);
		// Five channels, in the seed's order.
		assertEquals(5, grid.getAdapter().getCount());
		assertEquals(R.drawable.pay_wxpay, shadowOf(grid.getAdapter().getView(WECHAT, null, grid)
				.findViewById(R.id.account_recharge_item_image).getBackground()).getCreatedFromResId());

		// Makes WXAPIFactory report the payment as made.
		WXAPIFactory.setPaid(true);
		tap(a, "200", WECHAT);
		JSONObject payment = payments().getJSONObject(0);
		assertEquals(200.0, payment.getDoubleValue("amount"), 0.001);
		// WeChat is recorded as channel 6.
		assertEquals(6, payment.getIntValue("channel"));
		server.markPaid(payment.getString("payOrderId"));

		Intent wx = shadowOf(a).getNextStartedActivity();
		assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
		Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup();
		AppTestSupport.drain();

		// Once WXPayEntryActivity runs, recharge finishes with STATUS 1; balance goes 60 + 200 =
		// 260.
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("STATUS", -1));
		assertEquals(260.0, server.account().getDoubleValue("balance"), 0.001);
	}

	@Test
	public void amountOutsideOneTo100000IsRefusedBeforeAnyOrder() throws Exception {
		Account_Recharge a = open();
		tap(a, "0.5", UNIONPAY);
		// Amounts below 1 or above 100000 get a dialog, and no payment order is created.
		assertEquals("每日充值金额单笔不能少于1元,请重新选择充值金额!", tip());
		tap(a, "100000.01", UNIONPAY);
		assertEquals("每日充值金额单笔不超过100000元,请重新选择充值金额!", tip());
		assertEquals(0, payments().size());
		assertFalse(a.isFinishing());
	}

	@Test
	public void unpaidUnionPayAnswerIsReportedAndLeavesBalance() throws Exception {
		Account_Recharge a = open();
		tap(a, "100", UNIONPAY);
		// The UnionPay plugin reports unpaid: the order stays recorded but unpaid, and the balance
		// stays 60.
		assertEquals("支付失败,请尝试重新支付!", tip());
		assertEquals(1, payments().size());
		assertFalse(payments().getJSONObject(0).getBooleanValue("paid"));
		assertFalse(a.isFinishing());
		assertEquals(60.0, server.account().getDoubleValue("balance"), 0.001);
	}

	@Test
	public void tenpayRechargePageRecordsUnpaidAndRaisesBalanceOnlyOncePaid() throws Exception {
		Account_Recharge a = open();
		tap(a, "30", TENPAY);
		Intent cft = shadowOf(a).getNextStartedActivity();
		Account_CFTPay page = Robolectric.buildActivity(Account_CFTPay.class, cft).setup().get();
		WebView web = page.findViewById(R.id.wappay_webview);
		String html = AppTestSupport.page(web);
		// The Tenpay page shows the amount with two decimals.
		assertTrue(html.contains("账户充值 ￥30.00"));
		JSONObject payment = payments().getJSONObject(0);
		assertEquals("recharge", payment.getString("kind"));
		// Tenpay is recorded as channel 4.
		assertEquals(4, payment.getIntValue("channel"));
		assertEquals(30.0, payment.getDoubleValue("amount"), 0.001);

		assertTrue(AppTestSupport.followBack(web, server, html));
		// Returning before payment gives RESULT_CANCELED and leaves the balance alone.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
		assertEquals(60.0, server.account().getDoubleValue("balance"), 0.001);
		server.markPaid(payment.getString("payOrderId"));
		assertTrue(AppTestSupport.followBack(web, server, html));
		assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

		// The page's result is handed back to the recharge activity by hand.
		shadowOf(a).receiveResult(cft, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		AppTestSupport.drain();
		assertTrue(a.isFinishing());
		assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("STATUS", -1));
		// 60 + 30 = 90, and returning makes no second payment order.
		assertEquals(90.0, server.account().getDoubleValue("balance"), 0.001);
		assertEquals(1, payments().size());
	}
}
