package com.syvatix.aphone.baseapp.common.entity;

import org.json.JSONObject;

/**
 * A parsed server reply: its status, its message and the JSON the DAO reads from.
 */
public class JsonBag {
	public boolean isOk;
	public String message;
	/**
	 * Callers read this only after isOk is true.
	 */
	public JSONObject dataJson;
}
