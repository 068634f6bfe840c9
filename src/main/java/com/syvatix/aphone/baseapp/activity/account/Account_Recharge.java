/*
 * Runs a recharge screen. It loads the recharge limits and the list of pay channels, lets the user
 * pick a channel and an amount, and submits a recharge order for that channel to the server. It
 * then hands the returned order data to the matching payment SDK or activity, and finally asks the
 * server whether the order was paid. Every network step goes through doWork, which reads mDoKind
 * to decide which HttpItem to build and queue, so callers set mDoKind immediately before calling
 * it. Submit steps leave the amount in dblAmount and the order number in orderId (the union path
 * uses the static Upomp_Pay_Info fields instead) for the later check step, and each check step
 * returns the server's checkStatus as the STATUS extra with RESULT_OK before closing.
 */
package com.syvatix.aphone.baseapp.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.syvatix.aphone.baseapp.R;
import com.syvatix.aphone.baseapp.activity.ThreadActivity;
import com.syvatix.aphone.baseapp.common.BaseConfig;
import com.syvatix.aphone.baseapp.common.Log;
import com.syvatix.aphone.baseapp.common.entity.MessageBag;
import com.syvatix.aphone.baseapp.common.entity.Upomp_Pay_Info;
import com.syvatix.aphone.baseapp.common.entity.UserInfo;
import com.syvatix.aphone.baseapp.common.entity.XmlDefinition;
import com.syvatix.aphone.baseapp.dao.account.Account;
import com.syvatix.aphone.baseapp.model.account.AlipayResult;
import com.syvatix.aphone.baseapp.model.account.PayChannelInfo;
import com.syvatix.aphone.baseapp.model.account.msgEntity.AlipayApplyBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.RechargeCheckBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.RechargeRuleBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.UnionRechargeApplyBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.WxzfRechargeApplyBag;
import com.syvatix.aphone.baseapp.model.account.msgEntity.YjfRechargeApplyBag;
import com.syvatix.aphone.baseapp.net.HttpCallback;
import com.syvatix.aphone.baseapp.net.HttpItem;
import com.syvatix.aphone.baseapp.net.HttpQueue;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.upomp.lthj.util.PluginHelper;
import com.dorrafen.micropay.sdk.YiJiPayPlugin;

import org.w3c.dom.Document;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Recharge activity built on ThreadActivity, whose inherited showProgressDialog,
 * updateProgressDialog, tipMessage, back and mHttpQueue it uses throughout.
 */
public class Account_Recharge extends ThreadActivity {
    /**
     * Same object as this; kept so anonymous callbacks and inner classes can pass the activity
     * where a Context or Activity is needed.
     */
    private Activity mActivity;
    private GridView gridView;
    private EditText edtMoney;
    private TextView lblRechargeRule;
    private GridAdapter adapter;
    private ImageButton btnReturn;
    /**
     * Pay channels shown in the grid; filled only by the DATALOAD channel-list callback, which
     * appends, so a repeated load would add the same channels again.
     */
    private List<PayChannelInfo> channels;
    /**
     * Recharge amount in yuan sent by every submit step and by the CFT amount check; set by doPay
     * from the text box, or forced to 0.01 in test mode, before doWork runs.
     */
    private double dblAmount;
    /**
     * Order number saved by the Yjf, Alipay or Weixin submit step and read by the matching check
     * step.
     */
    private String orderId;

