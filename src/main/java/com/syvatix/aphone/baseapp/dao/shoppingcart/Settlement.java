/*
 * Wraps the checkout and payment server calls: loading the settlement page, quoting freight,
 * creating batch orders, opening the payment page, paying from balance, starting a payment through
 * one of four channel-specific requests, and checking a payment result. Every method follows one
 * path. It puts the arguments into name-value pairs, calls HttpUtil.getString with an endpoint
 * path and parses the reply with JsonParser. It then lets bagMap copy the reply into the bag and
 * reads payload fields only when msgBag.isOk is true. Any exception, including a required field
 * missing from the reply, is logged and turns the bag into a failure with a fixed message. The
 * methods share no state; the one exception is that payOrderPaymentCheck writes the user balance
 * into UserInfo.
 */
package com.syvatix.aphone.baseapp.dao.shoppingcart;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.account.msgEntity.AlipayApplyBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.RechargeCheckBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.UnionRechargeApplyBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.WxzfRechargeApplyBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.YjfRechargeApplyBag;
import com.syvatix.aphone.baseapp.model.shoppingcart.Pay_BaseInfo;
import com.syvatix.aphone.baseapp.model.shoppingcart.Settlement_BaseInfo;
import com.syvatix.aphone.baseapp.model.shoppingcart.Settlement_Expenses;
import com.syvatix.aphone.baseapp.util.GeneralUtil;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Settlement extends BaseAPI {

    /**
     * The single shared instance, created on the first getInstance call and returned by every
     * later call; no fields of its own are kept, so every caller gets the same stateless wrapper.
     */
    private static Settlement _instance = null;

    public static Settlement getInstance() {
        if (_instance == null) {
            _instance = new Settlement();
        }
        return _instance;
    }

    /************************************************
     * 获取批量结算（结算页中商品数据）
     * 
     * @param shoppingCartIds
     *            购物车ID集合（以逗号分隔）
     * @return MessageBag item:Settlement_BaseInfo
     **************************************************/
    public MessageBag settlementList(String shoppingCartIds, int displayWidth) {
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("shoppingCartIds", shoppingCartIds));
            // shoppingCartIds goes out exactly as passed, for example "12,15". Nothing here checks
            // or splits it, so an empty string is sent as is.
            String responseString = HttpUtil.getString("/v2_0/shopping/cart/settlement", params);

            // parseJson is used where the payload fields are read straight off dataJson, as here;
            // the methods using parseWholeJson instead read their payload from a "data" key inside
            // dataJson.
            JsonBag jsonBag = JsonParser.parseJson(responseString);
            bagMap(msgBag, jsonBag);

            if (msgBag.isOk == true) {
                // displayWidth is not used here; it is only passed on to
                // Settlement_BaseInfo.valueOfParam along with the whole dataJson object.
                msgBag.item = new Settlement_BaseInfo().valueOfParam(jsonBag.dataJson, displayWidth);
            }
        }
        catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
        return msgBag;
    }

    /***************************************************
     * 获取运输费用接口
     * 
     * @param shoppingCartIds
     *            购物车ID集合（以逗号分隔）
     * @param receivingId
     *            收货地址ID
     * @return MessageBag
     **************************************************/
    public MessageBag transportationExpenses(String shoppingCartIds, long receivingId) {
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("shoppingCartIds", shoppingCartIds));
            // The address ID is sent in decimal text, so 305 becomes "305".
            params.add(new BasicNameValuePair("receivingId", Long.toString(receivingId)));
            String responseString = HttpUtil.getString("/v2_0/order/batch/transportation/expenses", params);

            // parseWholeJson keeps the full reply in dataJson, which is why the result below is
            // fetched from its "data" key.
            JsonBag jsonBag = JsonParser.parseWholeJson(responseString);
            bagMap(msgBag, jsonBag);

            if (msgBag.isOk == true) {
                // optJSONArray yields null instead of throwing when "data" is absent or not an
                // array, so that null reaches Settlement_Expenses.valueOfParam.
                msgBag.list = new Settlement_Expenses().valueOfParam(jsonBag.dataJson.optJSONArray("data"));
            }
        }
        catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
        return msgBag;
    }

    /*****************************************************************************
     * 生成批量订单接口
     * 
     * @param receivingId
     *            收货地址ID
     * @param orderInfo
     *            订单Json信息（json格式字符串）
     * @return MessageBag
     ****************************************************************************/
    public MessageBag orderBatchConfirm(long receivingId, String orderInfo) {
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("receivingId", Long.toString(receivingId)));
            // orderInfo must already be a JSON string built by the caller; it is forwarded
            // verbatim with no parsing or checking here.
            params.add(new BasicNameValuePair("orderInfo", orderInfo));

            String responseString = HttpUtil.getString("/v2_0/order/batch/confirm", params);
            JsonBag jsonBag = JsonParser.parseWholeJson(responseString);
            bagMap(msgBag, jsonBag);

            if (msgBag.isOk == true) {
                // optString gives an empty string when "data" is missing, so a successful bag can
                // carry an empty item rather than a failure.
                msgBag.item = jsonBag.dataJson.optString("data");
            }
        }
        catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
        return msgBag;
    }

    /****************************************************************************
     * 去付款接口（结算页中商品数据）
     * 
     * @param productOrderIds
     *            需付款的产品订单ID集合（以逗号分隔）
     * @return MessageBag
     ***************************************************************************/
    public MessageBag orderGoNewPayment(String productOrderIds, int displayWidth) {
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("productOrderIds", productOrderIds));

            String responseString = HttpUtil.getString("/v2_0/order/go/new/payment", params);
            JsonBag jsonBag = JsonParser.parseWholeJson(responseString);
            bagMap(msgBag, jsonBag);
            // With no braces, only the next statement depends on isOk. Because getJSONObject
            // throws when "data" is missing, a success reply without it becomes a failure through
            // the catch.
            if (msgBag.isOk == true)
                msgBag.item = new Pay_BaseInfo().valueOfParam(jsonBag.dataJson.getJSONObject("data"), displayWidth);
        }
        catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
        return msgBag;

    }

    /******************************************
     * 批量支付订单(使用余额支付)
     * <p>
     * 备注：支付成功时 item 为返回的余额
     * 
     * @param productOrderIds
     *            需付款的产品订单ID集合（以逗号分隔）
     * @return MessageBag
     *******************************************/
    public MessageBag orderBatchPayment(String productOrderIds) {
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("productOrderIds", productOrderIds));

            String responseString = HttpUtil.getString("/v2_0/order/batch/payment", params);
            JsonBag jsonBag = JsonParser.parseWholeJson(responseString);
            bagMap(msgBag, jsonBag);
            if (msgBag.isOk == true) {
                // The balance comes in "data", as with the other whole replies; optDouble yields NaN
                // when it is absent.
                msgBag.item = jsonBag.dataJson.optDouble("data");
            }
        }
        catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
        return msgBag;
    }

    /*******************************************************
     * 支付宝(订单使用)
     * 
     * @param productOrderIds
     *            订单Id （可支持多个）
     * @param payAmount
     *            需支付金额
     * @return AlipayApplyBag
     *******************************************************/
    public AlipayApplyBag payOrderPaymentAliPay(String productOrderIds, double payAmount) {
        AlipayApplyBag msgBag = new AlipayApplyBag();
        try {

            List<BasicNameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("productOrderIds", productOrderIds));
            // The same GeneralUtil.doubleDeal conversion of the amount is used by all four
            // payment-start methods, so they send the amount in one format.
            params.add(new BasicNameValuePair("amount", GeneralUtil.doubleDeal(payAmount)));
            // All four payment-start methods post to the same endpoint and differ only in this
            // fixed channel code (2, 6, 0 and 3) and in which reply fields they read.
            params.add(new BasicNameValuePair("channel", Integer.toString(2)));

            String responseString = HttpUtil.getString("/v2_0/pay/order/payment/native", params);
            JsonBag jsonBag = JsonParser.parseJson(responseString);
            bagMap(msgBag, jsonBag);
            if (msgBag.isOk == true) {
                // getString throws on a missing key, so both fields are required. This reply names
                // the trade number "out_trade_no", while payOrderPaymentWXPay reads "outTradeNo",
                // so each method must keep its own channel's key spelling.
                msgBag.outTradeNo = jsonBag.dataJson.getString("out_trade_no");
                msgBag.payInfo = jsonBag.dataJson.getString("payinfo");
            }
        }
        catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
        return msgBag;
    }

    /*****************************************************
     * 微信支付(订单使用)
     * 
     * @param productOrderIds
     *            订单Id
     * @param payAmount
     *            需支付金额
     * @return WxzfRechargeApplyBag
     ******************************************************/
    public WxzfRechargeApplyBag payOrderPaymentWXPay(String productOrderIds, double payAmount) {
        WxzfRechargeApplyBag msgBag = new WxzfRechargeApplyBag();
        try {
            List<BasicNameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("productOrderIds", productOrderIds));
            params.add(new BasicNameValuePair("amount", GeneralUtil.doubleDeal(payAmount)));
            params.add(new BasicNameValuePair("channel", Integer.toString(6)));
            // A fixed spbillCreateIp value is sent with every request rather than one taken from
            // the device.
            params.add(new BasicNameValuePair("spbillCreateIp", "127.0.0.1"));

            String responseString = HttpUtil.getString("/v2_0/pay/order/payment/native", params);
            JsonBag jsonBag = JsonParser.parseJson(responseString);
            bagMap(msgBag, jsonBag);
            if (msgBag.isOk) {
                // The payment parameters come nested in a "payParams" object. If that object or
                // any of the seven fields read from it is missing, getJSONObject or getString
                // throws and the whole call fails.
                JSONObject payParams = jsonBag.dataJson.getJSONObject("payParams");
                msgBag.appId = payParams.getString("appId");
                msgBag.partnerId = payParams.getString("partnerId");
                msgBag.packageValue = payParams.getString("packageValue");
                msgBag.prepayId = payParams.getString("prepayId");
                msgBag.nonceStr = payParams.getString("nonceStr");
                msgBag.timeStamp = payParams.getString("timeStamp");
                msgBag.sign = payParams.getString("sign");
                // Unlike the fields above, the trade number is optional: optString leaves it as an
                // empty string when absent.
                msgBag.outTradeNo = jsonBag.dataJson.optString("outTradeNo");
            }
        }
        catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
        return msgBag;
    }

    /******************************************************
     * 银联支付（订单使用）
     * 
     * @param productOrderIds
     *            订单Id （可支持多个）
     * @param payAmount
     *            需支付金额
     * @return UnionRechargeApplyBag
     ******************************************************/
    public UnionRechargeApplyBag payOrderPaymentUnionPay(String productOrderIds, double payAmount) {
        UnionRechargeApplyBag msgBag = new UnionRechargeApplyBag();
        try {

            List<BasicNameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("productOrderIds", productOrderIds));
            params.add(new BasicNameValuePair("amount", GeneralUtil.doubleDeal(payAmount)));
            params.add(new BasicNameValuePair("channel", Integer.toString(0)));

            String responseString = HttpUtil.getString("/v2_0/pay/order/payment/native", params);
            JsonBag jsonBag = JsonParser.parseJson(responseString);
            bagMap(msgBag, jsonBag);
            if (msgBag.isOk == true) {
                // All four fields are required; if any one is missing the catch turns the whole
                // reply into a failure, even though bagMap reported success.
                msgBag.merchantOrderId = jsonBag.dataJson.getString("merchantOrderId");
                msgBag.merchantId = jsonBag.dataJson.getString("merchantId");
                msgBag.sign = jsonBag.dataJson.getString("sign");
                msgBag.merchantOrderTime = jsonBag.dataJson.getString("merchantOrderTime");
            }
        }
        catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
        return msgBag;
    }

    /**********************************************************************
     * 易极付(订单使用)
     * 
     * @param productOrderIds
     *            订单Id （可支持多个）
     * @param payAmount
     *            需支付金额
     * @return YjfRechargeApplyBag
     **********************************************************************/
    public YjfRechargeApplyBag payOrderPaymentYijiPay(String productOrderIds, double payAmount) {
        YjfRechargeApplyBag msgBag = new YjfRechargeApplyBag();
        try {
            List<BasicNameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("productOrderIds", productOrderIds));
            params.add(new BasicNameValuePair("amount", GeneralUtil.doubleDeal(payAmount)));
            params.add(new BasicNameValuePair("channel", Integer.toString(3)));

            String responseString = HttpUtil.getString("/v2_0/pay/order/payment/native", params);
            JsonBag jsonBag = JsonParser.parseJson(responseString);
            bagMap(msgBag, jsonBag);
            if (msgBag.isOk) {
                msgBag.orderId = jsonBag.dataJson.getString("orderId");
                msgBag.partnerId = jsonBag.dataJson.getString("partnerId");
                msgBag.securityCheckKey = jsonBag.dataJson.getString("securityCheckKey");
                // The bag field outBizNo is filled from the reply key "orderNo", so the names do
                // not match and must be kept in step if either side changes.
                msgBag.outBizNo = jsonBag.dataJson.getString("orderNo");
            }
        }
        catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
        return msgBag;
    }

    /*****************************************************************
     * 支付（订单）结果检查
     * 
     * @param orderId
     *            订单号
     * @param channel
     *            支付渠道
     * @return RechargeCheckBag
     ******************************************************************/
    public RechargeCheckBag payOrderPaymentCheck(String orderId, int channel) {
        RechargeCheckBag msgBag = new RechargeCheckBag();
        try {
            List<BasicNameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("orderId", orderId));
            // The channel is sent as given in decimal text; this method attaches no meaning to the
            // value.
            params.add(new BasicNameValuePair("channel", Integer.toString(channel)));
            String responseString = HttpUtil.getString("/v2_0/pay/order/payment/check", params);

            JsonBag jsonBag = JsonParser.parseJson(responseString);
            bagMap(msgBag, jsonBag);
            if (msgBag.isOk) {
                // checkStatus is set before the balance is read, so if "balance" is missing when
                // status is 1, the bag ends with checkStatus 1 but isOk false from the catch.
                msgBag.checkStatus = jsonBag.dataJson.getInt("status");
                // Only status 1 updates the shared UserInfo balance; any other status leaves the
                // stored balance unchanged.
                if (msgBag.checkStatus == 1) {
                    UserInfo.setBalance(jsonBag.dataJson.getDouble("balance"));
                }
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
