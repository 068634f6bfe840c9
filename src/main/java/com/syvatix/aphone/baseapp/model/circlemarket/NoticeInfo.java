/*
 * Holds one notice and builds lists of them from JSON through two static factories. The first
 * factory reads user messages, stores the raw template and params, and calls setContent to turn
 * the template into styled text. The second reads system notices, stores the title as the
 * template, picks an image by screen width, and never builds content. The setter order matters
 * because setContent reads template and params.
 */
package com.syvatix.aphone.baseapp.model.circlemarket;

import android.text.Html;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeInfo {
	private long id;
	private String createTime;
	/*
	 * 当前用户Id，notfyTo
	 */
	private long userId = -1;
	/*
	 * 关联对象Id
	 */
	private long objectId = -1;
	/*
	 * 参数，用于填充消息内容
	 */
	private JSONObject params = null;
	/*
	 * 模板
	 */
	private String template;
	/*
	 * 1:个人中心-我的消息 2:周围-系统消息
	 */
	private int type =-1;
	/*
	 * 模板填充后的内容
	 */
	private Spanned content;
	/*
	 * 发布者头像
	 */
	private String avatarUrl;

	/**
	 * Set only by the second factory. It stays "" for notices from the first factory.
	 */
	private String contentUrl="";

	/**
	 * template and params must be set before setContent, because setContent rewrites template and
	 * derives content from it. A null array returns null.
	 */
	public static List<NoticeInfo> valueOf(JSONArray arrJson)
			throws JSONException {
		List<NoticeInfo> _list = null;

		if (arrJson != null) {
			_list = new ArrayList<NoticeInfo>();

			for (int i = 0; i < arrJson.length(); i++) {
				NoticeInfo _info = new NoticeInfo();
				JSONObject _data = arrJson.getJSONObject(i);

				_info.setId(_data.getLong("id"));
				_info.setObjectId(_data.getLong("objectId"));
				_info.setUserId(_data.getLong("userId"));
				_info.setCreateTime(_data.getString("createTime"));
				_info.setTemplate(_data.getString("template"));
				_info.setParams(_data.getJSONObject("params"));
				_info.setContent();
				_info.setType(_data.getInt("type"));
				_info.setAvatarUrl(_data.getString("upyunPhotoUrl"));

				_list.add(_info);
			}
		}

		return _list;
	}
	/**
	 * Fills only id, createTime, template, contentUrl and avatarUrl. userId, objectId and type
	 * keep -1, and content stays null.
	 */
	public static List<NoticeInfo> valueOf(JSONArray arrJson,int screenX)
			throws JSONException {
		List<NoticeInfo> _list = null;

		if (arrJson != null) {
			_list = new ArrayList<NoticeInfo>();

			for (int i = 0; i < arrJson.length(); i++) {
				NoticeInfo _info = new NoticeInfo();
				JSONObject _data = arrJson.getJSONObject(i);

				_info.setId(_data.getLong("id"));
				_info.setCreateTime(_data.getString("createTime"));
				_info.setTemplate(_data.getString("title"));
				_info.setContentUrl(_data.getString("contentUrl"));
				// The image key is chosen by screen width: 480 reads imgUrlAndroid, while 720 or
				// wider reads imgUrlAndroid1.
				if (screenX<720) {
					_info.setAvatarUrl(_data.getString("imgUrlAndroid"));
				}else
				{
					_info.setAvatarUrl(_data.getString("imgUrlAndroid1"));
				}
				_list.add(_info);
			}
		}

		return _list;
	}

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getObjectId() {
		return objectId;
	}
	public void setObjectId(long objectId) {
		this.objectId = objectId;
	}
	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setTemplate(String template){
		this.template = template;
	}
	public String getTemplate(){
		return template;
	}
	public void setParams(JSONObject params){
		this.params = params;
	}
	/**
	 * Each {fromUser}, {product}, {points} or {content} placeholder is replaced by its params
	 * value wrapped in a colored font tag, and the result is parsed by Html.fromHtml. For example,
	 * "{points} added" with points 5 becomes a span showing "5 added" with 5 colored. template
	 * itself is overwritten with the substituted HTML.
	 */
	public void setContent(){
		if(params!=null){
			if(params.optString("fromUser")!=""){
				this.template = this.template.replace("{fromUser}","<font color='#5F7B11'>"+params.optString("fromUser")+"</font>");
			}
			if(params.optString("product")!=""){
				this.template = this.template.replace("{product}","<font color='#86B60E'>"+params.optString("product")+"</font>");
			}
			if(params.optString("points")!=""){
				this.template = this.template.replace("{points}","<font color='#FE7509'>"+params.optString("points")+"</font>");
			}
			if(params.optString("content")!=""){
				this.template = this.template.replace("{content}","<font color='#5F7B11'>"+params.optString("content")+"</font>");
			}
		}
		content = Html.fromHtml(this.template);
	}
	public Spanned getContent(){
		return content;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getAvatarUrl() {
		return avatarUrl;
	}
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}
}