    /**
     * Selects which request doWork builds; every caller in this class assigns it right before
     * calling doWork.
     */
    private DoKind mDoKind;
    /**
     * Weixin pay request, rebuilt from the server reply on each Weixin submit.
     */
    PayReq req;
    /**
     * Created with a null app id when the activity object is constructed; the Weixin submit
     * callback registers the server-supplied appId on it before sending a request.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

    /**
     * Request codes that let onActivityResult tell a Yjf plugin result apart from the return of
     * Account_CFTPay.
     */
    private static final int REQUEST_CODE_YJFPAY = 100;
    private static final int REQUEST_CODE_CFTPAY = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_account_recharge);
        mActivity = this;

        // Views must be looked up first, because setListener and initData use the fields it fills.
        initView();
        setListener();
        initData();
    }

    private void initView() {
        btnReturn = (ImageButton) findViewById(R.id.account_recharge_btnreturn);
        edtMoney = (EditText) findViewById(R.id.account_recharge_edtmoney);
        lblRechargeRule = (TextView) findViewById(R.id.account_recharge_rule);
        gridView = (GridView) findViewById(R.id.account_recharge_gridview);
    }

    private void setListener() {
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    private void initData() {
        // Prefills the amount from the defaultAmount extra, or 500 when absent; Double.toString
        // gives text such as 500.0, which doPay later parses back to 500.0.
        edtMoney.setText(Double.toString(getIntent().getDoubleExtra("defaultAmount", 500)));
        // The adapter reads channels directly, so the list must exist before setAdapter asks for
        // getCount.
        channels = new ArrayList<PayChannelInfo>();
        adapter = new GridAdapter();
        gridView.setAdapter(adapter);

        // The queue must be set before doWork, which starts here by loading the recharge rule and
        // the channel list.
        mHttpQueue = HttpQueue.getInstance();
        mDoKind = DoKind.DATALOAD;
        doWork();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Yjf plugin result: 200 goes on to the server check using orderId, while 300 and 201 only
        // show a cancel or still-processing message, and any other code shows a failure that
        // includes the code.
        if (requestCode == REQUEST_CODE_YJFPAY) {
            if (resultCode == 200) //易极付
            {
                mDoKind = DoKind.YJF_CHECKPAY;
                doWork();
            } else if (resultCode == 300) {
                tipMessage("支付取消，交易状态码：" + resultCode);
            } else if (resultCode == 201) {
                tipMessage("交易正在处理中,请稍后查询余额");
            } else {
                tipMessage("支付失败，交易状态码：" + resultCode);
            }
        } else if (REQUEST_CODE_CFTPAY == requestCode) {
            // Any return from Account_CFTPay, whatever its result code, refreshes account info and
            // reports STATUS 1 with RESULT_OK before closing; this path makes no order check.
            Account.getInstance().getAccountInfo();
            Intent intent = new Intent();
            intent.putExtra("STATUS", 1);
            setResult(RESULT_OK, intent);
            back();
        }


    }


    /**
     * Hands the signed pay XML to the union plugin and waits for the reply on a Handler. The
     * Handler is built with no Looper argument, so it binds to the calling thread's Looper and
     * handles the plugin message there. The reply in msg.obj is an XML byte array, and the text of
     * its first respCode element decides the outcome. A parse failure, or a reply without respCode
     * that makes item(0) null, is logged and reported as unknown. A null reply is ignored.
     */
    public void start_upomp_pay(String payXml) {

        try {
            // 启动银联支付控件
            byte[] to_upomp = payXml.getBytes();
            Handler handler = new Handler() {
                public void handleMessage(Message msg) {
                    byte[] data = (byte[]) msg.obj;
                    if (null != data) {
                        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                        try {
                            DocumentBuilder builder = factory.newDocumentBuilder();
                            InputStream is = new ByteArrayInputStream(data);
                            Document doc = builder.parse(is);
                            String respCode = doc.getElementsByTagName("respCode").item(0).getTextContent();

                            // Only these two codes lead on; even then the STATUS returned to the
                            // caller comes from the UNION_CHECKPAY server check, and every other
                            // code asks the user to pay again.
                            if (respCode.equals("0000") || respCode.equals("2098")) {
                                mDoKind = DoKind.UNION_CHECKPAY;
                                doWork();
                            } else {
                                tipMessage("支付失败,请尝试重新支付!");
                            }

                        } catch (Exception e) {
                            Log.write(e);
                            tipMessage("未知错误，请稍后查看余额！");
                        }
                    }
                }
            };
            Bundle b = new Bundle();
            b.putByteArray("xml", to_upomp);
            // Besides the XML, the bundle carries the plugin command and whether BaseConfig is in
            // test mode.
            b.putString("action_cmd", Upomp_Pay_Info.CMD_PAY_PLUGIN);
            b.putBoolean("test", BaseConfig.isTest());
            PluginHelper.LaunchPlugin(mActivity, handler, b);

        } catch (Exception e) {
            // A failure while launching the plugin is only printed; no message reaches the user.
            System.out.println(e);
        }
    }


    /**
     * Runs the Alipay PayTask with the server-built orderInfo string and routes its result.
     * PayTask.pay blocks until the payment ends, so it runs on a new thread. The result string is
     * posted to a Handler bound to the calling thread's Looper, where tipMessage and doWork are
     * then called.
     */
    public void start_alipay(final String orderInfo) {
        Handler mHandler = new Handler() {
            public void handleMessage(Message msg) {
                AlipayResult resultObj = new AlipayResult((String) msg.obj);
                String resultStatus = resultObj.resultStatus;
                //支付宝交易成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Both 9000 and 8000 lead to ALIPAY_CHECKPAY, so the server check on orderId,
                    // not the SDK status, decides the STATUS that is returned.
                    mDoKind = DoKind.ALIPAY_CHECKPAY;
                    doWork();

                } else if (TextUtils.equals(resultStatus, "8000")) {

                    //支付结果确认中， 调用其他接口进行查询，以其他接口返回的结果为准
                    mDoKind = DoKind.ALIPAY_CHECKPAY;
                    doWork();
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    tipMessage("支付失败,请尝试重新支付!");
                }
            }
        };


        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {

                PayTask alipay = new PayTask(mActivity);

                String result = alipay.pay(orderInfo);

                // The raw result string travels as msg.obj and is parsed into AlipayResult on the
                // handler side.
                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }


    @Override
    public void doWork() {
        // One progress dialog is shown per call, and every update callback below calls
        // updateProgressDialog before it inspects its result.
        showProgressDialog("");

        // Each item is declared here and assigned exactly once in its case, which keeps it
        // effectively final so the anonymous callback can read its msgBag.
        HttpItem item_dataload;
        HttpItem item_channel_list;
        HttpItem item_union_submitorder;
        HttpItem item_union_checkpay;
        HttpItem item_yjf_submitorder;
        HttpItem item_yjf_checkpay;
        HttpItem item_cft_checkamount;
        HttpItem item_alipay_submitorder;
        HttpItem item_alipay_checkpay;
        HttpItem item_weixin_submitorder;
        HttpItem item_weixin_checkpay;
        switch (mDoKind) {
            case DATALOAD:

                item_dataload = new HttpItem();
                // In every case, get() calls the Account method for that step, and update() reads
                // item.msgBag and shows its error through tipMessage when isOk is false.
                item_dataload.callback = new HttpCallback<RechargeRuleBag>() {
                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (false == item_dataload.msgBag.isOk) {
                            tipMessage(item_dataload.msgBag);
                        } else {
                            RechargeRuleBag msgbag = (RechargeRuleBag) item_dataload.msgBag;
                            // Example: with singleMaxAmount 5000 and totalAmount 20000 the label
                            // reads 每日充值金额单笔不超过5000元，总金额不超过20000元。 The label only displays these
                            // server limits; doPay checks its own fixed bounds of 1 and 100000.
                            lblRechargeRule.setText("每日充值金额单笔不超过" + msgbag.singleMaxAmount + "元，总金额不超过" + msgbag.totalAmount + "元。");
                        }
                    }

                    @Override
                    public RechargeRuleBag get() {
                        return Account.getInstance().getRechargeRuleInfo();
                    }
                };

                item_channel_list = new HttpItem();
                item_channel_list.callback = new HttpCallback<MessageBag>() {

                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (false == item_channel_list.msgBag.isOk) {
                            tipMessage(item_channel_list.msgBag);
                        } else {
                            // Appends the server list and redraws the grid, which then binds one
                            // icon per channel.
                            channels.addAll(item_channel_list.msgBag.list);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public MessageBag get() {
                        return Account.getInstance().getChannelList();
                    }
                };

                // Both requests are queued from this one call, and each update touches only its
                // own view or list.
                mHttpQueue.download(item_dataload);
                mHttpQueue.download(item_channel_list);
                break;
            case UNION_SUBMITORDER:
                item_union_submitorder = new HttpItem();
                item_union_submitorder.callback = new HttpCallback<UnionRechargeApplyBag>() {

                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (false == item_union_submitorder.msgBag.isOk) {
                            tipMessage(item_union_submitorder.msgBag);
                        } else {
                            try {
                                UnionRechargeApplyBag unionBag = (UnionRechargeApplyBag) item_union_submitorder.msgBag;
                                // The order fields go into static Upomp_Pay_Info fields, and
                                // UNION_CHECKPAY later reads merchantOrderId from there; the
                                // plugin XML is built from the sign.
                                Upomp_Pay_Info.merchantId = unionBag.merchantId;
                                Upomp_Pay_Info.merchantOrderId = unionBag.merchantOrderId;
                                Upomp_Pay_Info.merchantOrderTime = unionBag.merchantOrderTime;
                                Upomp_Pay_Info.xmlSign = unionBag.sign;
                                String payXml = XmlDefinition.ReturnXml(Upomp_Pay_Info.xmlSign, 3);
                                start_upomp_pay(payXml);
                            } catch (Exception e) {
                                Log.write(new Exception(Upomp_Pay_Info.tag + ":Exception is " + e));
                            }
                        }
                    }

                    @Override
                    public UnionRechargeApplyBag get() {
                        // Submits the order for dblAmount, which ItemClickListener set before
                        // calling doWork.
                        return Account.getInstance().submitRechargeOrder(dblAmount);
                    }
                };

                mHttpQueue.download(item_union_submitorder);
                break;
            case UNION_CHECKPAY:
                item_union_checkpay = new HttpItem();
                item_union_checkpay.callback = new HttpCallback<RechargeCheckBag>() {

                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (false == item_union_checkpay.msgBag.isOk) {
                            tipMessage(item_union_checkpay.msgBag);
                        } else {
                            // checkStatus is passed on unchanged as the STATUS extra with
                            // RESULT_OK, and the screen then closes.
                            int state = ((RechargeCheckBag) item_union_checkpay.msgBag).checkStatus;
                            Intent intent = new Intent();
                            intent.putExtra("STATUS", state);
                            setResult(RESULT_OK, intent);
                            back();
                        }
                    }

                    @Override
                    public RechargeCheckBag get() {
                        // Uses the static merchantOrderId saved by the union submit step, so this
                        // check depends on that step having succeeded.
                        return Account.getInstance().checkOrderUnionPay(Upomp_Pay_Info.merchantOrderId);
                    }
                };
                mHttpQueue.download(item_union_checkpay);
                break;
            case YJF_SUBMITORDER:
                item_yjf_submitorder = new HttpItem();
                item_yjf_submitorder.callback = new HttpCallback<MessageBag>() {

                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (false == item_yjf_submitorder.msgBag.isOk) {
                            tipMessage(item_yjf_submitorder.msgBag);
                        } else {
                            YjfRechargeApplyBag yjfBag = (YjfRechargeApplyBag) item_yjf_submitorder.msgBag;
                            try {
                                // orderId must be saved before the plugin starts, because a 200
                                // result in onActivityResult runs YJF_CHECKPAY, which reads it.
                                orderId = yjfBag.orderId;
                                // The plugin answers through onActivityResult with
                                // REQUEST_CODE_YJFPAY; the user id is passed as a decimal string.
                                YiJiPayPlugin.startPay(mActivity, REQUEST_CODE_YJFPAY, yjfBag.partnerId, yjfBag.partnerId, yjfBag.orderId, yjfBag.securityCheckKey, Long.toString(UserInfo.getUserID()));
                            } catch (Exception e) {
                                Log.write(new Exception(Upomp_Pay_Info.tag + ":Exception is " + e));
                            }
                        }
                    }

                    @Override
                    public MessageBag get() {
                        return Account.getInstance().submitRechargeOrder_Yjf(dblAmount);
                    }
                };

                mHttpQueue.download(item_yjf_submitorder);
                break;
            case YJF_CHECKPAY:
                item_yjf_checkpay = new HttpItem();
                item_yjf_checkpay.callback = new HttpCallback<RechargeCheckBag>() {

                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (false == item_yjf_checkpay.msgBag.isOk) {
                            tipMessage(item_yjf_checkpay.msgBag);
                        } else {
                            int state = ((RechargeCheckBag) item_yjf_checkpay.msgBag).checkStatus;
                            Intent intent = new Intent();
                            intent.putExtra("STATUS", state);
                            setResult(RESULT_OK, intent);
                            back();
                        }
                    }

                    @Override
                    public RechargeCheckBag get() {
                        // Checks the order number saved by YJF_SUBMITORDER.
                        return Account.getInstance().checkYiJiFuPay(orderId);
                    }
                };
                mHttpQueue.download(item_yjf_checkpay);
                break;
            case CFT_CHECKAMOUNT:
                item_cft_checkamount = new HttpItem();
                // This step only asks the server to check dblAmount. On success, Account_CFTPay
                // opens with the amount as Recharge_Amount, and its return is handled in
                // onActivityResult.
                item_cft_checkamount.callback = new HttpCallback<MessageBag>() {

                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (false == item_cft_checkamount.msgBag.isOk) {
                            tipMessage(item_cft_checkamount.msgBag);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("Recharge_Amount", dblAmount);
                            intent.setClass(mActivity, Account_CFTPay.class);
                            startActivityForResult(intent, REQUEST_CODE_CFTPAY);
                            overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                        }
                    }

                    @Override
                    public MessageBag get() {
                        return Account.getInstance().checkTenpayAmount(dblAmount);
                    }
                };

                mHttpQueue.download(item_cft_checkamount);
                break;
            case ALIPAY_SUBMITORDER:
                item_alipay_submitorder = new HttpItem();
                item_alipay_submitorder.callback = new HttpCallback<AlipayApplyBag>() {

                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (false == item_alipay_submitorder.msgBag.isOk) {
                            tipMessage(item_alipay_submitorder.msgBag);
                        } else {
                            try {
                                AlipayApplyBag alipayBag = (AlipayApplyBag) item_alipay_submitorder.msgBag;
                                // outTradeNo is kept in orderId for ALIPAY_CHECKPAY, and payInfo
                                // is the complete order string handed to PayTask.
                                orderId = alipayBag.outTradeNo;
                                start_alipay(alipayBag.payInfo);
                            } catch (Exception e) {
                                Log.write(new Exception(Upomp_Pay_Info.tag + ":Exception is " + e));
                            }
                        }
                    }

                    @Override
                    public AlipayApplyBag get() {
                        return Account.getInstance().submitRechargeOrder_Alipay(dblAmount);
                    }
                };

                mHttpQueue.download(item_alipay_submitorder);
                break;
            case ALIPAY_CHECKPAY:
                item_alipay_checkpay = new HttpItem();
                item_alipay_checkpay.callback = new HttpCallback<RechargeCheckBag>() {

                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (false == item_alipay_checkpay.msgBag.isOk) {
                            tipMessage(item_alipay_checkpay.msgBag);
                        } else {
                            int state = ((RechargeCheckBag) item_alipay_checkpay.msgBag).checkStatus;
                            Intent intent = new Intent();
                            intent.putExtra("STATUS", state);
                            setResult(RESULT_OK, intent);
                            back();
                        }
                    }

                    @Override
                    public RechargeCheckBag get() {
                        // Reads orderId from the last Alipay submit.
                        return Account.getInstance().checkAliPay(orderId);
                    }
                };
                mHttpQueue.download(item_alipay_checkpay);
                break;

            case WEIXIN_SUBMITORDER:
                item_weixin_submitorder = new HttpItem();
                item_weixin_submitorder.callback = new HttpCallback<WxzfRechargeApplyBag>() {

                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (false == item_weixin_submitorder.msgBag.isOk) {
                            tipMessage(item_weixin_submitorder.msgBag);
                        } else {
                            try {
                                WxzfRechargeApplyBag wxpayBag = (WxzfRechargeApplyBag) item_weixin_submitorder.msgBag;
                                req = new PayReq();
                                // registerApp runs with the server's appId before sendReq, since
                                // msgApi was created with a null id.
                                msgApi.registerApp(wxpayBag.appId);
                                req.appId = wxpayBag.appId;
                                req.partnerId = wxpayBag.partnerId;
                                req.prepayId = wxpayBag.prepayId;
                                req.packageValue = wxpayBag.packageValue;
                                req.nonceStr = wxpayBag.nonceStr;
                                req.timeStamp = wxpayBag.timeStamp;
                                req.sign = wxpayBag.sign;
                                // The fixed extData tag travels with the request, and orderId is
                                // stored before sendReq so a later CheckWxPay can query that
                                // order.
                                req.extData = "AccountRecharge";
                                orderId = wxpayBag.outTradeNo;
                                msgApi.sendReq(req);
                            } catch (Exception e) {
                                Log.write(new Exception(Upomp_Pay_Info.tag + ":Exception is " + e));
                            }
                        }
                    }

                    @Override
                    public WxzfRechargeApplyBag get() {
                        return Account.getInstance().submitRechargeOrder_Wxzf(dblAmount);
                    }
                };

                mHttpQueue.download(item_weixin_submitorder);
                break;

            case WEIXIN_CHECKPAY:
                item_weixin_checkpay = new HttpItem();
                item_weixin_checkpay.callback = new HttpCallback<RechargeCheckBag>() {

                    @Override
                    public void update() {
                        updateProgressDialog();
                        if (!item_weixin_checkpay.msgBag.isOk) {
                            tipMessage(item_weixin_checkpay.msgBag);
                        } else {
                            int state = ((RechargeCheckBag) item_weixin_checkpay.msgBag).checkStatus;
                            Intent intent = new Intent();
                            intent.putExtra("STATUS", state);
                            setResult(RESULT_OK, intent);
                            back();
                        }
                    }

                    @Override
                    public RechargeCheckBag get() {
                        // Uses orderId from the last Weixin submit.
                        return Account.getInstance().checkWxPay(orderId);
                    }
                };
                mHttpQueue.download(item_weixin_checkpay);
                break;
            default:
                break;
        }
    }


    /**
     * Public entry that starts the Weixin server check; it relies on the orderId stored by
     * WEIXIN_SUBMITORDER.
     */
    public void CheckWxPay() {

        mDoKind = DoKind.WEIXIN_CHECKPAY;
        doWork();
    }

    //初始化adapter对象
    private class GridAdapter extends BaseAdapter {
        /**
         * Single holder field reused across getView calls; it holds the holder of the cell
         * currently being bound.
         */
        ChannelHolder _holder;

        @Override
        public int getCount() {
            // Grid size follows channels directly, so notifyDataSetChanged after appending is
            // enough to show new channels.
            return channels.size();
        }

        @Override
        public Object getItem(int position) {
            // getView reads channels by position itself, so these lookups return fixed values.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // View-holder pattern: a cell is inflated and tagged with a new holder only when no
            // recycled view is given, and recycled cells reuse their tag.
            if (convertView == null) {
                _holder = new ChannelHolder();
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.user_account_recharge_item, null);

                _holder.image = convertView.findViewById(R.id.account_recharge_item_image);
                convertView.setTag(_holder);
            } else {
                _holder = (ChannelHolder) convertView.getTag();
            }

            PayChannelInfo info = channels.get(position);
            // Icon and click listener are set on every bind, so a recycled cell always matches the
            // channel at this position.
            _holder.image.setBackgroundResource(info.getIcon());
            _holder.image.setOnClickListener(new ItemClickListener(info.getPayType()));

            return convertView;
        }

    }

    //对控件图片绑定内部类对象
    private class ChannelHolder {
        /**
         * The clickable image of one grid cell.
         */
        private View image;
    }


    private class ItemClickListener implements View.OnClickListener {
        /**
         * Pay type from PayChannelInfo.getPayType: 0 union, 2 Alipay, 3 Yjf, 4 CFT, 6 Weixin, and
         * any other value makes the click do nothing.
         */
        private int _type;

        private ItemClickListener(int type) {
            _type = type;
        }

        @Override
        public void onClick(View v) {
            switch (_type) {
                case 0:
                    mDoKind = DoKind.UNION_SUBMITORDER;
                    doPay();
                    break;
                case 2:
                    mDoKind = DoKind.ALIPAY_SUBMITORDER;
                    // In test mode the amount is fixed at 0.01, and doPay's range check and the
                    // text box are skipped; the Alipay, CFT and Weixin channels do this.
                    if (BaseConfig.isTest()) {
                        dblAmount = 0.01;
                        doWork();
                    } else {
                        doPay();
                    }

                    break;
                case 3:
                    mDoKind = DoKind.YJF_SUBMITORDER;
                    doPay();
                    break;
                case 4:
                    mDoKind = DoKind.CFT_CHECKAMOUNT;
                    if (BaseConfig.isTest()) {
                        dblAmount = 0.01;
                        doWork();
                    } else {
                        doPay();
                    }
                    break;
                case 6:
                    mDoKind = DoKind.WEIXIN_SUBMITORDER;
                    if (BaseConfig.isTest()) {
                        dblAmount = 0.01;
                        doWork();
                    } else {
                        doPay();
                    }
                    break;
                default:
                    break;
            }
        }

        private void doPay() {
            // Prefixing 0 makes an empty box parse as 0, which then fails the lower bound; for
            // example, 50 becomes 050 and parses to 50.0, and .5 becomes 0.5.
            dblAmount = Double.parseDouble("0" + edtMoney.getText().toString());
            // Allowed range is 1 to 100000 inclusive; 0.99 and 100000.01 are both rejected with a
            // message and nothing is sent.
            if (dblAmount < 1) {
                tipMessage("每日充值金额单笔不能少于1元,请重新选择充值金额!");
            } else if (dblAmount > 100000) {
                tipMessage("每日充值金额单笔不超过100000元,请重新选择充值金额!");
            } else {
                doWork();
            }
        }
    }

    /**
     * Steps doWork can run: DATALOAD, then for each channel a submit step followed by a check
     * step, except CFT, whose amount check leads to Account_CFTPay.
     */
    private enum DoKind {
        DATALOAD, UNION_SUBMITORDER, UNION_CHECKPAY, YJF_SUBMITORDER, YJF_CHECKPAY, CFT_CHECKAMOUNT, ALIPAY_SUBMITORDER, ALIPAY_CHECKPAY, WEIXIN_SUBMITORDER, WEIXIN_CHECKPAY
    }
}
