package com.syvatix.aphone.baseapp.dao.circle;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.circle.CircleInfo;
import com.syvatix.aphone.baseapp.model.circle.InviteInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 圈友（好友请求、圈子）接口
 */
public class CircleFriend extends BaseAPI {

    /**************************************************************
     * 获取好友请求信息
     * 
     * @param inviteId
     *            请求编号
     * @return MessageBag item:InviteInfo
     **************************************************************/
    public MessageBag inviteInfo(long inviteId) {
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("inviteId", Long.toString(inviteId)));
            String responseString = HttpUtil.getString("/v2_0/circle/friend/invite/info", params);
            JsonBag jsonBag = com.syvatix.aphone.baseapp.util.JsonParser.parseJson(responseString);
            bagMap(msgBag, jsonBag);
            // The item is filled only on success; otherwise it stays null.
            if (msgBag.isOk == true) {
                // A missing field makes the catch report failure instead of returning a partial
                // item.
                msgBag.item = new InviteInfo().valueOfParam(jsonBag.dataJson);
            }
        }
        catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
        return msgBag;
    }

    /**************************************************************
     * 同意好友请求
     * 
     * @param inviteId
     *            请求编号
     * @param circleIds
     *            加入的圈子编号（逗号分隔）
     * @return MessageBag
     **************************************************************/
    public MessageBag inviteConsent(long inviteId, String circleIds) {
        List<BasicNameValuePair> params = new ArrayList();
        params.add(new BasicNameValuePair("inviteId", Long.toString(inviteId)));
        // circleIds is sent exactly as given, and a null value goes out empty.
        params.add(new BasicNameValuePair("circleIds", circleIds));
        return inviteHandle("/v2_0/circle/friend/invite/consent", params);
    }

    /**************************************************************
     * 忽略好友请求
     **************************************************************/
    public MessageBag inviteIgnore(long inviteId) {
        List<BasicNameValuePair> params = new ArrayList();
        params.add(new BasicNameValuePair("inviteId", Long.toString(inviteId)));
        return inviteHandle("/v2_0/circle/friend/invite/ignore", params);
    }

    /**************************************************************
     * 拒绝好友请求
     **************************************************************/
    public MessageBag inviteRefuse(long inviteId) {
        List<BasicNameValuePair> params = new ArrayList();
        params.add(new BasicNameValuePair("inviteId", Long.toString(inviteId)));
        return inviteHandle("/v2_0/circle/friend/invite/refuse", params);
    }

    /**
     * This is shared by consent, ignore and refuse, and only status and message come back.
     */
    private MessageBag inviteHandle(String path, List<BasicNameValuePair> params) {
        MessageBag msgBag = new MessageBag();
        try {
            String responseString = HttpUtil.getString(path, params);
            JsonBag jsonBag = com.syvatix.aphone.baseapp.util.JsonParser.parseWholeJson(responseString);
            bagMap(msgBag, jsonBag);
        }
        catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
        return msgBag;
    }

    /**************************************************************
     * 获取当前用户的圈子列表
     * 
     * @return MessageBag list:CircleInfo
     **************************************************************/
    public MessageBag circleList() {
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList();
            String responseString = HttpUtil.getString("/v2_0/circle/list", params);
            JsonBag jsonBag = com.syvatix.aphone.baseapp.util.JsonParser.parseWholeJson(responseString);
            bagMap(msgBag, jsonBag);
            if (msgBag.isOk == true) {
                // getJSONArray throws when "data" is missing, and the catch then reports failure
                // with a null list.
                msgBag.list = CircleInfo.valueOf(jsonBag.dataJson.getJSONArray("data"));
            }
        }
        catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
        return msgBag;
    }
}
