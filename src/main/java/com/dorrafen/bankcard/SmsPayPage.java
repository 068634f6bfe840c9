/*
 * Runs the SMS-verified card payment step. It shows the masked mobile number, requests the
 * verification code with a PayCountDownTimer of 60000 ms ticking every 1000 ms, and submits
 * mobilePay with the entered code, card details from PayDataStore and a payment password that is
 * checked only when saving the card is ticked. Once the server accepts the payment, it queries the
 * trade and schedules RetryQueryTask every tryPayInterval ms until the trade reaches a status
 * outside the pending set or remainingTries is used up. It then writes PAY_RESULT to PayDataStore
 * and shows the result dialog. An SmsPayObserver on the SMS content URI receives the code input
 * field, and is unregistered on pause, on stop and on each ending outcome.
 */
package com.dorrafen.bankcard;

import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.ui.ShapeFactory;
import com.dorrafen.page.BasePage;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.YijiPayActivity;
import com.dorrafen.micropay.sdk.bean.CardBinInfo;
import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.micropay.util.DialogHelper;
import com.dorrafen.micropay.util.SdkClient;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsPayPage extends BasePage{
    /**
     * Becomes true once mobilePay returns EXECUTE_SUCCESS and the trade query goes out; each
     * submission resets it. Errors while it is false are retried, errors after it end the payment
     * as WAIT_BUYER_PAY.
     */
    boolean payStarted;
    Button sendCodeButton;
    private EditText smsCodeInput;
    private CheckBox saveCardCheckBox;
    private View submitButton;
    private SmsPayObserver smsObserver;
    private CardBinInfo cardBinInfo;
    TradeDetailInfo tradeInfo;
    private PayCountDownTimer countdownTimer;
    /**
     * Kept so onStop can remove the pending callback from submitButton.
     */
    private Runnable retryTask;

    /**
     * Defaults, overwritten in initViews from tryPayCount and tryPayInterval; the mobilePay
     * success check and retryQuery both draw on remainingTries.
     */
    private int remainingTries = 10;
    private int tryPayInterval = 5000;

    public SmsPayPage(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected final Object loadLayout() {
        return ResLoader.getLayout(R.layout.abs__activity_chooser_view_list_item);
    }

    /**
     * Guards calls made before initViews has created the observer.
     */
    private void unregisterSmsObserver(){
        if(smsObserver!=null){
            getContext().getContentResolver().unregisterContentObserver(smsObserver);
        }
    }

    private void retryQuery(){
        // Post-decrement: with remainingTries 10, the mobilePay success uses one try and nine
        // delayed retries follow (9 down to 1); the tenth check sees 0 and takes the else branch.
        if (remainingTries-- > 0) {
            retryTask = new RetryQueryTask(this);
            submitButton.postDelayed(retryTask, tryPayInterval);
        } else {
            // Running out of tries ends the payment with PAY_RESULT WAIT_BUYER_PAY.
            PayDataStore.put("PAY_RESULT", "WAIT_BUYER_PAY");
            unregisterSmsObserver();
            finishPayment();
            DialogHelper.dismissProgress();
        }
    }

    @Override
    public final void onResult(int what, String method, JSONObject data, Throwable error) {
        // Responses are told apart by method name; only HTTP 200 without an error reaches these
        // handlers.
        if (what == 200 && error == null) {
            if ("mobilePay".equals(method)) {
                try {
                    String resultCode = data.getString("resultCode");
                    if ("EXECUTE_SUCCESS".equals(resultCode)) {
                        // This counts against the same try budget as the later polls.
                        if (remainingTries-- > 0) {
                            payStarted = true;
                            sendRequest(SdkClient.queryTradeInfo(tradeInfo.tradeNo), true);
                            return;
                        } else {
                            // With no tries left, the payment ends the same way as when retryQuery
                            // runs out.
                            PayDataStore.put("PAY_RESULT", "WAIT_BUYER_PAY");
                            unregisterSmsObserver();
                            finishPayment();
                            DialogHelper.dismissProgress();
                            return;
                        }
                    } else if ("EXECUTE_PROCESSING".equals(resultCode)) {
                        // Processing is not final, so the trade status is checked again after the
                        // delay.
                        retryQuery();
                    } else if ("PAY_FAIL".equals(resultCode)) {
                        // PAY_FAIL, NO_MONEY and DEDUCT_FAIL each end the payment and are stored
                        // as PAY_RESULT; only PAY_FAIL also keeps the server message.
                        PayDataStore.put("PAY_RESULT", "TRADE_PAY_FAIL");
                        PayDataStore.put("PAY_RESULT_MSG", data.getString("resultMessage"));
                        unregisterSmsObserver();
                        finishPayment();
                        DialogHelper.dismissProgress();
                    } else if ("NO_MONEY".equals(resultCode)) {
                        PayDataStore.put("PAY_RESULT", "NO_MONEY");
                        unregisterSmsObserver();
                        finishPayment();
                        DialogHelper.dismissProgress();
                    } else if ("DEDUCT_FAIL".equals(resultCode)) {
                        PayDataStore.put("PAY_RESULT", "DEDUCT_FAIL");
                        unregisterSmsObserver();
                        finishPayment();
                        DialogHelper.dismissProgress();
                    } else {
                        // Any other code shows the server message but keeps the page and SMS
                        // observer active, so the user can submit again.
                        showErrorMessage(data);
                        DialogHelper.dismissProgress();
                    }
                } catch (JSONException e) {
                    // The exception becomes the error, so the error branch below handles it
                    // instead of BasePage.
                    e.printStackTrace();
                    error = e;
                }
            } else if ("getVerifyCode".equals(method)) {
                try {
                    // get returns an Object; equals still matches it only when it is the string
                    // EXECUTE_SUCCESS.
                    Object resultCode = data.get("resultCode");
                    if ("EXECUTE_SUCCESS".equals(resultCode)) {
                        showToast("短信发送成功");
                        // A successful send restarts the countdown on the send-code button.
                        countdownTimer.start();
                    } else {
                        showToast("短信发送失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    error = e;
                }
            } else if ("queryTradeInfo".equals(method)) {
                // Parsed outside any try block, unlike the two branches above.
                TradeDetailInfo tradeDetail = getJsonParser().fromJson(data.toString(), TradeDetailInfo.class);
                String resultCode = tradeDetail.getResultCode();
                if ("EXECUTE_SUCCESS".equals(resultCode)) {
                    String tradeStatus = tradeDetail.tradeStatus;
                    // These four statuses count as still pending and trigger another poll; any
                    // other status is stored as the final PAY_RESULT.
                    if ("WAIT_BUYER_PAY".equals(tradeStatus) || "DEDUCT_APPLY".equals(tradeStatus)
                            || "WAIT_DEDUCT_NOTIFY".equals(tradeStatus) || "TRADE_PAY".equals(tradeStatus)) {
                        retryQuery();
                    } else {
                        PayDataStore.put("PAY_RESULT", tradeStatus);
                        unregisterSmsObserver();
                        finishPayment();
                        DialogHelper.dismissProgress();
                    }
                } else {
                    // A failed query is treated like a pending trade and retried while tries
                    // remain.
                    retryQuery();
                }
            }

        }
        // Reached by transport errors and by the JSON failures caught above; before the payment is
        // accepted they are retried, afterwards they end it as WAIT_BUYER_PAY.
        if (error != null) {
            if (!payStarted) {
                retryQuery();
            } else {
                PayDataStore.put("PAY_RESULT", "WAIT_BUYER_PAY");
                unregisterSmsObserver();
                finishPayment();
                DialogHelper.dismissProgress();
            }
        } else {
            // Handled responses also reach BasePage, except the two mobilePay success branches
            // that return early.
            super.onResult(what, method, data, error);
        }
    }

    @Override
    protected final void initViews() {
        super.initViews();
        {
            // Each block styles one control with a ShapeFactory drawable; the submit button gets a
            // flat fill of a ResLoader color.
            submitButton = findViewById(R.string.upomp_lthj_merchantXml_ReadError_prompt);
            submitButton.setOnClickListener(this);
            int color = ResLoader.getColor(R.anim.fade_in);
            submitButton.setBackgroundDrawable(ShapeFactory.createDrawable(1, ResLoader.getDim(2131034134), color, color, null));
        }
        {
            // The send-code button gets a grey gradient running from the outer color to the
            // lighter one and back.
            sendCodeButton = (Button) findViewById(R.string.upomp_lthj_merchantOrderId_Empty_prompt);
            int color = 0xffa8a8a8;
            int color2 = 0xffc3c3c3;
            sendCodeButton.setBackgroundDrawable(
                    ShapeFactory.createDrawable(1,
                            ResLoader.getDim(2131034134),
                            color,
                            color,
                            new int[]{color,color2,color}));
        }
        {
            smsCodeInput = ((EditText) findViewById(R.string.upomp_lthj_merchantName_Empty_prompt));
            int color = ResLoader.getColor(R.anim.slide_in_from_right);
            smsCodeInput.setBackgroundDrawable(ShapeFactory.createDrawable(1, ResLoader.getDim(2131034134), color, Color.WHITE, null));
        }
        // tradeDetailInfo and bankBinInfo must already be in PayDataStore; their fields are
        // dereferenced when paying and when finishing.
        tradeInfo = (TradeDetailInfo) PayDataStore.get("tradeDetailInfo");
        cardBinInfo = (CardBinInfo) PayDataStore.get("bankBinInfo");
        findViewById(R.string.upomp_lthj_merchantId_Empty_prompt).setOnClickListener(this);
        // mobile must be at least 4 characters: 12345678901 is shown as 123****8901 inside the
        // format string from ResLoader.
        String mobile = ((String) PayDataStore.get("mobile"));
        ((TextView) findViewById(R.string.upomp_lthj_merchantId_Length_prompt))
                .setText(
                        String.format(ResLoader.getString(R.dimen.upomp_lthj_input_h),
                                new StringBuilder(mobile.substring(0, 3)).append("****").append(
                                        mobile.substring(mobile.length() - 4)).toString()));
        // Ticking this box reveals the extra password view through VisibilityToggleListener.
        saveCardCheckBox = (CheckBox) findViewById(R.string.upomp_lthj_reg_safe_prompt);
        saveCardCheckBox.setOnCheckedChangeListener(new VisibilityToggleListener(this));
        // The countdown starts as soon as the views are built, not only after a getVerifyCode
        // success.
        countdownTimer = new PayCountDownTimer(this, 60000L, 1000L);
        countdownTimer.start();
        findViewById(R.string.upomp_lthj_merchantOrderId_Empty_prompt).setOnClickListener(this);
        findViewById(R.string.upomp_lthj_merchantId_Empty_prompt).setOnClickListener(this);
        // Stored overrides replace the defaults each time the views are built.
        remainingTries = PayDataStore.getInt("tryPayCount", 10);
        tryPayInterval = PayDataStore.getInt("tryPayInterval", 5000);
        submitButton.setEnabled(true);
        // The cast requires the page's context to be a YijiPayActivity; the observer receives the
        // code field it may fill.
        smsObserver = new SmsPayObserver(this, (YijiPayActivity) getContext(), new Handler(), (EditText) findViewById(R.string.upomp_lthj_merchantName_Empty_prompt));
        getContext().getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
    }

    private void finishPayment(){
        // The amount is stored before the result dialog is shown.
        PayDataStore.put("PAY_MONEY", Double.valueOf(tradeInfo.tradeAmount));
        DialogHelper.showPayResult(getContext());
    }

    @Override
    public final void onPause() {
        // The observer is registered again only when initViews runs.
        unregisterSmsObserver();
        super.onPause();
    }

    @Override
    public final void onStop() {
        unregisterSmsObserver();
        // The page leaves for good: its countdown and a pending poll stop with it.
        if (null != countdownTimer) {
            countdownTimer.cancel();
            submitButton.removeCallbacks(retryTask);
        }
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        // Submitting first stops the countdown and re-enables the send-code button, so a new code
        // can be requested if this attempt fails.
        if (view.getId() == R.string.upomp_lthj_merchantXml_ReadError_prompt) {
            try {
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    sendCodeButton.setEnabled(true);
                    sendCodeButton.setText("\u3000获取验证码\u3000 ");
                }
                String code = ((EditText) findViewById(R.string.upomp_lthj_merchantName_Empty_prompt)).getText().toString();
                // Checks run in order: a blank code, then, only when saving the card, a password
                // shorter than 6 characters, then a mismatched confirmation.
                if (code.trim().length() == 0) {
                    showToast("请输入验证码");
                } else {
                    // The password is trimmed before its length and equality checks.
                    String payPsw = ((EditText) findViewById(R.string.upomp_lthj_merchantOrderAmt_Digits_prompt)).getText().toString().trim();
                    if (saveCardCheckBox.isChecked() &&
                            payPsw.length() < 6) {
                        showToast("保存卡前,请至少输入６位支付密码");
                    } else {
                        String payPsw2 = ((EditText) findViewById(R.string.upomp_lthj_quick_bind_prompt)).getText().toString().trim();
                        // An empty confirmation only clears and focuses that field; a different
                        // one clears both fields and focuses the first.
                        if (saveCardCheckBox.isChecked() && !payPsw.equals(payPsw2)) {
                            if (payPsw2.length() == 0) {
                                ((EditText) findViewById(R.string.upomp_lthj_quick_bind_prompt)).setText("");
                                ((EditText) findViewById(R.string.upomp_lthj_quick_bind_prompt)).requestFocus();
                                showToast("请再次确认输入支付密码");
                            } else {
                                ((EditText) findViewById(R.string.upomp_lthj_merchantOrderAmt_Digits_prompt)).setText("");
                                ((EditText) findViewById(R.string.upomp_lthj_quick_bind_prompt)).setText("");
                                ((EditText) findViewById(R.string.upomp_lthj_merchantOrderAmt_Digits_prompt)).requestFocus();
                                showToast("两次输入支付密码不同，请重新设置");
                            }
                        } else {
                            // Each key must be set; a missing one throws inside the try, the trace
                            // is printed and nothing is sent.
                            String accountName = PayDataStore.get("bankAccountName").toString();
                            String mobile = PayDataStore.get("mobile").toString();
                            String certNo = PayDataStore.get("certNo").toString();
                            String validTime = PayDataStore.get("validTime").toString();
                            String cvv = PayDataStore.get("cvv").toString();
                            // Reset so errors from this new attempt are retried rather than
                            // treated as after-payment failures.
                            payStarted = false;
                            // The password and save flag are passed even when the box is
                            // unchecked.
                            String url = SdkClient.mobilePay(tradeInfo.tradeNo,
                                    accountName,
                                    mobile,
                                    certNo,
                                    cardBinInfo.cardNo,
                                    cardBinInfo.bankCode,
                                    cardBinInfo.cardType,
                                    validTime,
                                    cvv,
                                    saveCardCheckBox.isChecked(),
                                    payPsw,
                                    code);
                            sendRequest(url, true);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.string.upomp_lthj_merchantOrderId_Empty_prompt) {
            try {
                // A missing mobile or trade throws here and is only printed.
                String mobile = PayDataStore.get("mobile").toString();
                // Sent without a progress dialog, unlike the payment request.
                sendRequest(SdkClient.getVerifyCode(mobile, tradeInfo.tradeNo));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.string.upomp_lthj_merchantId_Empty_prompt) {
            // Closing stops the countdown, removes a pending poll and unregisters the observer
            // through onStop.
            onStop();
        }
    }
}
