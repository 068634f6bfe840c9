package com.dorrafen.page;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 页面使用的 JSON 解析(jsonParser()/getJsonParser() 返回它; fromJson 与 parse 同义)
 */
public class JsonHelper {
	/**
	 * Each page has its own helper, created on first use by jsonParser().
	 */
	private final Gson gson = new Gson();

	public <T> T fromJson(String json, Type type) {
		return gson.fromJson(json, type);
	}

	public <T> T fromJson(String json, Class<T> clazz) {
		return gson.fromJson(json, clazz);
	}

	public <T> T parse(String json, Class<T> clazz) {
		return fromJson(json, clazz);
	}
}
