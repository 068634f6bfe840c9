package com.syvatix.aphone.baseapp.model.circle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子信息
 */
public class CircleInfo {
	public long circleId;
	public String name;
	public int memberCount;

	/**
	 * arrJson must not be null. circleId and name are required, and memberCount falls back to 0.
	 */
	public static List<CircleInfo> valueOf(JSONArray arrJson) throws JSONException {
		List<CircleInfo> _list = new ArrayList<CircleInfo>();
		for (int i = 0; i < arrJson.length(); i++) {
			JSONObject _data = arrJson.getJSONObject(i);
			CircleInfo _info = new CircleInfo();
			_info.circleId = _data.getLong("circleId");
			_info.name = _data.getString("name");
			_info.memberCount = _data.optInt("memberCount");
			_list.add(_info);
		}
		return _list;
	}
}
