package com.syvatix.aphone.baseapp.dao.seller;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.buyer.OrderInfo;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 卖家订单：详情、修改金额以及各状态下的操作
 */
public class Order extends BaseAPI {

    /**
     * Created on the first call and shared after that.
     */
    private static Order _instance = null;

    public static Order getInstance() {
        if (_instance == null) {
            _instance = new Order();
        }
        return _instance;
    }

    /**************************************************************
     * 订单详情
     * 
     * @param productOrderId
     *            订单编号
     * @return MessageBag item:OrderInfo
     **************************************************************/
    public MessageBag getOrderInfo(long productOrderId, int displayWidth) {
        // displayWidth is not sent. It only picks the image scale tag for the product pictures.
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("productOrderId", Long.toString(productOrderId)));

            String responseString = HttpUtil.getString("/v2_0/seller/order/info", params);
            JsonBag jsonBag = JsonParser.parseJson(responseString);
            bagMap(msgBag, jsonBag);
            // item is set only on success. On failure it stays unset.
            if (msgBag.isOk == true) msgBag.item = new OrderInfo().valueOfParam(jsonBag.dataJson, displayWidth);
        }
        catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
        return msgBag;
    }

    /**************************************************************
     * 修改订单金额
     * 
     * @param productOrderId
     *            订单编号
     * @param amountInfo
     *            商品金额 JSON：[{"productId":1,"amount":30.0}]
     * @param freightAmount
     *            运费
     * @return MessageBag
     **************************************************************/
    public MessageBag orderProductChangeAmount(long productOrderId, String amountInfo, double freightAmount) {
        // amountInfo is sent exactly as given. Nothing here checks that it is valid JSON or that
        // it matches the order's products.
        List<BasicNameValuePair> params = new ArrayList();
        params.add(new BasicNameValuePair("productOrderId", Long.toString(productOrderId)));
        params.add(new BasicNameValuePair("amountInfo", amountInfo));
        // Double.toString always writes a decimal point: 10 becomes "10.0" and 12.5 becomes
        // "12.5". Very small values switch to E notation, so 0.0001 becomes "1.0E-4".
        params.add(new BasicNameValuePair("freightAmount", Double.toString(freightAmount)));
        return post("/v2_0/seller/order/amount/change", params);
    }

    /**************************************************************
     * 确认发货；无需物流时公司和单号为空
     **************************************************************/
    public MessageBag consignment(long productOrderId, String logisticsCompany, String logisticsNo) {
        // Both logistics fields are always sent. For orders without logistics they are expected to
        // be empty.
        List<BasicNameValuePair> params = new ArrayList();
        params.add(new BasicNameValuePair("productOrderId", Long.toString(productOrderId)));
        params.add(new BasicNameValuePair("logisticsCompany", logisticsCompany));
        params.add(new BasicNameValuePair("logisticsNo", logisticsNo));
        return post("/v2_0/seller/order/consignment", params);
    }

    /** 提醒买家付款 */
    public MessageBag remindPay(long productOrderId) {
        return orderAction("/v2_0/seller/order/remind/pay", productOrderId);
    }

    /** 提醒买家收货 */
    public MessageBag remindReceiving(long productOrderId) {
        return orderAction("/v2_0/seller/order/remind/receiving", productOrderId);
    }

    /** 提醒买家评论 */
    public MessageBag remindComment(long productOrderId) {
        return orderAction("/v2_0/seller/order/remind/comment", productOrderId);
    }

    /** 同意退款 */
    public MessageBag confirmRefund(long productOrderId) {
        return orderAction("/v2_0/seller/order/refund/confirm", productOrderId);
    }

    /** 拒绝退款 */
    public MessageBag cancelRefund(long productOrderId) {
        return orderAction("/v2_0/seller/order/refund/cancel", productOrderId);
    }

    /** 同意退货 */
    public MessageBag confirmReturn(long productOrderId) {
        return orderAction("/v2_0/seller/order/return/confirm", productOrderId);
    }

    /** 拒绝退货 */
    public MessageBag cancelReturn(long productOrderId) {
        return orderAction("/v2_0/seller/order/return/cancel", productOrderId);
    }

    /**
     * Every status action uses this helper. It sends only the order id, and the reply goes through
     * post.
     */
    private MessageBag orderAction(String path, long productOrderId) {
        List<BasicNameValuePair> params = new ArrayList();
        params.add(new BasicNameValuePair("productOrderId", Long.toString(productOrderId)));
        return post(path, params);
    }

    /**
     * Only the reply's status and message are read.
     */
    private MessageBag post(String path, List<BasicNameValuePair> params) {
        // Submit failures use "提交失败", while the detail call uses "获取数据失败".
        MessageBag msgBag = new MessageBag();
        try {
            String responseString = HttpUtil.getString(path, params);
            JsonBag jsonBag = JsonParser.parseWholeJson(responseString);
            bagMap(msgBag, jsonBag);
        }
        catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "提交失败";
        }
        return msgBag;
    }
}
