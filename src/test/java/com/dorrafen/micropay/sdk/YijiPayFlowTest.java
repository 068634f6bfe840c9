package com.dorrafen.micropay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorrafen.bankcard.BankInfoPage;
import com.dorrafen.bankcard.CardDetailPage;
import com.dorrafen.bankcard.CardNumberPage;
import com.dorrafen.bankcard.PayResultPage;
import com.dorrafen.bankcard.SmsPayPage;
import com.dorrafen.bankcard.SmsVerifyPage;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.testsupport.AppTestSupport;
import com.syvatix.stub.GatewayRoutes;
import com.syvatix.stub.StubServer;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YijiPayFlowTest {
	private StubServer server;
	private JSONObject order;
	private String payOrderId;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		// Takes the first order with status 0; paying it sets status 1.
		for (int i = 0; order == null; i++) {
			if (server.orders().getJSONObject(i).getIntValue("status") == 0) {
				order = server.orders().getJSONObject(i);
			}
		}
		payOrderId = server.recordPayment("order", 3, order.getDoubleValue("totalAmount"),
				order.getString("productOrderId")).getString("payOrderId");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Runs the SDK's gateway requests and the main looper until neither has work. */
	private static void later(int seconds) throws Exception {
		// Advances the main looper's clock so the SDK's delayed polls fire.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		AppTestSupport.drain();
	}

	private YijiPayActivity startPay() throws Exception {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		YiJiPayPlugin.startPay(caller, 7, "p1", "p1", payOrderId, "key", "1");
		// The plugin starts YijiPayActivity for result; the test builds it from that intent.
		Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
		YijiPayActivity activity = Robolectric.buildActivity(YijiPayActivity.class, intent).setup().get();
		AppTestSupport.drain();
		return activity;
	}

	private static View view(YijiPayActivity activity, int id) {
		return activity.getCurrentPage().findViewById(id);
	}

	private static void type(YijiPayActivity activity, int id, String text) {
		((EditText) view(activity, id)).setText(text);
	}

	private static void submit(YijiPayActivity activity) throws Exception {
		view(activity, R.string.upomp_lthj_merchantXml_ReadError_prompt).performClick();
		AppTestSupport.drain();
	}

	@Test
	public void newCardPaysWhenTheBankSettles() throws Exception {
		YijiPayActivity activity = startPay();
		assertTrue(activity.getCurrentPage() instanceof CardNumberPage);
		view(activity, R.string.upomp_lthj_confirm_pay).performClick();
		AppTestSupport.drain();
		// The bank logo is cached as icbc.png and shown on the page.
		assertTrue(new File(activity.getCacheDir(), "icbc.png").exists()
				&& ((ImageView) view(activity, R.string.upomp_lthj_pay_success)).getDrawable() != null);
		view(activity, R.string.upomp_lthj_merchantId_Empty_prompt).performClick();
		type(activity, R.string.upomp_lthj_backpage, "6222021234567890123");
		submit(activity);
		assertTrue(activity.getCurrentPage() instanceof CardDetailPage);
		type(activity, R.string.upomp_lthj_mobile_mac_hint, "张三");
		type(activity, R.string.upomp_lthj_please_get_mac, "13812345678");
		type(activity, R.string.upomp_lthj_get_mac, "110101199001011234");
		submit(activity);
		assertTrue(activity.getCurrentPage() instanceof SmsPayPage);
		// The mobile number is shown masked, middle four digits hidden.
		assertTrue(((TextView) view(activity, R.string.upomp_lthj_merchantId_Length_prompt)).getText().toString()
				.contains("138****5678"));
		// The SMS code is read from the server, keyed by "YJ" plus the pay order id.
		type(activity, R.string.upomp_lthj_merchantName_Empty_prompt, GatewayRoutes.sentCode(server, "YJ" + payOrderId));
		type(activity, R.string.upomp_lthj_merchantOrderAmt_Digits_prompt, "123456");
		type(activity, R.string.upomp_lthj_quick_bind_prompt, "123456");
		submit(activity);
		// Without settlement the page stays on SmsPayPage.
		assertTrue(activity.getCurrentPage() instanceof SmsPayPage);

		assertTrue(GatewayRoutes.settle(server, payOrderId));
		later(5);
		// Once the bank settles, the next poll shows the result with code 200 and the order paid;
		// the activity closes within another 5 seconds.
		assertTrue(activity.getCurrentPage() instanceof PayResultPage);
		assertEquals(200, shadowOf(activity).getResultCode());
		assertEquals(1, order.getIntValue("status"));
		later(5);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void boundCardStaysProcessingWhenPollingRunsOut() throws Exception {
		GatewayRoutes.bindCard(server, "1", "6222021234567890123", "13812345678", "654321");
		YijiPayActivity activity = startPay();
		// A bound card skips card entry; only its last four digits show.
		assertTrue(activity.getCurrentPage() instanceof BankInfoPage);
		assertEquals("**0123", ((TextView) view(activity, R.string.upomp_lthj_backpage)).getText().toString());
		submit(activity);
		assertTrue(activity.getCurrentPage() instanceof SmsVerifyPage);
		// The payment password is masked.
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
				((EditText) view(activity, R.string.upomp_lthj_merchantOrderAmt_Digits_prompt)).getInputType());
		type(activity, R.string.upomp_lthj_merchantName_Empty_prompt, GatewayRoutes.sentCode(server, "YJ" + payOrderId));
		type(activity, R.string.upomp_lthj_merchantOrderAmt_Digits_prompt, "654321");
		submit(activity);

		// Polling keeps the verify page for 40 seconds; by 45 it gives up with result 201 and the
		// order still unpaid.
		for (int i = 0; i < 8; i++) {
			later(5);
			assertTrue(activity.getCurrentPage() instanceof SmsVerifyPage);
		}
		later(5);
		assertTrue(activity.getCurrentPage() instanceof PayResultPage);
		assertEquals(201, shadowOf(activity).getResultCode());
		assertEquals(0, order.getIntValue("status"));
	}
}
