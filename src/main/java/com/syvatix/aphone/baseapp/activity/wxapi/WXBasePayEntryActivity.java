package com.syvatix.aphone.baseapp.activity.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.syvatix.aphone.baseapp.activity.account.Account_Recharge;
import com.syvatix.aphone.baseapp.activity.shoppingcart.ShoppingCart_GoPay;
import com.syvatix.aphone.baseapp.common.ActivityTaskManager;
import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果：按请求的extData交给发起支付的界面，
 * "OrderPay"为订单付款(ShoppingCart_GoPay)，"AccountRecharge"为充值(Account_Recharge)。
 * 支付成功时由该界面向服务器查询支付结果，否则提示支付失败。
 */
public class WXBasePayEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, null);
		api.handleIntent(getIntent(), this);
		// Finishes once the result has been handed on. This screen has nothing of its own to show.
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() in step with the latest delivery.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only payment responses are handled; any other type is ignored.
		if (!(resp instanceof PayResp)) {
			return;
		}
		// Any non-zero code, a cancel included, is reported as a failure and goes to no screen.
		if (resp.errCode != 0) {
			Toast.makeText(this, "支付失败,请尝试重新支付!", Toast.LENGTH_SHORT).show();
			return;
		}
		String extData = ((PayResp) resp).extData;
		if ("OrderPay".equals(extData)) {
			ShoppingCart_GoPay goPay = (ShoppingCart_GoPay) ActivityTaskManager.getInstance().getActivity(
					BaseConfig.getPackageName() + ".activity.shoppingcart.ShoppingCart_GoPay");
			// The paying screen may already be closed. In that case the result is dropped.
			if (goPay != null) {
				goPay.CheckWxPay();
			}
		} else if ("AccountRecharge".equals(extData)) {
			Account_Recharge recharge = (Account_Recharge) ActivityTaskManager.getInstance().getActivity(
					BaseConfig.getPackageName() + ".activity.account.Account_Recharge");
			if (recharge != null) {
				recharge.CheckWxPay();
			}
		}
	}
}
