package com.syvatix.aphone.baseapp.activity.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.account.Account_WapPay;
import com.syvatix.aphone.baseapp.activity.buyer.Order_Share;
import com.syvatix.aphone.baseapp.dao.shoppingcart.Settlement;
import com.syvatix.aphone.nonghubao.wxapi.WXPayEntryActivity;
import com.syvatix.aphone.testsupport.AppTestSupport;
import com.syvatix.stub.StubServer;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettlementPayTest {
	private StubServer server;
	private ShoppingCart_GoPay goPay;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
	}

	@After
	public void tearDown() {
		// These paid flags are static, so a test that sets them would carry them into the next one
		// without this reset.
		PayTask.setPaid(false);
		WXAPIFactory.setPaid(false);
		server.stop();
	}

	private String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private String text(android.app.Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** Orders for the given cart lines, made the way the settlement screen makes them. */
	private String orders(String products) {
		// The item is the comma-separated list of new order ids, the same form the settlement
		// screen passes on.
		return (String) Settlement.getInstance().orderBatchConfirm(11, products).item;
	}

	private void openGoPay(String productOrderIds) throws Exception {
		Intent intent = new Intent().putExtra("productOrderIds", productOrderIds);
		goPay = Robolectric.buildActivity(ShoppingCart_GoPay.class, intent).setup().get();
		AppTestSupport.drain();
	}

	private void checkOrder(int group) {
		ExpandableListView list = goPay.findViewById(R.id.elv_shoppingcart_gopay);
		// A fresh group view is inflated and its box clicked. This toggles that order's checked
		// state; the row on screen is not redrawn.
		list.getExpandableListAdapter().getGroupView(group, true, null, list).findViewById(R.id.check_seller).performClick();
	}

	/** Taps a pay channel and redraws the grid, as the screen does. */
	private void chooseChannel(int position) {
		GridView grid = goPay.findViewById(R.id.gv_paytype);
		// No view is passed, and the id is the position.
		grid.performItemClick(null, position, position);
		grid.getAdapter().getView(position, null, grid);
	}

	private Intent nextStarted() {
		return shadowOf(goPay).getNextStartedActivity();
	}

	@Test
	public void settlementConfirmsOrdersAndOpensPay() throws Exception {
		Intent intent = new Intent().putExtra("shoppingCartIds", "1,2,3");
		ShoppingCart_Settlement settlement = Robolectric.buildActivity(ShoppingCart_Settlement.class, intent).setup().get();
		AppTestSupport.drain();
		assertEquals("收货人：李买家", text(settlement, R.id.settlement_txtconsigneename));
		assertEquals("￥150.00", text(settlement, R.id.settlement_txttotalamount));
		ExpandableListView list = settlement.findViewById(R.id.settlement_elvproducts);
		// Seller and product names come top to bottom, joined by " | ".
		assertEquals("绿源农场 | 有机大米 | 山里人家 | 土鸡蛋 | 笋干", AppTestSupport.rows(list, R.id.txt_sellername, R.id.txt_productname));
		View eggs = list.getExpandableListAdapter().getChildView(1, 0, false, null, list);
		assertTrue(text(eggs, R.id.txt_freight).startsWith("自提：山里人家自提点"));

		settlement.findViewById(R.id.settlement_btnsubmit).performClick();
		AppTestSupport.drain();
		Intent pay = shadowOf(settlement).getNextStartedActivity();
		assertEquals(ShoppingCart_GoPay.class.getName(), pay.getComponent().getClassName());
		String[] ids = pay.getStringExtra("productOrderIds").split(",");
		// Two sellers give two orders.
		assertEquals(2, ids.length);
		assertEquals(110.0, server.order(Long.parseLong(ids[0])).getDoubleValue("totalAmount"), 0.001);
		assertEquals(1, server.state.getJSONObject("cart").getJSONArray("cartLines").size());
		// The settlement screen closes once the pay screen is started.
		assertTrue(settlement.isFinishing());
	}

	@Test
	public void settlementRefusesProductsOutsideTheSalesArea() throws Exception {
		com.syvatix.aphone.baseapp.dao.shoppingcart.ShoppingCart.getInstance().addCart(5, 1);
		Intent intent = new Intent().putExtra("shoppingCartIds", "1,5");
		ShoppingCart_Settlement settlement = Robolectric.buildActivity(ShoppingCart_Settlement.class, intent).setup().get();
		AppTestSupport.drain();
		assertEquals("￥125.00", text(settlement, R.id.settlement_txttotalamount));
		settlement.findViewById(R.id.settlement_btnsubmit).performClick();
		AppTestSupport.drain();
		assertEquals("高山土豆 不在销售区域内", ShadowToast.getTextOfLatestToast());
		// The refusal starts no screen.
		assertEquals(null, shadowOf(settlement).getNextStartedActivity());
	}

	@Test
	public void totalAndShortfallFollowCheckedOrders() throws Exception {
		openGoPay(orders("[{\"sellerId\":2,\"products\":[{\"shoppingCartId\":1,\"quantity\":4}]},"
				+ "{\"sellerId\":4,\"products\":[{\"shoppingCartId\":2,\"quantity\":3},{\"shoppingCartId\":3,\"quantity\":1}]}]"));
		View foot = goPay.findViewById(R.id.btn_pay).getRootView();
		assertEquals("绿源农场 | 有机大米 | 山里人家 | 土鸡蛋 | 笋干", AppTestSupport.rows(goPay.findViewById(R.id.elv_shoppingcart_gopay), R.id.gopay_sellername, R.id.txt_productname));
		assertEquals("￥150.00", text(foot, R.id.txt_totalamount));
		// The shortfall is balance minus total: -90.00 against 150.00 means a balance of 60, and
		// paying the 40.00 order later leaves 20.
		assertEquals("￥-90.00", text(foot, R.id.txt_balancenotenough));
		// Five pay channels are offered.
		assertEquals(5, ((GridView) goPay.findViewById(R.id.gv_paytype)).getAdapter().getCount());

		// a refresh totals every order again, and every box shows it checked
		ExpandableListView list = goPay.findViewById(R.id.elv_shoppingcart_gopay);
		// This clicks the box in the row on screen, which the refresh below then overrides.
		list.getChildAt(0).findViewById(R.id.check_seller).performClick();
		goPay.findViewById(R.id.btn_refresh).performClick();
		AppTestSupport.drain();
		assertEquals("绿源农场 | 山里人家", AppTestSupport.rows(list, R.id.gopay_sellername));
		assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.check_seller)).isChecked());

		checkOrder(0);
		// With order 0 unchecked, only the 40.00 order counts, and it is within the balance.
		assertEquals("￥40.00", text(foot, R.id.txt_totalamount));
		assertFalse(goPay.findViewById(R.id.box_balancenotenough).isShown());
		checkOrder(1);
		goPay.findViewById(R.id.btn_pay).performClick();
		// With nothing checked, paying is refused with a toast.
		assertEquals("请选择要购买的订单再付款", ShadowToast.getTextOfLatestToast());
		checkOrder(0);
		checkOrder(1);
		assertEquals("￥150.00", text(foot, R.id.txt_totalamount));
		assertEquals("￥-90.00", text(foot, R.id.txt_balancenotenough));

		// with a channel chosen, the balance pays once it covers the checked orders
		chooseChannel(1);
		// This unchecks order 0 again, so the checked 40.00 fits the balance even with a channel
		// chosen.
		checkOrder(0);
		goPay.findViewById(R.id.btn_pay).performClick();
		AppTestSupport.drain();
		assertEquals(Order_Share.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals(20.0, server.account().getDoubleValue("balance"), 0.001);
	}

	@Test
	public void balancePayPaysOrdersAndOpensShare() throws Exception {
		String ids = orders("[{\"sellerId\":4,\"products\":[{\"shoppingCartId\":2,\"quantity\":3},{\"shoppingCartId\":3,\"quantity\":1}]}]");
		openGoPay(ids);
		assertFalse(goPay.findViewById(R.id.box_balancenotenough).isShown());
		goPay.findViewById(R.id.btn_pay).performClick();
		AppTestSupport.drain();
		Intent share = nextStarted();
		assertEquals(Order_Share.class.getName(), share.getComponent().getClassName());
		assertEquals(ids, share.getStringExtra("orderId"));
		assertEquals(1, server.order(Long.parseLong(ids)).getIntValue("status"));
		assertEquals(20.0, server.account().getDoubleValue("balance"), 0.001);
	}

	@Test
	public void alipayUnpaidSaysFailed() throws Exception {
		String ids = orders("[{\"sellerId\":2,\"products\":[{\"shoppingCartId\":1,\"quantity\":4}]}]");
		openGoPay(ids);
		chooseChannel(1);
		goPay.findViewById(R.id.btn_pay).performClick();
		AppTestSupport.drain();
		JSONObject payment = server.state.getJSONArray("payments").getJSONObject(0);
		// Grid position 1 sends channel 2 in these tests, position 3 sends 4 and position 4 sends
		// 6.
		assertEquals(2, payment.getIntValue("channel"));
		assertEquals(50.0, payment.getDoubleValue("amount"), 0.001);
		assertEquals("支付失败,请尝试重新支付!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(null, nextStarted());
		// Alipay says paid but the server's check does not: still no share page.
		PayTask.setPaid(true);
		// The first failure's dialog is cleared, so the check below can only see one from the
		// second attempt.
		ShadowAlertDialog.reset();
		goPay.findViewById(R.id.btn_pay).performClick();
		AppTestSupport.drain();
		assertEquals("支付失败,请尝试重新支付!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(null, nextStarted());
	}

	@Test
	public void wechatPaidByTestIsCheckedAndOpensShare() throws Exception {
		WXAPIFactory.setPaid(true);
		String ids = orders("[{\"sellerId\":2,\"products\":[{\"shoppingCartId\":1,\"quantity\":4}]}]");
		openGoPay(ids);
		chooseChannel(4);
		goPay.findViewById(R.id.btn_pay).performClick();
		AppTestSupport.drain();
		JSONObject payment = server.state.getJSONArray("payments").getJSONObject(0);
		assertEquals(6, payment.getIntValue("channel"));
		// The payment is marked paid before the entry activity runs, so its server check finds it
		// paid.
		server.markPaid(payment.getString("payOrderId"));

		Intent wx = nextStarted();
		assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
		// The entry activity runs with the intent the pay screen started, and its check opens the
		// share page.
		Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup();
		AppTestSupport.drain();
		Intent share = nextStarted();
		assertEquals(Order_Share.class.getName(), share.getComponent().getClassName());
		assertEquals(1, server.order(Long.parseLong(ids)).getIntValue("status"));
	}

	@Test
	public void tenpayPaidByTestReturnsToCheckAndOpensShare() throws Exception {
		String ids = orders("[{\"sellerId\":2,\"products\":[{\"shoppingCartId\":1,\"quantity\":4}]}]");
		openGoPay(ids);
		chooseChannel(3);
		goPay.findViewById(R.id.btn_pay).performClick();
		Intent wap = nextStarted();
		Account_WapPay page = Robolectric.buildActivity(Account_WapPay.class, wap).setup().get();
		WebView web = page.findViewById(R.id.wappay_webview);
		// The test is the browser: it opens the page, then follows its link back once paid.
		String html = AppTestSupport.page(web);
		assertTrue(html.contains("￥50.00"));
		JSONObject payment = server.state.getJSONArray("payments").getJSONObject(0);
		assertEquals(4, payment.getIntValue("channel"));
		server.markPaid(payment.getString("payOrderId"));
		assertTrue(AppTestSupport.followBack(web, server, html));
		assertTrue(page.isFinishing());
		// The pay screen gets the web page's own result code and intent, as if it had come back
		// from it.
		shadowOf(goPay).receiveResult(wap, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		AppTestSupport.drain();
		assertEquals(Order_Share.class.getName(), nextStarted().getComponent().getClassName());
	}
}
