/*
 * Collects cardholder details for the card chosen earlier, read from pageData "bankBinInfo", and
 * has the server validate them before an SMS code is sent. onClick copies every input into
 * pageData, checks them locally and sends validateBankCard. On a successful validation,
 * onApiResult requests a verify code for the typed phone number. A successful code request then
 * navigates with code 3. For debit cards two input rows are hidden, and the expiry and CVN checks
 * are skipped.
 */
package com.dorrafen.bankcard;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.graphics.ShapeFactory;
import com.dorrafen.page.ActivityNavigator;
import com.dorrafen.page.BasePage;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.activity.SDKApplication;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBinInfo;
import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.micropay.util.SdkClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡基本信息界面
 */
public class CardDetailPage extends BasePage {

	/** 银行信息 */
	private CardBinInfo bankBinInfo;
	/** 交易信息 */
	private TradeDetailInfo tradeDetailInfo;
	/** 确定按钮 */
	private View submitView;

	public CardDetailPage(BaseActivity activity) {
		super(activity);
	}

	/**
	 * 返回页面布局
	 */
	@Override
	protected final Object getLayout() {
		return ResLoader.getLayout(R.layout.abs__activity_chooser_view);
	}
	
	/**
	 * 接口请求后回调接口
	 */
	@Override
	public final void onApiResult(int statusCode, String apiName, JSONObject data, Throwable error) {
		if (statusCode == 200 && error == null) {
			if ("validateBankCard".equals(apiName)) {
				try {
					if ("EXECUTE_SUCCESS".equals(data.get("resultCode"))) {
						// The phone field is read again when the reply arrives, so an edit made
						// while the request was in flight changes the number that receives the
						// code.
						EditText phoneView = (EditText) findViewById(R.string.upomp_lthj_please_get_mac);
						String phoneString = phoneView.getText().toString().trim();
						sendRequest(SdkClient.getVerifyCode(phoneString, tradeDetailInfo.tradeNo));
					} else {
						showToast("请核对输入信息与银行卡信息是否一致");
					}
				} catch (JSONException e) {
					error = e;
					e.printStackTrace();
				}
			} else {
				// Any API reply other than validateBankCard is treated as the verify-code reply.
				try {
					if ("EXECUTE_SUCCESS".equals(data.get("resultCode"))) {
						showToast("短信发送成功");
						// Navigation happens only when sending succeeds; on failure the user stays
						// here and can submit again.
						ActivityNavigator.navigate(activity, 3);
					} else {
						showToast("短信发送失败");
					}
				} catch (JSONException e) {
					error = e;
					e.printStackTrace();
				}
			}
		}
		super.onApiResult(statusCode, apiName, data, error);
	}

	/**
	 * 初始化页面控件
	 */
	@Override
	protected final void initViews() {
		super.initViews();
		
		submitView = findViewById(R.string.upomp_lthj_merchantXml_ReadError_prompt);
		int bgdColor = ResLoader.getColor(R.anim.fade_in);
		Drawable backShape = ShapeFactory.create(1, ResLoader.getDim(2131034134), bgdColor, bgdColor, null);
		submitView.setBackgroundDrawable(backShape);
		submitView.setOnClickListener(this);
		
		bankBinInfo = (CardBinInfo) pageData.get("bankBinInfo");
		tradeDetailInfo = (TradeDetailInfo) pageData.get("tradeDetailInfo");
		// Exactly "DEBIT_CARD" counts as debit. Any other type, including null, keeps these rows
		// visible, and onClick then requires an expiry and CVN.
		if ("DEBIT_CARD".equals(bankBinInfo.cardType)) {
			// 清掉cvn等相关信息.
			findViewById(R.string.upomp_lthj_after_getmobilemacAgain).setVisibility(View.GONE);
			findViewById(R.string.upomp_lthj_getting_mac).setVisibility(View.GONE);
		}
		findViewById(R.string.upomp_lthj_merchantId_Empty_prompt).setOnClickListener(this);
		TextView merchantName = (TextView) findViewById(R.string.upomp_lthj_merchantXml_MD5Error_prompt);
		merchantName.setText(tradeDetailInfo.sellerRealName);
		findViewById(R.string.upomp_lthj_date_hint).setOnClickListener(this);
		
		TextView bankNumberText = (TextView) findViewById(R.string.upomp_lthj_backpage);
		// Shows "**" plus the last four characters of cardNo, which the previous page stored in
		// bankBinInfo. A cardNo shorter than four characters throws.
		bankNumberText.setText("**" + bankBinInfo.cardNo.substring(bankBinInfo.cardNo.length() - 4));
		TextView bankKind = (TextView) findViewById(R.string.upomp_lthj_nextpage);
		bankKind.setText(SDKApplication.cardTypeName(bankBinInfo.cardType));
		TextView bankName = (TextView) findViewById(R.string.upomp_lthj_str_ok);
		bankName.setText(bankBinInfo.bankName);
		
		// 交易信息
		TextView tradeAmountText = (TextView) findViewById(R.string.upomp_lthj_sendMessageSuccess);
		tradeAmountText.setText("￥" + tradeDetailInfo.tradeAmount);
		TextView tradingAmount = (TextView) findViewById(R.string.upomp_lthj_cvn);
		tradingAmount.setText(SDKApplication.currencySymbol(tradeDetailInfo.swapCurrency) + tradeDetailInfo.swapAmount);
		View swapAmountLayout = findViewById(R.string.upomp_lthj_watting);
		if (tradeDetailInfo.rate != 1) {
			swapAmountLayout.setVisibility(View.VISIBLE);
			TextView swapAmountText = (TextView) findViewById(R.string.upomp_lthj_secureinfo);
			swapAmountText.setText("" + tradeDetailInfo.rate);
		} else {
			swapAmountLayout.setVisibility(View.GONE);
		}
		
		// 限额显示
		TextView restrictText = (TextView) findViewById(R.string.upomp_lthj_backtomerchant);
		// The format string comes from resources and receives the single-transaction limit first,
		// then the daily limit.
		restrictText.setText(String.format(ResLoader.getString(R.dimen.upomp_lthj_big_button_textsize), bankBinInfo.singleMaxAmount, bankBinInfo.dailyMaxAmount));
		TextView tradeBidText = (TextView) findViewById(R.string.upomp_lthj_have_no_initfile);
		tradeBidText.setText((String) pageData.get("kYjParamOutOrderID"));
	}

