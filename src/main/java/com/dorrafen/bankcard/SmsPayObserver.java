package com.dorrafen.bankcard;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import com.dorrafen.micropay.sdk.YijiPayActivity;
import com.dorrafen.page.BasePage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 收到短信时取出其中的 6 位验证码填入输入框
 */
class SmsPayObserver extends ContentObserver {
	/**
	 * The lookarounds stop a match inside a longer run of digits, so an 8-digit number yields no
	 * code.
	 */
	private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{6})(?!\\d)");
	private final YijiPayActivity activity;
	private final EditText codeInput;

	SmsPayObserver(BasePage page, YijiPayActivity activity, Handler handler, EditText codeInput) {
		super(handler);
		this.activity = activity;
		this.codeInput = codeInput;
	}

	@Override
	public void onChange(boolean selfChange) {
		Cursor cursor = null;
		try {
			// Only the newest inbox message is read, because of the date descending order. If it
			// holds no code, the input is left unchanged.
			cursor = activity.getContentResolver().query(Uri.parse("content://sms/inbox"), new String[] { "body" },
					null, null, "date desc");
			if (cursor != null && cursor.moveToFirst()) {
				Matcher matcher = CODE.matcher(cursor.getString(0));
				if (matcher.find()) {
					// Only the first six-digit group found in the message is used.
					codeInput.setText(matcher.group(1));
				}
			}
		} catch (RuntimeException e) {
			// 没有读短信权限时只能手工输入
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
