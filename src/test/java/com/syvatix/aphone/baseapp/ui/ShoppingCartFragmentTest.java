package com.syvatix.aphone.baseapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.MainActivity;
import com.syvatix.aphone.baseapp.activity.shoppingcart.FailureProducts_List;
import com.syvatix.aphone.baseapp.activity.shoppingcart.ShoppingCart_Settlement;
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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartFragmentTest {
	private StubServer server;
	private MainActivity main;
	private ExpandableListView list;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		// Stores FIRST false before every test, so each run starts from the same launch flag.
		RuntimeEnvironment.getApplication().getSharedPreferences("isFirst.ini", Context.MODE_PRIVATE).edit()
				.putBoolean("FIRST", false).commit();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * The pending transaction is run so the cart fragment is attached, then drain lets its request
	 * answer; the list is looked up only after that.
	 */
	private void openCart() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.menu_shoppingcart).performClick();
		main.getFragmentManager().executePendingTransactions();
		AppTestSupport.drain();
		list = main.findViewById(R.id.elv_shoppingcart);
	}

	private String text(int id) {
		// the totals bar first: the product rows hold views with the same ids
		View view = ((View) main.findViewById(R.id.check_all).getParent()).findViewById(id);
		return ((TextView) (view != null ? view : main.findViewById(id))).getText().toString();
	}

	/**
	 * Builds a fresh row with no recycled view. The row is not attached to the list, so fetch it
	 * again to see later changes.
	 */
	private View child(int group, int child) {
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		return adapter.getChildView(group, child, child == adapter.getChildrenCount(group) - 1, null, list);
	}

	/**
	 * Gives -1 once the line is deleted.
	 */
	private int quantity(long shoppingCartId) {
		JSONArray lines = server.state.getJSONObject("cart").getJSONArray("cartLines");
		for (int i = 0; i < lines.size(); i++) {
			if (lines.getJSONObject(i).getLongValue("shoppingCartId") == shoppingCartId) {
				return lines.getJSONObject(i).getIntValue("quantity");
			}
		}
		return -1;
	}

	@Test
	public void loadsChecksAndSettles() throws Exception {
		openCart();
		assertEquals("购物车(3)", text(R.id.txt_title));
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		assertEquals("无效商品(1)", text(R.id.txt_failureproduct));
		// Group rows and their product rows, in display order.
		assertEquals("绿源农场 | 有机大米 | 山里人家 | 土鸡蛋 | 笋干", AppTestSupport.rows(list, R.id.txt_sellername, R.id.txt_productname));

		// With nothing checked, settling only shows a toast and starts no screen.
		main.findViewById(R.id.box_settlement).performClick();
		assertEquals("请先选择要购买的商品", ShadowToast.getTextOfLatestToast());

		// The seller box checks both of that seller's lines: (2) lines, ￥40.00 = 30 + 10, and
		// settlement gets their shoppingCartIds "2,3".
		list.getExpandableListAdapter().getGroupView(1, true, null, list).findViewById(R.id.check_seller).performClick();
		assertEquals("(2)", text(R.id.txt_totalquantity));
		assertEquals("￥40.00", text(R.id.txt_totalamount));
		main.findViewById(R.id.box_settlement).performClick();
		Intent settle = shadowOf(main).getNextStartedActivity();
		assertEquals(ShoppingCart_Settlement.class.getName(), settle.getComponent().getClassName());
		assertEquals("2,3", settle.getStringExtra("shoppingCartIds"));
	}

	@Test
	public void checkRulesKeepTotalAndCheckAll() throws Exception {
		openCart();
		CheckBox all = main.findViewById(R.id.check_all);
		all.performClick();
		// The bar counts checked lines (3), not units.
		assertEquals("(3)", text(R.id.txt_totalquantity));
		assertEquals("￥140.00", text(R.id.txt_totalamount));

		// unchecking one product unchecks its seller and "all", and leaves the other two lines
		child(1, 0).findViewById(R.id.check_product).performClick();
		assertFalse(all.isChecked());
		assertEquals("(2)", text(R.id.txt_totalquantity));
		assertEquals("￥110.00", text(R.id.txt_totalamount));
		CheckBox seller = list.getExpandableListAdapter().getGroupView(1, true, null, list).findViewById(R.id.check_seller);
		assertFalse(seller.isChecked());

		// checking it again completes the seller and "all"
		child(1, 0).findViewById(R.id.check_product).performClick();
		assertTrue(all.isChecked());
		assertEquals("￥140.00", text(R.id.txt_totalamount));

		all.performClick();
		assertEquals("(0)", text(R.id.txt_totalquantity));
		assertEquals("￥0.00", text(R.id.txt_totalamount));
	}

	@Test
	public void editModeQuantitiesAndDelete() throws Exception {
		openCart();
		main.findViewById(R.id.txt_edit).performClick();
		assertEquals("完成", text(R.id.txt_edit));

		child(1, 0).findViewById(R.id.img_plus).performClick();
		AppTestSupport.drain();
		assertEquals(4, quantity(2));
		assertEquals("4", ((TextView) child(1, 0).findViewById(R.id.txt_editquantity)).getText().toString());
		// minus at 1 sends nothing (no request, so no progress dialog either)
		Object before = ShadowAlertDialog.getLatestAlertDialog();
		child(1, 1).findViewById(R.id.img_minus).performClick();
		AppTestSupport.drain();
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(1, quantity(3));

		// the quantity dialog: above inventory (5) is refused, an empty field means 1
		View row = child(1, 0);
		row.findViewById(R.id.txt_editquantity).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edt_count)).setText("6");
		dialog.findViewById(R.id.btn_submit).performClick();
		AppTestSupport.drain();
		assertEquals("购买数量不能超过库存数量", ShadowToast.getTextOfLatestToast());
		assertEquals(4, quantity(2));
		row.findViewById(R.id.txt_editquantity).performClick();
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edt_count)).setText("");
		dialog.findViewById(R.id.btn_submit).performClick();
		AppTestSupport.drain();
		assertEquals(1, quantity(2));

		main.findViewById(R.id.txt_delete).performClick();
		assertEquals("请先选择要删除的商品", ShadowToast.getTextOfLatestToast());
		child(0, 0).findViewById(R.id.check_product).performClick();
		main.findViewById(R.id.txt_delete).performClick();
		AppTestSupport.drain();
		assertEquals(-1, quantity(1));
		assertEquals("购物车(2)", text(R.id.txt_title));
	}

	@Test
	public void invalidProductsAreClearedAndCartReloads() throws Exception {
		openCart();
		main.findViewById(R.id.box_failureproduct).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(FailureProducts_List.class.getName(), intent.getComponent().getClassName());

		FailureProducts_List failures = Robolectric.buildActivity(FailureProducts_List.class, intent).setup().get();
		AppTestSupport.drain();
		assertEquals(1, ((android.widget.ListView) failures.findViewById(R.id.failureproducts_lvproducts)).getAdapter().getCount());
		failures.findViewById(R.id.failureproducts_btnclear).performClick();
		AppTestSupport.drain();
		assertTrue(failures.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(failures).getResultCode());
		// Clearing the one invalid line leaves the 3 valid ones.
		assertEquals(3, server.state.getJSONObject("cart").getJSONArray("cartLines").size());

		// The footer is the invalid-products row. Handing RESULT_OK back makes the cart reload,
		// and the footer goes.
		assertEquals(1, list.getFooterViewsCount());
		shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
		AppTestSupport.drain();
		assertEquals(0, list.getFooterViewsCount());
	}

	@Test
	public void emptyCartLinksToCircleMarket() throws Exception {
		// Emptied before openCart, so the first load already sees no lines.
		server.state.getJSONObject("cart").getJSONArray("cartLines").clear();
		openCart();
		assertTrue(main.findViewById(R.id.box_empty).isShown());
		assertEquals("购物车(0)", text(R.id.txt_title));
		main.findViewById(R.id.txt_tocirclemarket).performClick();
		main.getFragmentManager().executePendingTransactions();
		assertTrue(main.getFragmentManager().findFragmentById(R.id.content_frame) instanceof CircleMarketFragment);
	}
}
