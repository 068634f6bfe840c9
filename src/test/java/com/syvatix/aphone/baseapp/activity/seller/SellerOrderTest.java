package com.syvatix.aphone.baseapp.activity.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SellerOrderTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private OrderDetails open(long orderId) throws Exception {
		// The id goes in as a long extra, the type the screen is expected to read.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetails.class).putExtra("orderId", orderId);
		OrderDetails activity = Robolectric.buildActivity(OrderDetails.class, intent).setup().get();
		AppTestSupport.drain();
		return activity;
	}

	private static TextView text(Activity a, int id) {
		return (TextView)a.findViewById(id);
	}

	/** The label a view shows, or "" when it is hidden. */
	private static String shown(Activity a, int id) {
		TextView v = text(a, id);
		return v.getVisibility() == View.VISIBLE ? v.getText().toString() : "";
	}

	private static void click(Dialog dialog, int id) throws Exception {
		dialog.findViewById(id).performClick();
		AppTestSupport.drain();
	}

	/**
	 * This fills both fields and confirms. The dialog is returned so a caller can check whether it
	 * stayed open.
	 */
	private Dialog openConsignment(OrderDetails a, String company, String number) throws Exception {
		a.findViewById(R.id.seller_order_details_btnright).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText)dialog.findViewById(R.id.pop_order_consignment_edtlogisticscompany)).setText(company);
		((EditText)dialog.findViewById(R.id.pop_order_consignment_edtlogisticsnumber)).setText(number);
		click(dialog, R.id.pop_order_consignment_btnconfirm);
		return dialog;
	}

	@Test
	public void shipsWithLogisticsFromTheOrderScreen() throws Exception {
		OrderDetails a = open(9104);
		assertEquals("确认发货", shown(a, R.id.seller_order_details_btnright));

		// The number is padded with spaces, and the server stores it trimmed as "SF123".
		Dialog dialog = openConsignment(a, "顺丰速运", " SF123 ");

		assertFalse(dialog.isShowing());
		JSONObject order = server.order(9104);
		// Shipping sets status 2. The left button then reminds about receiving and the right one
		// hides.
		assertEquals(2, order.getIntValue("status"));
		assertEquals("顺丰速运", order.getString("logisticsCompany"));
		assertEquals("SF123", order.getString("logisticsNo"));
		assertEquals("提醒收货", shown(a, R.id.seller_order_details_btnleft));
		assertEquals("", shown(a, R.id.seller_order_details_btnright));
	}

	@Test
	public void acceptsARefund() throws Exception {
		OrderDetails a = open(9108);
		a.findViewById(R.id.seller_order_details_btnright).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("买错了，不想要了", ((TextView)dialog.findViewById(R.id.pop_order_refundapply_txtreason)).getText().toString());

		click(dialog, R.id.pop_order_refundapply_btnconfirm);

		// Accepting a refund sets 12 and rejecting one sets 15. Passing a return sets 13 and
		// rejecting one sets 16.
		assertEquals(12, server.order(9108).getIntValue("status"));
		assertEquals("", shown(a, R.id.seller_order_details_btnright));
	}

	@Test
	public void changesTheAmountAndReturnsIt() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Order_ChangeAmount.class).putExtra("productOrderId", 9101L);
		Order_ChangeAmount a = Robolectric.buildActivity(Order_ChangeAmount.class, intent).setup().get();
		AppTestSupport.drain();
		assertEquals(View.VISIBLE, a.findViewById(R.id.order_change_amount_header_boxfreight).getVisibility());
		EditText freight = (EditText)a.findViewById(R.id.order_change_amount_header_edtfreightamount);
		TextView total = text(a, R.id.order_change_amount_header_txttotalamount);
		assertEquals("8.00", freight.getText().toString());
		// Goods come to 41.00 plus 8.00 freight, so freight 12.5 makes 53.50.
		assertEquals("49.00", total.getText().toString());

		freight.setText("12.5");
		assertEquals("53.50", total.getText().toString());
		// A freight of "." does not parse, so the total keeps its last value.
		freight.setText(".");
		assertEquals("53.50", total.getText().toString());
		// The valid freight is restored so the submit sends 12.5.
		freight.setText("12.5");

		a.findViewById(R.id.order_change_amount_btnsubmit).performClick();
		AppTestSupport.drain();

		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		Intent result = shadowOf(a).getResultIntent();
		// A delta of 0 means an exact match.
		assertEquals(12.5, result.getDoubleExtra("freightAmount", 0), 0);
		assertEquals("53.50", result.getCharSequenceExtra("totalAmount").toString());
		JSONArray amounts = JSON.parseArray(result.getStringExtra("amountInfo"));
		// There is one entry per product. Product 101 is set to 30.0.
		assertEquals(2, amounts.size());
		assertEquals(101L, amounts.getJSONObject(0).getLongValue("productId"));
		assertEquals(30.0, amounts.getJSONObject(0).getDoubleValue("amount"), 0);
		JSONObject order = server.order(9101);
		assertEquals(12.5, order.getDoubleValue("freightAmount"), 0);
		assertEquals(53.5, order.getDoubleValue("totalAmount"), 0);
	}

	@Test
	public void amountChangeHidesFreightWithoutLogisticsAndShowsAServerRefusal() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Order_ChangeAmount.class).putExtra("productOrderId", 9103L);
		Order_ChangeAmount a = Robolectric.buildActivity(Order_ChangeAmount.class, intent).setup().get();
		AppTestSupport.drain();
		// Order 9103 has no freight box.
		assertEquals(View.GONE, a.findViewById(R.id.order_change_amount_header_boxfreight).getVisibility());

		a.findViewById(R.id.order_change_amount_btnsubmit).performClick();
		AppTestSupport.drain();

		// On refusal the screen stays open and shows the server's message in a dialog.
		assertFalse(a.isFinishing());
		assertEquals("订单已付款，不能修改金额", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void statusDecidesTheButtons() throws Exception {
		// Each row lists the order, then the left button, the right button and the right text,
		// with "" meaning hidden.
		Object[][] table = {
			// orderId, btnLeft, btnRight, txtRight ("" = hidden)
			{9101L, "提醒付款", "", "等待买家付款"},
			{9102L, "", "", "付款处理中"},
			{9103L, "", "确认发货", ""},
			{9105L, "提醒收货", "", "等待买家确认"},
			{9106L, "提醒评论", "", "等待买家评论"},
			{9107L, "", "", "已评论"},
			{9108L, "", "查看申请", ""},
			{9109L, "", "查看申请", ""},
		};
		for (Object[] row : table) {
			OrderDetails a = open((Long)row[0]);
			String at = "order " + row[0];
			assertEquals(at, row[1], shown(a, R.id.seller_order_details_btnleft));
			assertEquals(at, row[2], shown(a, R.id.seller_order_details_btnright));
			assertEquals(at, row[3], shown(a, R.id.seller_order_details_txtright));
		}
	}

	@Test
	public void remindersReachTheServerAndTheStatusStays() throws Exception {
		// ids and kinds are paired by index.
		long[] ids = {9101, 9105, 9106};
		String[] kinds = {"pay", "receiving", "comment"};
		for (int i = 0; i < ids.length; i++) {
			OrderDetails a = open(ids[i]);
			a.findViewById(R.id.seller_order_details_btnleft).performClick();
			AppTestSupport.drain();
			JSONObject order = server.order(ids[i]);
			// A fresh server has no earlier reminders, so this one is at index 0.
			assertEquals(kinds[i], order.getJSONArray("reminders").getString(0));
			// The reminder leaves the order as it is, so the button still offers a reminder.
			assertTrue(shown(a, R.id.seller_order_details_btnleft).startsWith("提醒"));
		}
	}

	@Test
	public void shippingAsksWithoutDeliveryAndTakesBothLogisticsOrNeither() throws Exception {
		// Order 9103 is confirmed through a plain dialog and ships with an empty logisticsNo.
		OrderDetails c = open(9103);
		c.findViewById(R.id.seller_order_details_btnright).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(c.getString(R.string.order_list_waitdelivery_message), shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.drain();
		assertEquals(2, server.order(9103).getIntValue("status"));
		assertEquals("", server.order(9103).getString("logisticsNo"));

		OrderDetails a = open(9104);
		// Each pair is company, number and the expected error. Either field alone keeps the dialog
		// open, leaves status 1 and shows the error.
		String[][] halves = {{"顺丰速运", "", "请填写快递单号"}, {"", "SF123", "请填写物流公司名称"}};
		for (String[] half : halves) {
			Dialog dialog = openConsignment(a, half[0], half[1]);
			assertTrue(dialog.isShowing());
			assertEquals(half[2], ((TextView)dialog.findViewById(R.id.pop_order_consignment_txterror)).getText().toString());
			assertEquals(1, server.order(9104).getIntValue("status"));
			click(dialog, R.id.pop_order_consignment_btncancel);
			assertFalse(dialog.isShowing());
		}

		// Both fields empty is accepted and ships the order with empty logistics.
		openConsignment(a, "", "");
		assertEquals(2, server.order(9104).getIntValue("status"));
		assertEquals("", server.order(9104).getString("logisticsCompany"));
	}

	@Test
	public void requestDialogsRejectOrOnlyClose() throws Exception {
		OrderDetails a = open(9109);
		a.findViewById(R.id.seller_order_details_btnright).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("大米受潮发霉", ((TextView)dialog.findViewById(R.id.pop_order_returnapply_txtreason)).getText().toString());
		click(dialog, R.id.pop_order_returnapply_btnpass);
		assertFalse(dialog.isShowing());
		assertEquals(13, server.order(9109).getIntValue("status"));

		// The right button is still there after passing, and cancel in this dialog sets 16.
		a.findViewById(R.id.seller_order_details_btnright).performClick();
		click(ShadowDialog.getLatestDialog(), R.id.pop_order_returnapply_btncancel);
		assertEquals(16, server.order(9109).getIntValue("status"));
		assertEquals("已拒绝退货", shown(a, R.id.seller_order_details_txtstatus));

		OrderDetails b = open(9108);
		b.findViewById(R.id.seller_order_details_btnright).performClick();
		// Cancel in the refund dialog also changes the status, to 15, and hides the right button.
		click(ShadowDialog.getLatestDialog(), R.id.pop_order_refundapply_btncancel);
		assertEquals(15, server.order(9108).getIntValue("status"));
		assertEquals("", shown(b, R.id.seller_order_details_btnright));
	}
}
