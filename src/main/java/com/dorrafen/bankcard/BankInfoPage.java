/*
 * Shows an already-bound bank card, read from pageData "bindBank", together with the trade details
 * from "tradeDetailInfo", and lets the user pay with it or pick another card. Tapping confirm
 * sends querySupportBank for the bound card number. onApiResult then stores the first returned
 * CardBinInfo as "bankBinInfo" and requests an SMS verify code. The reply to that request
 * navigates with code 6. initViews must run before any click or API reply, because it fills
 * cardBindInfo and tradeDetailInfo, which both of those paths read.
 */
package com.dorrafen.bankcard;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.graphics.ShapeFactory;
import com.dorrafen.page.ActivityNavigator;
import com.dorrafen.page.BasePage;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.activity.SDKApplication;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBinInfo;
import com.dorrafen.micropay.sdk.bean.CardBindInfo;
import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.micropay.util.SdkClient;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已绑定银行卡信息页
 */
public class BankInfoPage extends BasePage {
	/** 银行卡信息 */
	private CardBindInfo cardBindInfo;
	/** 交易信息 */
	private TradeDetailInfo tradeDetailInfo;
	/** 银行卡号 */
	private TextView bankNumberText;
	/** 确定按钮 */
	private View submitView;

	public BankInfoPage(BaseActivity activity) {
		super(activity);
	}

	/**
	 * 返回页面布局
	 */
	@Override
	protected final Object getLayout() {
		return ResLoader.getLayout(R.layout.abs__action_menu_item_layout);
	}
	
	/**
	 * 处理返回结果，选中银行卡后刷新显示
	 */
	@Override
	public final void onActivityResult(int requestCode, Intent data) {
		// Only request code 1 is handled. A result without "selectedIdx" is ignored, and the -1
		// default also leaves the views unchanged. For a non-negative index, the bank name, card
		// type and masked number are rewritten from the current cardBindInfo.
		if (requestCode == 1) {
			if (!data.hasExtra("selectedIdx")) {
				return;
			}
			int idx = data.getIntExtra("selectedIdx", -1);
			if (idx >= 0) {
				((TextView) findViewById(R.string.upomp_lthj_str_ok)).setText(cardBindInfo.bankName);
				((TextView) findViewById(R.string.upomp_lthj_nextpage)).setText(SDKApplication.cardTypeName(cardBindInfo.cardType));
				((TextView) findViewById(R.string.upomp_lthj_backpage)).setText("**" + cardBindInfo.bankAccountNo.substring(cardBindInfo.bankAccountNo.length() - 4));
			}
		}
	}
	
