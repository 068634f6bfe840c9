package com.syvatix.aphone.baseapp.dao.account;

import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.JsonBag;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.dao.BaseAPI;
import com.syvatix.aphone.baseapp.dao.HttpUtil;
import com.syvatix.aphone.baseapp.model.account.PayChannelInfo;
import com.syvatix.aphone.baseapp.model.account.msgEntity.AlipayApplyBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.RechargeCheckBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.RechargeRuleBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.UnionRechargeApplyBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.WxzfRechargeApplyBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.YjfRechargeApplyBag;
import com.syvatix.aphone.baseapp.util.GeneralUtil;
import com.syvatix.aphone.baseapp.util.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Wraps the account endpoints: account info, recharge rule, pay channels, recharge orders for
 * each channel and their checks, bank names and the bank card change.
 */
public class Account extends BaseAPI {

    private static Account _instance = null;

    /**
     * The instance is created on first use, and later calls return the same object.
     */
    public static Account getInstance() {
        if (_instance == null) {
            _instance = new Account();
        }
        return _instance;
    }

    /**************************************************************
     * 获取账户信息（刷新本地余额）
     * 
     * @return MessageBag item:余额
     **************************************************************/
    public MessageBag getAccountInfo() {
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList();
            String responseString = HttpUtil.getString("/v2_0/account/info", params);
            JsonBag jsonBag = JsonParser.parseJson(responseString);
            bagMap(msgBag, jsonBag);
            // Fields are read only on success, and a failed reply keeps the server's message.
            if (msgBag.isOk) {
                // getDouble throws if "balance" is missing, and the catch turns that into a failed
                // bag.
                double balance = jsonBag.dataJson.getDouble("balance");
                // The stored balance changes only on a successful reply.
                UserInfo.setBalance(balance);
                msgBag.item = balance;
            }
        }
        catch (Exception ex) {
            // Any network, parse or missing-field error ends here, and the server's message is
            // replaced by a fixed one.
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
        return msgBag;
    }

