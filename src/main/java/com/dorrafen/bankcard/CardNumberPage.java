/*
 * Entry page for a new card number. The number field is watched by CardNoTextWatcher, and spaces
 * are stripped every time the number is read. Submit sends querySupportBank. A supported reply
 * stores the first CardBinInfo, with the typed number, as "bankBinInfo" and navigates with code 2.
 * Unsupported results are shown inline in errorView rather than as a toast.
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
import com.dorrafen.micropay.util.CardNoTextWatcher;
import com.dorrafen.micropay.util.SdkClient;

import java.util.List;

import org.json.JSONObject;

/**
 * 银行卡录入界面
 */
public class CardNumberPage extends BasePage {

	/** 错误视图 */
	private TextView errorView;
	/** 交易数据信息 */
	private TradeDetailInfo tradeDetailInfo;
	/** 确定按钮 */
	private View submitView;

	public CardNumberPage(BaseActivity activity) {
		super(activity);
	}

	/**
	 * 返回页面布局
	 */
	@Override
	protected final Object getLayout() {
		return ResLoader.getLayout(R.layout.abs__action_mode_close_item);
	}
	
	/**
	 * 接口请求后回调接口
	 */
	@Override
	public final void onApiResult(int statusCode, String apiName, JSONObject data, Throwable error) {
		// Only successful replies to querySupportBank are handled here. Every reply, including any
		// parse error set below, still reaches super.
		if (statusCode == 200 && error == null) {
			if ("querySupportBank".equals(apiName)) {
				// A reply without "banks" counts as an unsupported bank.
				if (data.has("banks")) {
					try {
						List<CardBinInfo> cardBinInfoList = jsonParser().fromJson(data.getJSONArray("banks").toString(), new SupportBankListTypeH(this).getType());
						if ("SUCCESS".equals(data.getString("resultCode")) || "EXECUTE_SUCCESS".equals(data.getString("resultCode"))) {
							if (cardBinInfoList != null && cardBinInfoList.size() > 0) {
								EditText numberView = (EditText) findViewById(R.string.upomp_lthj_backpage);
								// The number is read from the field again at reply time with
								// spaces removed, for example "6222 0202 0000 1234" becomes
								// "6222020200001234".
								String cardNumber = numberView.getText().toString().replace(" ", "");
								cardBinInfoList.get(0).cardNo = cardNumber;
								// Stored for the next step, which reads the card number and bank
								// details from this key.
								pageData.put("bankBinInfo", cardBinInfoList.get(0));
								ActivityNavigator.navigate(activity, 2);
							} else {
								errorView.setText("不支持该银行");
							}
						} else {
							errorView.setText("不支持该银行");
						}
					} catch (Exception e) {
						// Passing the exception on as error lets super treat a bad reply as a
						// failed request.
						error = e;
						e.printStackTrace();
					}
				} else {
					errorView.setText("不支持该银行");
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
		findViewById(R.string.upomp_lthj_merchantId_Empty_prompt).setOnClickListener(this);
		findViewById(R.string.upomp_lthj_confirm_pay).setOnClickListener(this);
		
		errorView = (TextView) findViewById(R.string.upomp_lthj_pin_hint);
		// The trade details must already be in pageData, because the summary below reads them
		// directly.
		tradeDetailInfo = (TradeDetailInfo) pageData.get("tradeDetailInfo");
		
		EditText numberView = (EditText) findViewById(R.string.upomp_lthj_backpage);
		// Spaces the watcher may show in the field are removed wherever the number is read, so
		// they never reach requests.
		numberView.addTextChangedListener(new CardNoTextWatcher(numberView));
		
		// 交易信息
		TextView merchantName = (TextView) findViewById(R.string.upomp_lthj_merchantXml_MD5Error_prompt);
		merchantName.setText(tradeDetailInfo.sellerRealName);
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
		TextView tradeBidText = (TextView) findViewById(R.string.upomp_lthj_have_no_initfile);
		tradeBidText.setText((String) pageData.get("kYjParamOutOrderID"));
	}

	/**
	 * 点击后回调事件
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == R.string.upomp_lthj_merchantXml_ReadError_prompt) {
			EditText bankNumber = (EditText) findViewById(R.string.upomp_lthj_backpage);
			String cardNumber = bankNumber.getText().toString().replace(" ", "");
			// Only an empty number is rejected here. Length and digits are left for the server's
			// support query to judge.
			if (cardNumber.trim().length() == 0) {
				showToast("请输入有效的银行卡号");
			} else {
				try {
					sendRequest(SdkClient.querySupportBank(cardNumber));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (view.getId() == R.string.upomp_lthj_merchantId_Empty_prompt) {
			// Leaves the page without querying.
			finishPage();
		} else if (view.getId() == R.string.upomp_lthj_confirm_pay) {
			// The bank list opens as an overlay: this page stays visible beneath it.
			ActivityNavigator.navigateWithFlag(activity, 8, true);
		}
	}

}
