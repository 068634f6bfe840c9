package com.syvatix.aphone.baseapp.dao.circlemarket;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.circlemarket.ExperienceCouponInfo;
import com.syvatix.aphone.baseapp.model.circlemarket.ParticipateInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 参与奖励（体验券）接口
 */
public class SignGift extends BaseAPI {

    /**
     * Created on the first call and shared after that.
     */
    private static SignGift _instance = null;

    public static SignGift getInstance() {
        if (_instance == null) {
            _instance = new SignGift();
        }
        return _instance;
    }

    /**************************************************************
     * 获取有效体验券及参与规则
     * 
     * @return MessageBag item:ParticipateInfo
     **************************************************************/
    public MessageBag getValidExperienceCoupon() {
        // This request sends no parameters.
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList();
            String responseString = HttpUtil.getString("/v2_0/experience/coupon/valid", params);
            JsonBag jsonBag = com.syvatix.aphone.baseapp.util.JsonParser.parseJson(responseString);
            bagMap(msgBag, jsonBag);
            if (msgBag.isOk == true) {
                // The whole data object is passed on. ParticipateInfo reads both the rule and the
                // coupon list from it.
                msgBag.item = new ParticipateInfo().valueOfParam(jsonBag.dataJson);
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
     * 获取往期体验券
     * 
     * @return MessageBag list:ExperienceCouponInfo
     **************************************************************/
    public MessageBag getHistoryExperienceCoupon() {
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList();
            String responseString = HttpUtil.getString("/v2_0/experience/coupon/history", params);
            JsonBag jsonBag = com.syvatix.aphone.baseapp.util.JsonParser.parseWholeJson(responseString);
            bagMap(msgBag, jsonBag);
            if (msgBag.isOk == true) {
                // The coupons sit in a "data" array inside dataJson. If that array is missing,
                // getJSONArray throws and the call reports failure instead of returning an empty
                // list.
                msgBag.list = new ExperienceCouponInfo().valueOf(jsonBag.dataJson.getJSONArray("data"));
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
