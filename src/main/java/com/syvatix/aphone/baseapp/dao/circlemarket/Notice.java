package com.syvatix.aphone.baseapp.dao.circlemarket;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.circlemarket.NoticeInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 消息通知接口
 */
public class Notice extends BaseAPI {

    /**************************************************************
     * 获取某类消息列表（按编号分页）
     * 
     * @param checkId
     *            上一页最后一条消息编号，-1 表示第一页
     * @param noticeType
     *            消息类别 0官方公告 1好友推荐 2交易相关 3社交相关 4每日推荐
     * @param screenX
     *            屏幕宽度（官方公告据此选图）
     * @return MessageBag list:NoticeInfo, isNoMore:没有更多
     **************************************************************/
    public MessageBag<NoticeInfo> getNoticeList(long checkId, int noticeType, int screenX) {
        // Calls never throw to the caller. Any exception, including a missing "noticeList", ends
        // as isOk false with a fixed message.
        MessageBag<NoticeInfo> msgBag = new MessageBag<NoticeInfo>();
        try {
            // screenX is not sent to the server. It is used only here, when parsing official
            // notices (type 0).
            List<BasicNameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("checkId", Long.toString(checkId)));
            params.add(new BasicNameValuePair("noticeType", Integer.toString(noticeType)));
            String responseString = HttpUtil.getString("/v2_0/notice/list", params);

            JsonBag jsonBag = com.syvatix.aphone.baseapp.util.JsonParser.parseJson(responseString);
            bagMap(msgBag, jsonBag);
            // list and isNoMore are set only when bagMap reports success. On failure they keep
            // their defaults.
            if (msgBag.isOk == true) {
                // 官方公告的数据结构与其它类别不同
                if (noticeType == 0)
                    msgBag.list = NoticeInfo.valueOf(jsonBag.dataJson.getJSONArray("noticeList"), screenX);
                else
                    msgBag.list = NoticeInfo.valueOf(jsonBag.dataJson.getJSONArray("noticeList"));
                // If isNoMore is absent it counts as true, so paging stops rather than repeating
                // requests.
                msgBag.isNoMore = jsonBag.dataJson.optBoolean("isNoMore", true);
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
     * 清空某类消息
     * 
     * @param noticeType
     *            消息类别
     * @return MessageBag
     **************************************************************/
    public MessageBag remove(int noticeType) {
        // Only the reply's status and message are read. No list is parsed.
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("noticeType", Integer.toString(noticeType)));
            String responseString = HttpUtil.getString("/v2_0/notice/clear", params);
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
}
