/*
 * Collects the SMS code, payment password and, for cards other than debit cards, an expiry date
 * and CVN, then submits a mobileBindPay request. After a success reply it polls queryTradeInfo
 * until the trade reaches a final status or the retry budget runs out, and then shows the result
 * dialog. retryCount and retrying are shared by the submit, poll and error paths, so each reply
 * decides whether to poll again or stop. initViews must run first: it reads the card, trade and
 * binding entries from the store, starts the SMS countdown and registers an observer on the SMS
 * provider. Every final outcome unregisters that observer and dismisses the dialog.
 */
package com.dorrafen.bankcard;

import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.drawable.ShapeFactory;
import com.dorrafen.page.ActivityNavigator;
import com.dorrafen.page.BasePage;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.YijiPayActivity;
import com.dorrafen.micropay.sdk.bean.CardBinInfo;
import com.dorrafen.micropay.sdk.bean.CardBindInfo;
import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.micropay.util.DialogHelper;
import com.dorrafen.micropay.util.SdkClient;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsVerifyPage extends BasePage {

    private View submitButton;
    Button sendCodeButton;
    private EditText smsCodeInput;
    private EditText passwordInput;
    private EditText expiryInput;
    private EditText cvnInput;
    private CardBinInfo cardBinInfo;
    TradeDetailInfo tradeInfo;
    private CardBindInfo bindInfo;
    private SmsCountDownTimer countDownTimer;
    private SmsObserver smsObserver;
    private RetryTask retryTask;
    /**
     * This is one budget shared by the first poll after a success reply and by every scheduleRetry
     * call. initViews replaces it with the stored "tryPayCount".
     */
    private int retryCount = 10; // 订单轮询重试次数
    private int retryIntervalMs = 5000; // 订单轮询重试时间间隔（ms）
    /**
     * Set once polling starts and cleared on each submit. On an error it decides between retrying
     * and ending at once as a timeout.
     */
    boolean retrying;// 是否正在轮询订单支付状态

    public SmsVerifyPage(BaseActivity activity) {
        super(activity);
    }

    /**
     * The observer only exists after initViews, and the method is called from several places, so
     * it must allow null.
     */
    private void unregisterSmsObserver() {
        if (null != smsObserver) {
            getContext().getContentResolver().unregisterContentObserver(
                    smsObserver);
        }
    }

    /**
     * Uses a post-decrement, so a budget of 1 posts one more retry and leaves 0; the next call
     * sees 0, drops to -1 and ends as WAIT_BUYER_PAY.
     */
    private void scheduleRetry() {
        if (retryCount-- > 0) {
            // The retry is posted on submitButton, so it runs on the UI thread after retryIntervalMs.
            submitButton.postDelayed(retryTask = new RetryTask(this), retryIntervalMs);
        } else {
            // 支付超时
            store.put("PAY_RESULT", "WAIT_BUYER_PAY");
            unregisterSmsObserver();
            showPayResult();
            DialogHelper.dismiss();
        }
    }

    /**
     * Uses the tradeInfo field loaded from the store in initViews, not the polled copy, for the
     * displayed amount.
     */
    private void showPayResult() {
        store.put("PAY_MONEY", tradeInfo.tradeAmount);
        DialogHelper.showResult(getContext());
    }

    @Override
    protected final Object loadLayout() {
        return ResLoader
                .getLayout(R.layout.abs__action_bar_title_item);
    }

    /**
     * Dispatches on the request method. A JSONException is turned into err so that the error
     * handling at the end takes over.
     */
    @Override
    public final void onResult(int statusCode, String method,
                               JSONObject result, Throwable err) {
        if (statusCode == 200 && err == null) {
            if ("mobileBindPay".equals(method)) {
                try {
                    String resultCode = result.getString("resultCode");
                    if ("EXECUTE_SUCCESS".equals(resultCode)) {
                        // 支付成功
                        if (retryCount-- > 0) {
                            retrying = true;
                            sendRequest(SdkClient.queryTradeInfo(tradeInfo.tradeNo),
                                    true);
                            return;
                        } else {
                            // 支付超时
                            store.put("PAY_RESULT",
                                    "WAIT_BUYER_PAY");
                            unregisterSmsObserver();
                            showPayResult();
                            DialogHelper.dismiss();
                            return;
                        }
                    } else if ("EXECUTE_PROCESSING".equals(resultCode)) {
                        // Still processing: wait retryIntervalMs and try again through
                        // scheduleRetry.
                        scheduleRetry();
                    } else if ("PAY_FAIL".equals(resultCode)) {
                        // 下面开始下一个页面的显示内容
                        store.put("PAY_RESULT",
                                "TRADE_PAY_FAIL");// 支付失败
                        store.put("PAY_RESULT_MSG",
                                result.getString("resultMessage"));// 支付提示
                        unregisterSmsObserver();
                        showPayResult();
                        DialogHelper.dismiss();
                    } else if ("DEDUCT_FAIL".equals(resultCode)) {
                        store.put("PAY_RESULT",
                                "DEDUCT_FAIL");
                        unregisterSmsObserver();
                        showPayResult();
                        DialogHelper.dismiss();
                    } else {
                        // Any other result code goes to the base response handling, and only the
                        // dialog is closed.
                        handleResponse(result);
                        DialogHelper.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    err = e;
                }
            } else if ("getVerifyCode".equals(method)) {
                // 获取验证码
                try {
                    if ("EXECUTE_SUCCESS".equals(result.get("resultCode"))) {
                        showMessage("短信发送成功");
                        // The countdown restarts only when the SMS was actually sent.
                        countDownTimer.start();
                    } else {
                        showMessage("短信发送失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    err = e;
                }
            } else if ("queryTradeInfo".equals(method)) {
                //轮询交易状态中
                TradeDetailInfo tradeInfo = jsonParser().parse(result.toString(), TradeDetailInfo.class);
                if ("EXECUTE_SUCCESS".equals(tradeInfo.getResultCode())) {
                    // These four statuses count as still in progress and keep polling. Any other
                    // status, for example TRADE_FINISHED, is stored as PAY_RESULT and ends the
                    // flow.
                    if ("WAIT_BUYER_PAY".equals(tradeInfo.tradeStatus) || "DEDUCT_APPLY".equals(tradeInfo.tradeStatus)
                            || "WAIT_DEDUCT_NOTIFY".equals(tradeInfo.tradeStatus) || "TRADE_PAY".equals(tradeInfo.tradeStatus)) {
                        scheduleRetry();
                    } else {
                        // 轮询成功且订单状态发生变化
                        store.put("PAY_RESULT", tradeInfo.tradeStatus);
                        unregisterSmsObserver();
                        showPayResult();
                        DialogHelper.dismiss();
                    }
                } else {
                    // A poll whose result code is not EXECUTE_SUCCESS is retried the same way.
                    scheduleRetry();
                }
            }
        }

        // Before polling starts, an error goes through scheduleRetry. Once polling has started, an
        // error ends the flow at once as WAIT_BUYER_PAY. The base handler runs only when there is
        // no error.
        if (err != null) {
            if (!retrying) {
                scheduleRetry();
            } else {
                // 支付超时
                store.put("PAY_RESULT",
                        "WAIT_BUYER_PAY");
                unregisterSmsObserver();
                showPayResult();
                DialogHelper.dismiss();
            }
        } else {
            super.onResult(statusCode, method, result, err);
        }
    }

    @Override
    protected final void initViews() {
        super.initViews();
        submitButton = findViewById(R.string.upomp_lthj_merchantXml_ReadError_prompt);
        submitButton.setOnClickListener(this);
        int color = ResLoader.getColor(R.anim.fade_in);
        // The same resource color is used for both color arguments of the submit button's shape.
        submitButton.setBackgroundDrawable(ShapeFactory.create(
                1, ResLoader
                        .getDim(R.integer.new_year_animation_duration),
                color, color, null));
        sendCodeButton = (Button) findViewById(R.string.upomp_lthj_merchantOrderId_Empty_prompt);
        sendCodeButton.setBackgroundDrawable(ShapeFactory.create(
                1, ResLoader
                        .getDim(R.integer.new_year_animation_duration), 0xffa8a8a8,
                0xffa8a8a8, new int[]{0xffa8a8a8, 0xffc3c3c3, 0xffa8a8a8}));
        smsCodeInput = (EditText) findViewById(R.string.upomp_lthj_merchantName_Empty_prompt );
        smsCodeInput.setBackgroundDrawable(ShapeFactory.create(
                1, ResLoader
                        .getDim(R.integer.new_year_animation_duration), 0xffc7d0d6,
                Color.WHITE, null));
        // A 60-second countdown with 1-second ticks. It starts as soon as the page is built, and
        // again after each successful code request.
        countDownTimer = new SmsCountDownTimer(this, 60000L,
                1000L);

        countDownTimer.start();
        // 截止日期
        expiryInput = (EditText) findViewById(R.string.upomp_lthj_merchantOrderTime_error_prompt);
        // 取款密码
        passwordInput = (EditText) findViewById(R.string.upomp_lthj_merchantOrderAmt_Digits_prompt);
        // cvn
        cvnInput = (EditText) findViewById(R.string.upomp_lthj_merchantXml_Format_prompt);

        cardBinInfo = ((CardBinInfo) store.get("bankBinInfo"));
        tradeInfo = ((TradeDetailInfo) store.get("tradeDetailInfo"));
        bindInfo = ((CardBindInfo) store.get("cardBindInfo"));

        // 判断取款日期和CVV2
        if ("DEBIT_CARD".equals(cardBinInfo.cardType)) {
            findViewById(R.string.upomp_lthj_merchantOrderTime_Empty_prompt).setVisibility(
                    View.GONE);
        }

        findViewById(R.string.upomp_lthj_merchantOrderId_Empty_prompt).setOnClickListener(
                this);
        findViewById(R.string.upomp_lthj_merchantId_Empty_prompt).setOnClickListener(this);
        findViewById(R.string.upomp_lthj_merchantOrderAmt_Empty_prompt).setOnClickListener(
                this);
        TextView smsSentText = (TextView) findViewById(R.string.upomp_lthj_merchantId_Length_prompt);
        String mobileNo = bindInfo.mobileNo;
        // Masks the middle of the number, so 13812345678 becomes 138****5678. The number needs at
        // least four characters, or substring throws.
        mobileNo = new StringBuilder(mobileNo.substring(0, 3))
                .append("****")
                .append(mobileNo.substring(mobileNo.length() - 4)).toString();
        smsSentText.setText(String.format(
                ResLoader.getString(R.dimen.upomp_lthj_input_h),
                mobileNo));

        // Stored values override the defaults of 10 tries and 5000 ms.
        retryCount = store.getInt("tryPayCount", 10);
        retryIntervalMs = store.getInt("tryPayInterval", 5000);

        submitButton.setEnabled(true);
        smsObserver = new SmsObserver(this, (YijiPayActivity) getContext(), new Handler(), (EditText)findViewById(R.string.upomp_lthj_merchantName_Empty_prompt));
        getContext().getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
    }

    @Override
    public final void onPause() {
        unregisterSmsObserver();
        super.onPause();
    }

    @Override
    public final void onStop() {
        unregisterSmsObserver();
        // The page leaves for good: its countdown and a pending poll stop with it.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            submitButton.removeCallbacks(retryTask);
        }
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.string.upomp_lthj_merchantXml_ReadError_prompt) {
            try {
                // Submitting stops the countdown and restores the send-code button before the
                // inputs are checked.
                if (null != countDownTimer) {
                    countDownTimer.cancel();
                    sendCodeButton.setEnabled(true);
                    sendCodeButton.setText("　获取验证码　");
                }
                String smsCode = ((EditText) findViewById(R.string.upomp_lthj_merchantName_Empty_prompt))
                        .getText().toString();
                if (smsCode.trim().length() == 0) {
                    showMessage("请输入验证码");
                    return;
                }

                // 取款密码
                String passwordStr = passwordInput.getText().toString()
                        .trim();
                // The password is trimmed first, so spaces do not count toward the minimum of 6
                // characters.
                if (passwordStr.length() < 6) {
                    showMessage("请输入至少６位支付密码");
                    return;
                }
                // 截止日期
                String expiryValue = expiryInput.getText().toString();
                if ((null != expiryValue) && (expiryValue.length() >= 2)) {
                    // Swaps the two halves of the input, e.g. 1225 becomes 2512. A single
                    // character stays as it is and is refused below for credit cards.
                    expiryValue = new StringBuilder(
                            expiryValue.substring(2))
                            .append(expiryValue.substring(0, 2)).toString();
                }

                // CVN2取值
                String cvnValue = cvnInput.getText().toString();
                // 信用卡需要验证取款日期或者cvn2

                if (!"DEBIT_CARD".equals(cardBinInfo.cardType)) {
                    // For credit cards, the swapped expiry must be exactly 4 characters and the
                    // CVN 3 or 4. Debit cards send whatever was typed in these fields.
                    if (expiryValue.length() != 4) {
                        showMessage("请填写4位有效期");
                        return;
                    } else {
                        if (!(cvnValue.length() == 3 || cvnValue.length() == 4)) {
                            showMessage("请填写3位或者4位CVN2");
                            return;
                        }
                    }
                }
                // Clearing retrying makes an error on this submit retry through scheduleRetry
                // instead of ending as a timeout.
                retrying = false;
                sendRequest(SdkClient.mobileBindPay(passwordStr,
                        tradeInfo.tradeNo,
                        cardBinInfo.cardNo, expiryValue, cvnValue,
                        smsCode), true);

            } catch (Exception e) {
                // Any exception while validating or sending is only printed; the page stays as it
                // is.
                e.printStackTrace();
            }
        } else if (view.getId() == R.string.upomp_lthj_merchantOrderId_Empty_prompt) {
            // 获取验证码
            try {
                sendRequest(SdkClient.getVerifyCode(bindInfo.mobileNo, tradeInfo.tradeNo));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.string.upomp_lthj_merchantId_Empty_prompt) {
            // Goes through the same cleanup as the lifecycle stop: it unregisters the observer,
            // cancels the countdown and removes any pending retry.
            this.onStop();
        } else if (view.getId() == R.string.upomp_lthj_merchantOrderAmt_Empty_prompt) {
            // 切换页面
            ActivityNavigator.showPage(activity, 2);
        }
    }

}