	/**
	 * 点击后回调事件
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.string.upomp_lthj_merchantXml_ReadError_prompt) {

			EditText bankAccountNameView = (EditText) findViewById(R.string.upomp_lthj_mobile_mac_hint);
			String bankAccountNameString = bankAccountNameView.getText().toString().trim();
			// Each input is written to pageData before any check, so rejected values are still
			// stored.
			pageData.put("bankAccountName", bankAccountNameString);

			EditText phoneView = (EditText) findViewById(R.string.upomp_lthj_please_get_mac);
			String phoneString = phoneView.getText().toString().trim();
			pageData.put("mobile", phoneString);

			EditText idcardView = (EditText) findViewById(R.string.upomp_lthj_get_mac);
			String idcardString = idcardView.getText().toString().trim();
			pageData.put("certNo", idcardString);

			EditText yearMonthView = (EditText) findViewById(R.string.upomp_lthj_merchantOrderTime_error_prompt);
			String yearMonthString = yearMonthView.getText().toString().trim();
			// Moves the first two characters to the end, for example "1225" becomes "2512". Input
			// shorter than two characters is kept as it is.
			if (yearMonthString != null && yearMonthString.length() >= 2) {
				String year = yearMonthString.substring(2);
				String month = yearMonthString.substring(0, 2);
				yearMonthString = year + month;
			}
			pageData.put("validTime", yearMonthString);

			EditText cvvView = (EditText) findViewById(R.string.upomp_lthj_cvn2_hint);
			String cvvString = cvvView.getText().toString().trim();
			pageData.put("cvv", cvvString);

			// Name, phone and ID number are required for every card type; expiry and CVN are
			// checked further down and only for non-debit cards.
			if (bankAccountNameString.length() == 0 || phoneString.length() == 0 || idcardString.length() == 0) {
				showToast("请将信息填写完整");
			} else if (phoneString.length() != 11) {
				showToast("手机号错误");
			} else {
				if (!"DEBIT_CARD".equals(bankBinInfo.cardType)) {
					// Checked after the reorder. Since reordering keeps the length, this is the
					// length the user typed.
					if (yearMonthString.length() != 4) {
						showToast("请填写4位数有效期");
						return;
					}
					if (cvvString.length() != 3 && cvvString.length() != 4) {
						showToast("请填写3位或4位CVN2");
						return;
					}
				}
				// Argument order matches SdkClient.validateBankCard: card number, ID number, name, card type,
				// phone, CVV, expiry, bank code.
				sendRequest(SdkClient.validateBankCard(bankBinInfo.cardNo, idcardString, bankAccountNameString, bankBinInfo.cardType, phoneString, cvvString, yearMonthString, bankBinInfo.bankCode));
			}
		} else if (view.getId() == R.string.upomp_lthj_merchantId_Empty_prompt) {
			// Leaves this page without sending anything.
			finishPage();
		} else if (view.getId() == R.string.upomp_lthj_date_hint) {
			ActivityNavigator.navigate(activity, 9);
		}
	}

}
