package com.syvatix.aphone.baseapp.model.account;

import com.syvatix.aphone.baseapp.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付渠道：0 银联，2 支付宝，3 易极付，4 财付通，6 微信支付
 */
public class PayChannelInfo {
	public int payType; // 渠道类型
	public String name; // 渠道名称

	public int getPayType() {
		return payType;
	}

	/**
	 * 渠道图标（drawable id），未知渠道为0
	 */
	public int getIcon() {
		// Codes 1, 5 and any other unlisted value get 0.
		switch (payType) {
			case 0:
				return R.drawable.pay_unionpay;
			case 2:
				return R.drawable.pay_alipay;
			case 3:
				return R.drawable.pay_yjf;
			case 4:
				return R.drawable.pay_tenpay;
			case 6:
				return R.drawable.pay_wxpay;
			default:
				return 0; // 未知渠道没有图标
		}
	}

	/**
	 * This builds new items and never touches this instance. A null array gives an empty list.
	 * JSON key "type" maps to payType, and both keys are required.
	 */
	public List<PayChannelInfo> valueOfParam(JSONArray paramJSONArray) throws JSONException {
		List<PayChannelInfo> list = new ArrayList<PayChannelInfo>();
		if (paramJSONArray != null) {
			for (int i = 0; i < paramJSONArray.length(); i++) {
				JSONObject jsonItem = paramJSONArray.getJSONObject(i);
				PayChannelInfo item = new PayChannelInfo();
				item.payType = jsonItem.getInt("type");
				item.name = jsonItem.getString("name");
				list.add(item);
			}
		}
		return list;
	}
}
