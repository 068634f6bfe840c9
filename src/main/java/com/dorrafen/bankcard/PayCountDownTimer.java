package com.dorrafen.bankcard;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮的倒计时: 计时中不可点击并显示剩余秒数
 */
class PayCountDownTimer extends CountDownTimer {
	private final Button button;

	PayCountDownTimer(SmsPayPage page, long millisInFuture, long countDownInterval) {
		this(page.sendCodeButton, millisInFuture, countDownInterval);
	}

	PayCountDownTimer(Button button, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.button = button;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setEnabled(false);
		// Rounds up to whole seconds. For example, 59001 ms left shows 60 and 1 ms left shows 1,
		// so 0 is never shown while ticking.
		button.setText((millisUntilFinished + 999) / 1000 + "秒后重发");
	}

	@Override
	public void onFinish() {
		button.setEnabled(true);
		// Full-width spaces pad the label on both sides.
		button.setText("\u3000获取验证码\u3000");
	}
}
