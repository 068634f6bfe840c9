package com.syvatix.aphone.baseapp.activity.circlemarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.buyer.OrderDetails;
import com.syvatix.aphone.baseapp.activity.circlefriend.Circle_Select_Common;
import com.syvatix.aphone.baseapp.activity.dynamic.DetailsIndex;
import com.syvatix.aphone.baseapp.activity.dynamic.Details_Index;
import com.syvatix.aphone.baseapp.activity.seller.OpenEnterpriseSeller;
import com.syvatix.aphone.baseapp.activity.seller.SellerIndex;
import com.syvatix.aphone.baseapp.activity.seller.SellerRenew;
import com.syvatix.aphone.baseapp.activity.shop.ShopDetails;
import com.syvatix.aphone.baseapp.activity.user.CertResult;
import com.syvatix.aphone.baseapp.customview.PullDownView;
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
public class NoticeListTest {
	private StubServer server;
	private JSONObject notice;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		// This is the server's live state. addNotice and put on it change what the screen's next
		// request returns.
		notice = server.state.getJSONObject("notice");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private NoticeList open(int noticeType) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeList.class).putExtra("noticeType", noticeType);
		NoticeList a = Robolectric.buildActivity(NoticeList.class, intent).setup().get();
		AppTestSupport.drain();
		return a;
	}

	private static ListView list(Activity a) {
		return ((PullDownView) a.findViewById(R.id.notice_list_pdvnotice)).getListView();
	}

	/** Rows shown, as their content text, top first. */
	private static String rows(Activity a) {
		ListView l = list(a);
		StringBuilder s = new StringBuilder();
		// The adapter count includes the list's footer, so the loop stops before it to read only
		// notices.
		for (int i = 0; i < l.getAdapter().getCount() - l.getFooterViewsCount(); i++) {
			View row = l.getAdapter().getView(i, null, l);
			s.append(((TextView) row.findViewById(R.id.notice_item_txtcontent)).getText()).append('|');
		}
		return s.toString();
	}

	/** A finger drag on the list from one height to another. */
	private static void drag(Activity a, float fromY, float toY) throws Exception {
		ListView l = list(a);
		// All events share this down time. Moves are 10 ms apart and the up comes 20 ms after the
		// last move.
		long t = SystemClock.uptimeMillis();
		l.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten even steps, so 300 to 20 moves by 28 each. In these tests upward drags load more
			// and downward drags refresh.
			l.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 20, fromY + (toY - fromY) * i / 10, 0));
		}
		l.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 20, toY, 0));
		AppTestSupport.drain();
	}

	/**
	 * The id names the notice: 408 gives template "n408", title "t408" and a contentUrl ending in
	 * "/n408". With empty params the row shows the template, as "n408" below.
	 */
	private void addNotice(long id, int noticeType, int type) {
		notice.getJSONArray("notices").add(JSON.parseObject("{\"id\":" + id + ",\"noticeType\":" + noticeType + ",\"type\":" + type
				+ ",\"objectId\":77,\"userId\":88,\"createTime\":\"2026-12-20 10:00\",\"template\":\"n" + id + "\",\"params\":{},"
				+ "\"upyunPhotoUrl\":\"\",\"title\":\"t" + id + "\",\"contentUrl\":\"http://localhost/n" + id + "\",\"imgUrlAndroid\":\"\",\"imgUrlAndroid1\":\"\"}"));
	}

	@Test
	public void loadsPagesMoreAndRefreshes() throws Exception {
		NoticeList a = open(3);
		assertEquals("社交相关", ((TextView) a.findViewById(R.id.notice_list_txttitle)).getText().toString());
		assertEquals("暂无社交相关的消息", ((TextView) a.findViewById(R.id.notice_list_txtempty)).getText().toString());
		assertEquals("周八 已同意您的圈友请求|王五 应邀分享了 小米|赵六 请求加您为圈友|孙七 请求认证好友|李四 请求加您为圈友|", rows(a));

		drag(a, 300, 20);
		assertTrue(rows(a).endsWith("李四 请求加您为圈友|王五 赞了您的动态|王五 关注了您|"));

		// the server said no more: a new older notice is not fetched by pulling up again
		addNotice(400, 3, 1);
		drag(a, 300, 20);
		// Still seven notices plus the footer, so notice 400 was never fetched.
		assertEquals(7, list(a).getAdapter().getCount() - 1);

		addNotice(408, 3, 1);
		// Back to the first row before the downward drag, which then reloads the first page.
		list(a).setSelection(0);
		AppTestSupport.drain();
		drag(a, 20, 400);
		// A refresh replaces the list with the first page: n408 goes on top and the two rows
		// loaded by pulling up are gone.
		assertEquals("n408|周八 已同意您的圈友请求|王五 应邀分享了 小米|赵六 请求加您为圈友|孙七 请求认证好友|", rows(a));
	}

	@Test
	public void clearAsksThenEmptiesTheType() throws Exception {
		// Type 0 has no clear button at all.
		assertEquals(View.GONE, open(0).findViewById(R.id.notice_list_btnclear).getVisibility());

		NoticeList a = open(3);
		a.findViewById(R.id.notice_list_btnclear).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认清空所有消息?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.drain();

		assertEquals("", rows(a));
		assertEquals(View.VISIBLE, a.findViewById(R.id.notice_list_boxempty).getVisibility());
		for (Object o : notice.getJSONArray("notices")) {
			assertTrue(((JSONObject) o).getIntValue("noticeType") != 3);
		}
		// Reopening shows nothing, so the server was cleared, not just the view.
		assertEquals("", rows(open(3)));
		// Clearing type 3 leaves other types alone: the single type-1 notice is still there.
		assertEquals(1, notice.getJSONArray("notices").stream().filter(o -> ((JSONObject) o).getIntValue("noticeType") == 1).count());
	}

	private static void tap(Activity a, int position) throws Exception {
		ListView l = list(a);
		// getChildAt counts laid-out children, so position matches the adapter's only while the
		// first row is at the top.
		l.performItemClick(l.getChildAt(position), position, 0);
		AppTestSupport.drain();
	}

	private JSONObject invite(long id) {
		for (Object o : notice.getJSONArray("invitations")) {
			if (((JSONObject) o).getLongValue("inviteId") == id) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	@Test
	public void friendRequestIsAgreedIntoTheCheckedCircles() throws Exception {
		NoticeList a = open(3);
		// Row 2 is an invitation already agreed. It gives a toast and no dialog.
		tap(a, 2); // already agreed
		assertEquals("该请求已同意", ShadowToast.getTextOfLatestToast());

		tap(a, 4);
		Dialog pop = ShadowDialog.getLatestDialog();
		assertEquals("李四", ((TextView) pop.findViewById(R.id.circlefriend_requst_pop_txtname)).getText().toString());
		pop.findViewById(R.id.circlefriend_requst_pop_btnagree).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Circle_Select_Common.class.getName(), pick.getComponent().getClassName());

		Circle_Select_Common select = Robolectric.buildActivity(Circle_Select_Common.class, pick).setup().get();
		AppTestSupport.drain();
		ListView circles = (ListView) select.findViewById(R.id.circle_select_lstcircle);
		assertEquals(3, circles.getAdapter().getCount());
		circles.setItemChecked(0, true);
		circles.setItemChecked(2, true);
		select.findViewById(R.id.circle_select_btnok).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
		Intent result = shadowOf(select).getResultIntent();
		// Checked positions 0 and 2 come back as ids 11 and 13, joined by a comma.
		assertEquals("11,13", result.getStringExtra("circleIds"));

		// The picker's result is handed to the list screen by hand, and that completes the agree.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, result);
		AppTestSupport.drain();
		assertFalse(pop.isShowing());
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, invite(501).getIntValue("status"));
		assertEquals("11,13", invite(501).getString("circleIds"));
		assertEquals(4, notice.getJSONArray("circles").getJSONObject(0).getIntValue("memberCount"));
	}

	@Test
	public void friendRequestIsIgnoredOrRefused() throws Exception {
		// Invitation 502 is set back to status 0, so tapping row 4 opens a dialog that can ignore
		// it.
		invite(502).put("status", 0);
		NoticeList a = open(3);
		tap(a, 4);
		ShadowDialog.getLatestDialog().findViewById(R.id.circlefriend_requst_pop_btnignore).performClick();
		AppTestSupport.drain();
		assertEquals("忽略成功", ShadowToast.getTextOfLatestToast());
		tap(a, 2);
		Dialog pop = ShadowDialog.getLatestDialog();
		pop.findViewById(R.id.circlefriend_requst_pop_btnrefuse).performClick();
		AppTestSupport.drain();
		assertFalse(pop.isShowing());
		assertEquals("拒绝成功", ShadowToast.getTextOfLatestToast());
		assertEquals(2, invite(501).getIntValue("status"));
		// Refused ends at status 2 and ignored at 3. The test above ends agreed at 1.
		assertEquals(3, invite(502).getIntValue("status"));
	}

	/** noticeType, row type, the screen a tap opens (null: none), the extra it carries and its value. */
	private static final Object[][] ROUTES = {
			{ 0, 0, Announcement.class, "url", "http://localhost/n90" },
			{ 1, 3, Details_Index.class, "dynamicId", 77L },
			{ 1, 48, Details_Product.class, "productId", 77L },
			{ 1, 15, null },
			{ 2, 5, com.syvatix.aphone.baseapp.activity.seller.OrderDetails.class, "orderId", 77L },
			{ 2, 8, OrderDetails.class, "orderId", 77L },
			{ 2, 6, null },
			{ 2, 10, SellerIndex.class, null },
			{ 2, 29, Details_Index.class, "dynamicId", 77L },
			{ 2, 42, CertResult.class, null },
			{ 2, 44, OpenEnterpriseSeller.class, "type", 3 },
			{ 2, 45, SellerIndex.class, null },
			{ 2, 49, SellerRenew.class, null },
			{ 3, 1, ShopDetails.class, "peopleId", 77L },
			{ 3, 31, ShopDetails.class, "peopleId", 88L },
			{ 3, 55, Details_Index.class, "dynamicId", 77L },
			{ 3, 46, Details_Product.class, "productId", 77L },
			{ 3, 63, DetailsIndex.class, "dynamicId", 77L },
			{ 4, 0, Details_Product.class, "productId", 77L },
	};

	/**
	 * Only one notice exists, so it is row 0. Its id 90 gives the url ".../n90" and the title
	 * "t90" checked below.
	 */
	private Intent tapOnly(int noticeType, int type) throws Exception {
		notice.put("notices", new JSONArray());
		addNotice(90, noticeType, type);
		NoticeList a = open(noticeType);
		tap(a, 0);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void tapOpensTheScreenOfItsTypes() throws Exception {
		for (Object[] r : ROUTES) {
			Intent next = tapOnly((Integer) r[0], (Integer) r[1]);
			String pair = r[0] + "/" + r[1];
			if (r[2] == null) {
				assertNull(pair, next);
				continue;
			}
			assertEquals(pair, ((Class<?>) r[2]).getName(), next.getComponent().getClassName());
			if (r[3] != null) {
				// Extras compare as boxed values: 77L matches only a long extra and 3 only an int,
				// so the value's type is part of each route.
				assertEquals(pair, r[4], next.getExtras().get((String) r[3]));
			}
		}
		notice.put("isSeller", true);
		// With isSeller set, the same 2/45 row opens OpenEnterpriseSeller instead of SellerIndex.
		// This runs after the loop because the flag stays in state.
		assertEquals(OpenEnterpriseSeller.class.getName(), tapOnly(2, 45).getComponent().getClassName());
		assertEquals("t90", tapOnly(0, 0).getStringExtra("title"));
	}

	@Test
	public void noLinkRowsShowNoArrow() throws Exception {
		addNotice(410, 3, 33);
		addNotice(409, 3, 1);
		ListView l = list(open(3));
		// Notice 410 is row 0 even though it was added later. Type 33 hides its arrow but keeps
		// its space; type 1 shows it.
		assertEquals(View.INVISIBLE, l.getAdapter().getView(0, null, l).findViewById(R.id.notice_item_imgarrow).getVisibility());
		assertEquals(View.VISIBLE, l.getAdapter().getView(1, null, l).findViewById(R.id.notice_item_imgarrow).getVisibility());
	}
}