    /**************************************************************
     * 获取充值规则
     * 
     * @return RechargeRuleBag
     **************************************************************/
    public RechargeRuleBag getRechargeRuleInfo() {
        RechargeRuleBag msgBag = new RechargeRuleBag();
        try {
            List<BasicNameValuePair> params = new ArrayList();
            String responseString = HttpUtil.getString("/v2_0/account/recharge/rule", params);
            JsonBag jsonBag = JsonParser.parseJson(responseString);
            bagMap(msgBag, jsonBag);
            if (msgBag.isOk) {
                // Both limits use getDouble, so if either is missing the whole call fails.
                msgBag.singleMaxAmount = jsonBag.dataJson.getDouble("singleMaxAmount");
                msgBag.totalAmount = jsonBag.dataJson.getDouble("totalAmount");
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
     * 获取支付渠道列表
     * 
     * @return MessageBag list:PayChannelInfo
     **************************************************************/
    public MessageBag getChannelList() {
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList();
            String responseString = HttpUtil.getString("/v2_0/pay/channel/list", params);
            JsonBag jsonBag = JsonParser.parseWholeJson(responseString);
            bagMap(msgBag, jsonBag);
            if (msgBag.isOk) {
                // Here the array is read from the "data" key of dataJson. optJSONArray returns
                // null rather than throwing when that key is missing or not an array.
                msgBag.list = new PayChannelInfo().valueOfParam(jsonBag.dataJson.optJSONArray("data"));
            }
        }
        catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
        return msgBag;
    }

    /**
     * 提交充值订单，返回已解析的回复；各渠道只读取自己的字段
     */
    private JsonBag submitRecharge(MessageBag msgBag, double amount, int channel) throws Exception {
        List<BasicNameValuePair> params = new ArrayList();
        params.add(new BasicNameValuePair("amount", GeneralUtil.doubleDeal(amount)));
        // Each submit method passes its own channel number, and the matching check method below
        // sends the same number.
        params.add(new BasicNameValuePair("channel", Integer.toString(channel)));
        // Only channel 6 adds spbillCreateIp; the other channels send amount and channel alone.
        if (channel == 6) {
            params.add(new BasicNameValuePair("spbillCreateIp", "127.0.0.1"));
        }
        String responseString = HttpUtil.getString("/v2_0/pay/recharge/native", params);
        JsonBag jsonBag = JsonParser.parseJson(responseString);
        // Status and message are copied here, so callers only need to test msgBag.isOk before
        // reading fields.
        bagMap(msgBag, jsonBag);
        // The parsed reply is returned even on failure, so callers read fields only after checking
        // isOk.
        return jsonBag;
    }

    /**************************************************************
     * 银联充值下单
     * 
     * @param amount
     *            充值金额
     * @return UnionRechargeApplyBag
     **************************************************************/
    public UnionRechargeApplyBag submitRechargeOrder(double amount) {
        UnionRechargeApplyBag msgBag = new UnionRechargeApplyBag();
        try {
            // This submits with channel 0, the same number checkOrderUnionPay sends.
            JsonBag jsonBag = submitRecharge(msgBag, amount, 0);
            if (msgBag.isOk) {
                // All four fields use getString, so if any one is missing the whole order fails.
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

    /**************************************************************
     * 支付宝充值下单
     **************************************************************/
    public AlipayApplyBag submitRechargeOrder_Alipay(double amount) {
        AlipayApplyBag msgBag = new AlipayApplyBag();
        try {
            JsonBag jsonBag = submitRecharge(msgBag, amount, 2);
            if (msgBag.isOk) {
                // The reply keys "out_trade_no" and "payinfo" differ from the bag's field names.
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

    /**************************************************************
     * 易极付充值下单
     **************************************************************/
    public YjfRechargeApplyBag submitRechargeOrder_Yjf(double amount) {
        YjfRechargeApplyBag msgBag = new YjfRechargeApplyBag();
        try {
            JsonBag jsonBag = submitRecharge(msgBag, amount, 3);
            if (msgBag.isOk) {
                msgBag.orderId = jsonBag.dataJson.getString("orderId");
                msgBag.partnerId = jsonBag.dataJson.getString("partnerId");
                msgBag.securityCheckKey = jsonBag.dataJson.getString("securityCheckKey");
                // outBizNo is taken from the reply's "orderNo" key.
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

    /**************************************************************
     * 微信支付充值下单
     **************************************************************/
    public WxzfRechargeApplyBag submitRechargeOrder_Wxzf(double amount) {
        WxzfRechargeApplyBag msgBag = new WxzfRechargeApplyBag();
        try {
            JsonBag jsonBag = submitRecharge(msgBag, amount, 6);
            if (msgBag.isOk) {
                // The pay parameters are nested under "payParams", and a missing key there fails
                // the order.
                JSONObject payParams = jsonBag.dataJson.getJSONObject("payParams");
                msgBag.appId = payParams.getString("appId");
                msgBag.partnerId = payParams.getString("partnerId");
                msgBag.packageValue = payParams.getString("packageValue");
                msgBag.prepayId = payParams.getString("prepayId");
                msgBag.nonceStr = payParams.getString("nonceStr");
                msgBag.timeStamp = payParams.getString("timeStamp");
                msgBag.sign = payParams.getString("sign");
                // optString gives an empty string when the key is absent, so a missing outTradeNo
                // does not fail the order, unlike the fields above.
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

    /**************************************************************
     * 财付通充值金额检查（通过后进入财付通页面支付）
     **************************************************************/
    public MessageBag checkTenpayAmount(double amount) {
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("amount", GeneralUtil.doubleDeal(amount)));
            String responseString = HttpUtil.getString("/v2_0/pay/recharge/tenpay/check", params);
            // Only status and message matter here; no data is read.
            bagMap(msgBag, JsonParser.parseJson(responseString));
        }
        catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
        return msgBag;
    }

    /**
     * 充值结果检查；已支付时刷新本地余额
     */
    private RechargeCheckBag checkRecharge(String orderId, int channel) {
        RechargeCheckBag msgBag = new RechargeCheckBag();
        try {
            List<BasicNameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("orderId", orderId));
            params.add(new BasicNameValuePair("channel", Integer.toString(channel)));
            String responseString = HttpUtil.getString("/v2_0/pay/recharge/check", params);
            JsonBag jsonBag = JsonParser.parseJson(responseString);
            bagMap(msgBag, jsonBag);
            if (msgBag.isOk) {
                // Status 1 also refreshes the stored balance from the reply. Other values come
                // back only in checkStatus.
                msgBag.checkStatus = jsonBag.dataJson.getInt("status");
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

    public RechargeCheckBag checkOrderUnionPay(String merchantOrderId) {
        // Channel 0, matching submitRechargeOrder.
        return checkRecharge(merchantOrderId, 0);
    }

    public RechargeCheckBag checkAliPay(String orderId) {
        // Channel 2, matching submitRechargeOrder_Alipay.
        return checkRecharge(orderId, 2);
    }

    public RechargeCheckBag checkYiJiFuPay(String orderId) {
        // Channel 3, matching submitRechargeOrder_Yjf.
        return checkRecharge(orderId, 3);
    }

    public RechargeCheckBag checkWxPay(String orderId) {
        // Channel 6, matching submitRechargeOrder_Wxzf.
        return checkRecharge(orderId, 6);
    }

    /**************************************************************
     * 获取开户行名称列表
     * 
     * @return MessageBag item:List<Map<String, Object>>（"id"、"name"）
     **************************************************************/
    public MessageBag getBankNameList() {
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList();
            String responseString = HttpUtil.getString("/v2_0/account/bank/list", params);
            JsonBag jsonBag = JsonParser.parseWholeJson(responseString);
            bagMap(msgBag, jsonBag);
            if (msgBag.isOk) {
                List<Map<String, Object>> banks = new ArrayList<Map<String, Object>>();
                // getJSONArray throws when "data" is missing, unlike the optJSONArray in
                // getChannelList, and the whole call then fails.
                JSONArray array = jsonBag.dataJson.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    Map<String, Object> bank = new HashMap<String, Object>();
                    // Callers read the "id" key as a Long and the "name" key as a String.
                    bank.put("id", json.getLong("id"));
                    bank.put("name", json.getString("name"));
                    banks.add(bank);
                }
                // The list goes into item rather than list, as a list of maps.
                msgBag.item = banks;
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
     * 修改提现银行卡
     * 
     * @param updateBankAccount
     *            卡号是否修改
     * @param updateIdCard
     *            身份证号是否修改
     * @param id
     *            银行卡记录编号
     **************************************************************/
    public MessageBag transferCashChange(String bankAccount, boolean updateBankAccount, String bankName,
            String idCard, boolean updateIdCard, String realName, long id, String provName, String cityName,
            String subbranch) {
        MessageBag msgBag = new MessageBag();
        try {
            List<BasicNameValuePair> params = new ArrayList();
            // Any null argument is sent as an empty value by HttpUtil.
            params.add(new BasicNameValuePair("id", Long.toString(id)));
            params.add(new BasicNameValuePair("bankAccount", bankAccount));
            // These flags are sent as "true" or "false" and mark which of the card and ID fields
            // are changed.
            params.add(new BasicNameValuePair("updateBankAccount", Boolean.toString(updateBankAccount)));
            params.add(new BasicNameValuePair("bankName", bankName));
            params.add(new BasicNameValuePair("idCard", idCard));
            params.add(new BasicNameValuePair("updateIdCard", Boolean.toString(updateIdCard)));
            params.add(new BasicNameValuePair("realName", realName));
            params.add(new BasicNameValuePair("provName", provName));
            params.add(new BasicNameValuePair("cityName", cityName));
            params.add(new BasicNameValuePair("subbranch", subbranch));
            String responseString = HttpUtil.getString("/v2_0/account/bankcard/change", params);
            bagMap(msgBag, JsonParser.parseJson(responseString));
        }
        catch (Exception ex) {
            Log.write(ex);
            msgBag.isOk = false;
            msgBag.message = "获取数据失败";
        }
        return msgBag;
    }
}
