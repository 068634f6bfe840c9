package com.syvatix.aphone.baseapp.activity.circlemarket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.testsupport.AppTestSupport;
import com.syvatix.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each test gets its own stub server; tearDown stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Each row's texts joined by "/", rows by "|"; a hidden view shows as "-". */
	private static String rows(ListView l) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter inflate a new row, so every row is read, not
			// only those laid out on screen.
			View row = l.getAdapter().getView(i, null, l);
			for (int id : new int[] { R.id.txt_couponscount, R.id.txt_details, R.id.txt_date, R.id.txt_describe, R.id.txt_null }) {
				TextView t = (TextView) row.findViewById(id);
				// A shown but empty text adds nothing and a hidden one adds "-", so "//" and "/-/"
				// can be told apart.
				s.append(t.getVisibility() == View.VISIBLE ? t.getText() : "-").append('/');
			}
			s.append('|');
		}
		return s.toString();
	}

	@Test
	public void participateAwardsShowsValidCouponsAndRule() throws Exception {
		Activity a = Robolectric.buildActivity(ParticipateAwards.class).setup().get();
		AppTestSupport.drain();
		assertEquals("每日签到可领体验券，体验券在有效期内可兑换体验商品一次。", ((TextView) a.findViewById(R.id.txt_rule)).getText().toString());
		// The first coupon shows an empty txt_null and the second hides it.
		assertEquals("2张土鸡蛋体验券/签到领取/有效期至2099-12-31/-//|1张有机蔬菜体验券/邀请好友领取/有效期至2099-06-30/-/-/|",
				rows((ListView) a.findViewById(R.id.lv_coupons)));

		a.findViewById(R.id.btn_goexperience).performClick();
		// getNextStartedActivity takes the oldest started intent off the queue, so each check
		// matches the click just before it.
		assertEquals(ExperienceProduct.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.txt_gocoupons).performClick();
		assertEquals(CouponsHistory.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void couponsHistoryListsPastCouponsWithTheirKind() throws Exception {
		Activity a = Robolectric.buildActivity(CouponsHistory.class).setup().get();
		AppTestSupport.drain();
		// The status text fills txt_describe here. The valid list above leaves it hidden.
		assertEquals("1张大米体验券/签到领取/有效期至2099-12-31/已使用//|3张苹果体验券/签到领取/有效期至2020-01-31/已过期/-/|",
				rows((ListView) a.findViewById(R.id.lv_pastcoupons)));
	}
}
