package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Stand-in for WeChat's SDK; the WeChat app cannot be had here. Like a billing service it answers
 * every payment unpaid (errCode -2) unless a test's own call sets it paid (errCode 0). The answer
 * comes back the way WeChat gives it: the app's <package>.wxapi.WXPayEntryActivity is started and
 * handleIntent hands it a PayResp with the request's extData.
 */
public class WXAPIFactory {

	private static volatile boolean paid = false;

	/** For tests only: what the next payments answer. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (!(req instanceof PayReq)) {
					return false;
				}
				PayReq payReq = (PayReq) req;
				Intent intent = new Intent();
				intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("_wxapi_baseresp_errcode", paid ? 0 : -2);
				intent.putExtra("_wxapi_payresp_prepayid", payReq.prepayId);
				intent.putExtra("_wxapi_payresp_extdata", payReq.extData);
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra("_wxapi_baseresp_errcode")) {
					return false;
				}
				PayResp resp = new PayResp();
				resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", -1);
				resp.prepayId = intent.getStringExtra("_wxapi_payresp_prepayid");
				resp.extData = intent.getStringExtra("_wxapi_payresp_extdata");
				handler.onResp(resp);
				return true;
			}
		};
	}
}
