package com.syvatix.aphone.baseapp.model.circlemarket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参与奖励信息：规则与有效体验券
 */
public class ParticipateInfo {
	//参与规则
	public String participateRule = "";
	//有效体验券
	public List<ExperienceCouponInfo> experienceCoupon = new ArrayList<ExperienceCouponInfo>();

	public ParticipateInfo valueOfParam(JSONObject paramJSONObject) throws JSONException {
		// A missing rule becomes "".
		participateRule = paramJSONObject.optString("participateRule");
		// A missing coupon array hands null to valueOf. If null comes back, the empty default list
		// is kept.
		List<ExperienceCouponInfo> _list = new ExperienceCouponInfo().valueOf(paramJSONObject.optJSONArray("experienceCoupon"));
		if (_list != null)
			experienceCoupon = _list;
		return this;
	}
}
