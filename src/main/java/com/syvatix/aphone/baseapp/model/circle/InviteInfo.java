package com.syvatix.aphone.baseapp.model.circle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友请求信息
 */
public class InviteInfo {
	public long inviteId;
	/*
	 * 请求人头像
	 */
	public String previewAvatar;
	/*
	 * 请求人姓名
	 */
	public String realName;
	/*
	 * 验证信息
	 */
	public String description;
	/*
	 * 状态 0待处理 1已同意 2已忽略 3已拒绝
	 */
	public int status;

	/**
	 * inviteId, realName and status are required. A missing avatar or description becomes "".
	 */
	public InviteInfo valueOfParam(JSONObject paramJSONObject) throws JSONException {
		inviteId = paramJSONObject.getLong("inviteId");
		previewAvatar = paramJSONObject.optString("previewAvatar");
		realName = paramJSONObject.getString("realName");
		description = paramJSONObject.optString("description");
		status = paramJSONObject.getInt("status");
		return this;
	}

	/**
	 * 已处理的请求返回提示，待处理的返回空串
	 */
	public String getTipMsgByStatus() {
		// Unknown codes fall to the default as well.
		switch (status) {
		case 1:
			return "该请求已同意";
		case 2:
			return "该请求已忽略";
		case 3:
			return "该请求已拒绝";
		default:
			return "";
		}
	}
}
