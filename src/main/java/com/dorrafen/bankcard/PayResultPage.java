/*
 * Final page of the flow. It reads the payment status from pageData "PAY_RESULT", shows a matching
 * message and sets the activity result code. It then dismisses the progress dialog and schedules
 * DelayedFinishTask for 5000 ms later. Both finishPage and the back button finish the whole
 * activity rather than returning to an earlier page.
 */
package com.dorrafen.bankcard;

import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.R;
import com.dorrafen.page.BasePage;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.util.DialogHelper;
import com.dorrafen.micropay.util.ResultCode;

/**
 * 支付结果页面
 */
public class PayResultPage extends BasePage {

	/** 支付状态信息 */
	private TextView statusView;
	/** 支付金额及提示消息 */
	private TextView amountView, detailView;
	/** 确定按钮 */
	private View backButton;

	public PayResultPage(BaseActivity activity) {
		super(activity);
	}

	/**
	 * 返回页面布局
	 */
	@Override
	protected final Object getLayout() {
		return ResLoader.getLayout(R.layout.abs__action_mode_bar);
	}

	/**
	 * 初始化页面控件
	 */
	@Override
	protected final void initViews() {
		super.initViews();

		backButton = findViewById(com.syvatix.aphone.baseapp.R.string.upomp_lthj_merchantXml_ReadError_prompt);
		backButton.setOnClickListener(this);
		
		detailView = (TextView) findViewById(com.syvatix.aphone.baseapp.R.string.upomp_lthj_password_hint);
		amountView = (TextView) findViewById(com.syvatix.aphone.baseapp.R.string.upomp_lthj_input_char_hint);
		statusView = (TextView) findViewById(com.syvatix.aphone.baseapp.R.string.upomp_lthj_username_hint);
		String payResult = (String) pageData.get("PAY_RESULT");
		// Concatenation turns a missing amount into the text "null". The amount is displayed only
		// for TRADE_FINISHED.
		String money = pageData.get("PAY_MONEY") + "";
		// These four statuses count as still in progress and report PROCESSING to the caller.
		if ("WAIT_BUYER_PAY".equals(payResult) || "DEDUCT_APPLY".equals(payResult) || "TRADE_PAY".equals(payResult) || "WAIT_DEDUCT_NOTIFY".equals(payResult)) {
			statusView.setText("正在处理...");
			statusView.setTextColor(0xff1baccb);
			detailView.setText("正在处理...");
			detailView.setText("尊敬的用户您好！交易正在处理，请等待");
			activity.setResult(ResultCode.PROCESSING);
		} else if ("DEDUCT_FAIL".equals(payResult)) {
			statusView.setText("支付失败");
			statusView.setTextColor(0xffe84a49);
			detailView.setText("尊敬的用户您好！抱歉，交易处理失败");
			activity.setResult(ResultCode.FAILURE);
		} else if ("TRADE_PAY_FAIL".equals(payResult)) {
			// Shows the server's message when one was stored, falling back to a generic failure
			// text.
			String errorMessage = (String) pageData.get("PAY_RESULT_MSG");
			if (errorMessage == null) {
				errorMessage = "支付失败";
			}
			statusView.setText("支付失败");
			statusView.setTextColor(0xffe84a49);
			detailView.setText(errorMessage);
			activity.setResult(ResultCode.FAILURE);
		} else if ("WAIT_DEPOSIT_BACK_NOTIFY".equals(payResult)) {
			statusView.setText("支付失败");
			statusView.setTextColor(0xffe84a49);
			detailView.setText("尊敬的用户您好！抱歉，交易处理失败");
			activity.setResult(ResultCode.FAILURE);
		} else if ("DEPOSIT_BACK_SUCCESS".equals(payResult)) {
			statusView.setText("支付失败");
			statusView.setTextColor(0xffe84a49);
			detailView.setText("尊敬的用户您好！抱歉，交易处理失败");
			activity.setResult(ResultCode.FAILURE);
		} else if ("DEPOSIT_BACK_SUCCESS".equals(payResult)) {
			statusView.setText("支付失败");
			statusView.setTextColor(0xffe84a49);
			detailView.setText("尊敬的用户您好！抱歉，交易处理失败");
			activity.setResult(ResultCode.FAILURE);
		} else if ("TRADE_FINISHED".equals(payResult)) {
			statusView.setText("支付成功");
			statusView.setTextColor(ResLoader.getColor(com.syvatix.aphone.baseapp.R.anim.fade_in));
			detailView.setText("尊敬的用户您好！您已成功支付");
			amountView.setText(money + "元");
			activity.setResult(ResultCode.SUCCESS);
		} else if ("NO_MONEY".equals(payResult)) {
			statusView.setText("余额不足");
			statusView.setTextColor(0xffe84a49);
			detailView.setText("尊敬的用户您好！抱歉，交易处理失败");
			activity.setResult(ResultCode.FAILURE);
		} else {
			statusView.setText("未知错误");
			statusView.setTextColor(0xffe84a49);
			detailView.setText("尊敬的用户您好！抱歉，交易处理失败");
			activity.setResult(ResultCode.FAILURE);
		}
		DialogHelper.dismissDialog();
		// The page closes itself 5 seconds after it opens unless the user taps the button first.
		backButton.postDelayed(new DelayedFinishTask(this), 5000);
	}

	/**
	 * 结束页面时关闭当前activity
	 */
	@Override
	public final void finishPage() {
		// 退出
		activity.finish();
	}

	/**
	 * 点击后回调事件
	 */
	@Override
	public void onClick(View view) {
		if (view.getId() == com.syvatix.aphone.baseapp.R.string.upomp_lthj_merchantXml_ReadError_prompt) {
			// Finishes at once without waiting for the delayed task.
			activity.finish();
		}
	}

}
