/*
 * Shows a loading screen with four pulsing icons while it looks up the trade for the stored order
 * id and then the member's bound cards, and moves on to the next page. initViews starts the
 * animation and sends queryTradeInfo. onResult handles that reply: a closed, finished or failed
 * trade ends the activity with ABORT; otherwise it stores the trade details and sends
 * queryBindCard. The bound-card reply picks page 5 or page 1. All data passes between requests and
 * later pages through the shared store.
 */
package com.dorrafen.bankcard;

import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.page.ActivityNavigator;
import com.dorrafen.page.BasePage;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBindInfo;
import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.micropay.util.DeviceInfo;
import com.dorrafen.micropay.util.ResultCode;
import com.dorrafen.micropay.util.SdkClient;

import org.json.JSONObject;

/**
 * <p/>
 * Remark：获取数据提示页面
 */
public class PayLoadingPage extends BasePage {

	/**
	 * All four icons run the same alpha animation instance, started in initViews.
	 */
	private ImageView safeIcon;
	private ImageView quickIcon;
	private ImageView cardIcon;
	private ImageView cardTypeIcon;

	public PayLoadingPage(BaseActivity activity) {
		super(activity);
	}

	@Override
	protected final Object loadLayout() {
		return ResLoader
				.getLayout(R.layout.abs__action_menu_layout);
	}

	@Override
	public final void onResult(int statusCode, String method,
			JSONObject result, Throwable err) {
		if (statusCode == 200 && err == null) {

			if ("queryTradeInfo".equals(method)) {
				TradeDetailInfo tradeDetailInfo = jsonParser().parse(
						result.toString(), TradeDetailInfo.class);
				// A blank outOrderNo is only logged; the trade is still checked and may still go
				// on to the bound-card query.
				if (tradeDetailInfo.outOrderNo == null
						|| tradeDetailInfo.outOrderNo.trim().length() == 0) {
					Log.w("SdkClient", "The trade info returned from server are not found!");
				}else {
					store.put("kYjParamOutOrderID",
							tradeDetailInfo.outOrderNo);
				}
				// 判断程序是否正常执行
				if ("EXECUTE_SUCCESS".equals(tradeDetailInfo
						.getResultCode())) {
					// Both a closed and an already paid trade end the activity with ABORT, so no
					// payment is attempted.
					if ("TRADE_CLOSED"
							.equals(tradeDetailInfo.tradeStatus)) {
						showMessage("该笔交易已经关闭");
						activity.setResult(ResultCode.ABORT);
						activity.finish();
						return;
					} else if ("TRADE_FINISHED"
							.equals(tradeDetailInfo.tradeStatus)) {
						showMessage("该笔交易已经付款成功");
						activity.setResult(ResultCode.ABORT);
						activity.finish();
						return;
					} else {
						// SmsVerifyPage reads "tradeDetailInfo" from the store, so it must be set
						// before any payment page opens.
						store.put("tradeDetailInfo",
								tradeDetailInfo);
						store.put("tradeNo",
								tradeDetailInfo.tradeNo);

						// 查询已绑定的银行卡
						sendRequest(SdkClient.queryBindCard(store.get("kYjParamMemberID")
								.toString(), DeviceInfo
								.get(activity)));
					}
				} else {
					showMessage(tradeDetailInfo.getResultMessage());
					activity.setResult(ResultCode.ABORT);
					activity.finish();
				}
			} else if ("queryBindCard".equals(method)) {
				try {
					ResLoader.clearUp();
					CardBindInfo info = jsonParser().parse(result.toString(),
							CardBindInfo.class);
					// Any other result code, or any parse exception below, sends the user to page
					// 1 instead of page 5.
					if ("EXECUTE_SUCCESS".equals(info.getResultCode())) {
						store.put("bindBank", info);
						ActivityNavigator.showPage(activity,
								5);
					} else {
						ActivityNavigator.showPage(activity,
								1);
					}
				} catch (Exception e) {
					ActivityNavigator.showPage(activity,
							1);
				}
			}
		}

		// For example, a status of 500 shows the message with "500" appended and aborts.
		if (statusCode != 200) {
			showMessage("获取数据出错：" + statusCode);
			activity.setResult(ResultCode.ABORT);
			activity.finish();
		}

		if (err != null) {
			activity.setResult(ResultCode.ABORT);
			activity.finish();
		}
		// The base handler is called for every reply, including the ones that already finished the
		// activity.
		super.onResult(statusCode, method, result, err);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		safeIcon = (ImageView) findViewById(R.string.upomp_lthj_safe_prompt);
		quickIcon = (ImageView) findViewById(R.string.upomp_lthj_use_quick);
		cardIcon = (ImageView) findViewById(R.string.upomp_lthj_use_card);
		cardTypeIcon = (ImageView) findViewById(R.string.upomp_lthj_three_cardtype);

		// Opacity goes from 0.7 to 1.0 over 1000 ms and repeats until the page is torn down.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.7f, 1.0f);
		alphaAnimation.setDuration(1000);
		alphaAnimation.setRepeatCount(Animation.INFINITE);
		safeIcon.startAnimation(alphaAnimation);
		quickIcon.startAnimation(alphaAnimation);
		cardIcon.startAnimation(alphaAnimation);
		cardTypeIcon.startAnimation(alphaAnimation);
		// 执行查询交易信息
		sendRequest(SdkClient.queryTradeInfo(store.get("kYjParamOrderID").toString()));
	}
}