	/**
	 * 接口请求后回调接口
	 */
	@Override
	public final void onApiResult(int statusCode, String apiName, JSONObject data, Throwable error) {
		// Replies are processed only for HTTP 200 with no error. Whatever happens here, super
		// still receives the reply, and a parse failure below replaces error before that call.
		if (statusCode == 200 && error == null) {
			if ("querySupportBank".equals(apiName)) {
				try {
					// Fails with an exception if "banks" or "resultCode" is absent. The catch
					// below turns that into the error passed to super.
					List<CardBinInfo> cardBinInfoList = jsonParser().fromJson(data.getJSONArray("banks").toString(), new SupportBankListType(this).getType());
					// Both "SUCCESS" and "EXECUTE_SUCCESS" count as a supported card, and anything
					// else gets the same unsupported handling as an empty list.
					if ("SUCCESS".equals(data.getString("resultCode")) || "EXECUTE_SUCCESS".equals(data.getString("resultCode"))) {
						if (cardBinInfoList != null && cardBinInfoList.size() > 0) {
							// Only the first entry is used. The bound card number is copied into
							// it so that later steps reading "bankBinInfo" have the full number.
							cardBinInfoList.get(0).cardNo = cardBindInfo.bankAccountNo;
							pageData.put("bankBinInfo", cardBinInfoList.get(0));
							// The code goes to the mobile number stored with the bound card, tied
							// to this trade's tradeNo.
							sendRequest(SdkClient.getVerifyCode(cardBindInfo.mobileNo, tradeDetailInfo.tradeNo));
						} else {
							showToast("你选择的银行卡暂时不受支持,请换一张再试");
							// An unsupported card navigates with code 1, the same destination as
							// the change-card button in onClick.
							ActivityNavigator.navigate(activity, 1);
						}
					} else {
						showToast("你选择的银行卡暂时不受支持,请换一张再试");
						ActivityNavigator.navigate(activity, 1);
					}
				} catch (Exception e) {
					error = e;
					e.printStackTrace();
				}
			} else if ("getVerifyCode".equals(apiName)) {
				try {
					if ("EXECUTE_SUCCESS".equals(data.get("resultCode"))) {
						showToast("短信发送成功");
					} else {
						showToast("短信发送失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// This navigation runs whether sending succeeded, failed or "resultCode" could not
				// be read; only the toast differs.
				ActivityNavigator.navigate(activity, 6);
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
		submitView.setOnClickListener(this);
		int bgdColor = ResLoader.getColor(R.anim.fade_in);
		// The same colour is passed for both colour arguments, and the size comes from a dimension
		// resource.
		Drawable backShape = ShapeFactory.create(1, ResLoader.getDim(2131034134), bgdColor, bgdColor, null);
		submitView.setBackgroundDrawable(backShape);
		
		// Both objects must already be in pageData, because every line below dereferences them.
		cardBindInfo = (CardBindInfo) pageData.get("bindBank");
		tradeDetailInfo = (TradeDetailInfo) pageData.get("tradeDetailInfo");
		findViewById(R.string.upomp_lthj_merchantId_Empty_prompt).setOnClickListener(this);
		findViewById(R.string.upomp_lthj_sendMessageLose).setOnClickListener(this);
		bankNumberText = (TextView) findViewById(R.string.upomp_lthj_backpage);
		// Masks the card number to its last four characters, for example "6222020200001234"
		// becomes "**1234". A number shorter than four characters makes substring throw.
		bankNumberText.setText("**" + cardBindInfo.bankAccountNo.substring(cardBindInfo.bankAccountNo.length() - 4));
		TextView bankName = (TextView) findViewById(R.string.upomp_lthj_str_ok);
		bankName.setText(cardBindInfo.bankName);
		TextView bankKind = (TextView) findViewById(R.string.upomp_lthj_nextpage);
		bankKind.setText(SDKApplication.cardTypeName(cardBindInfo.cardType));
		
		// 交易信息
		TextView merchantName = (TextView) findViewById(R.string.upomp_lthj_merchantXml_MD5Error_prompt);
		merchantName.setText(tradeDetailInfo.sellerRealName);
		TextView tradeAmountText = (TextView) findViewById(R.string.upomp_lthj_sendMessageSuccess);
		tradeAmountText.setText("￥" + tradeDetailInfo.tradeAmount);
		TextView tradingAmount = (TextView) findViewById(R.string.upomp_lthj_cvn);
		tradingAmount.setText(SDKApplication.currencySymbol(tradeDetailInfo.swapCurrency) + tradeDetailInfo.swapAmount);
		View swapAmountLayout = findViewById(R.string.upomp_lthj_watting);
		// The exchange-rate row appears only when rate differs from 1. With a rate of 1 it is
		// hidden, so single-currency trades show no rate.
		if (tradeDetailInfo.rate != 1) {
			swapAmountLayout.setVisibility(View.VISIBLE);
			TextView swapAmountText = (TextView) findViewById(R.string.upomp_lthj_secureinfo);
			swapAmountText.setText("" + tradeDetailInfo.rate);
		} else {
			swapAmountLayout.setVisibility(View.GONE);
		}
		TextView tradeBidText = (TextView) findViewById(R.string.upomp_lthj_have_no_initfile);
		// The merchant order id is shown exactly as stored in pageData and may be null.
		tradeBidText.setText((String) pageData.get("kYjParamOutOrderID"));
	}

	/**
	 * 点击后回调事件
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.string.upomp_lthj_merchantXml_ReadError_prompt) {
			// Stores the bound card under "cardBindInfo" before the support query so that pages
			// opened later can read it.
			pageData.put("cardBindInfo", cardBindInfo);
			sendRequest(SdkClient.querySupportBank(cardBindInfo.bankAccountNo));
		} else if (view.getId() == R.string.upomp_lthj_merchantId_Empty_prompt) {
			finishPage();
		} else if (view.getId() == R.string.upomp_lthj_sendMessageLose) {
			ActivityNavigator.navigate(activity, 1);
		}
	}

}
