package com.syvatix.aphone.baseapp.util;

import com.syvatix.aphone.baseapp.common.entity.JsonBag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's reply: {"code":1,"message":"","data":...} on success, code 0 with the
 * message on failure.
 */
public class JsonParser {

	/**
	 * The bag's dataJson is the reply's "data" object (empty when it has none).
	 */
	public static JsonBag parseJson(String responseString) throws JSONException {
		JsonBag jsonBag = parseWholeJson(responseString);
		// A missing or non-object "data" gives an empty object, never null.
		JSONObject data = jsonBag.dataJson.optJSONObject("data");
		jsonBag.dataJson = data == null ? new JSONObject() : data;
		return jsonBag;
	}

	/**
	 * The bag's dataJson is the whole reply.
	 */
	public static JsonBag parseWholeJson(String responseString) throws JSONException {
		JSONObject json = new JSONObject(responseString);
		JsonBag jsonBag = new JsonBag();
		// A missing or non-numeric code reads as 0, so it counts as failure.
		jsonBag.isOk = json.optInt("code") == 1;
		jsonBag.message = json.optString("message");
		jsonBag.dataJson = json;
		return jsonBag;
	}
}
