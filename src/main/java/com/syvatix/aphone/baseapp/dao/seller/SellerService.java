package com.syvatix.aphone.baseapp.dao.seller;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.seller.msgEntity.SellerCheckBag;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 卖家服务接口
 */
public class SellerService extends BaseAPI {

    /**************************************************************
     * 检查当前用户是否为卖家
     * 
     * @return SellerCheckBag isSeller:是否卖家
     **************************************************************/
    public SellerCheckBag check() {
        // isSeller stays false unless a successful reply sets it.
        SellerCheckBag msgBag = new SellerCheckBag();
        try {
            List<BasicNameValuePair> params = new ArrayList();
            String responseString = HttpUtil.getString("/v2_0/seller/check", params);
            JsonBag jsonBag = com.syvatix.aphone.baseapp.util.JsonParser.parseJson(responseString);
            bagMap(msgBag, jsonBag);
            if (msgBag.isOk == true) {
                // If isSeller is missing, getBoolean throws. The catch then marks the whole check
                // as failed instead of returning false.
                msgBag.isSeller = jsonBag.dataJson.getBoolean("isSeller");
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
