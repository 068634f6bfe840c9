package com.dorrafen.micropay.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入银行卡号时每 4 位数字加一个空格
 */
public class CardNoTextWatcher implements TextWatcher {
	private final EditText editText;

	public CardNoTextWatcher(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		StringBuilder grouped = new StringBuilder();
		int digits = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Every non-digit, existing spaces included, is dropped, and the grouping is rebuilt
			// from the digits alone.
			if (c < '0' || c > '9') {
				continue;
			}
			// A space goes before the 5th, 9th and later digits. For example, "12345678" becomes
			// "1234 5678".
			if (digits > 0 && digits % 4 == 0) {
				grouped.append(' ');
			}
			grouped.append(c);
			digits++;
		}
		// The text is replaced only when it differs, and the listener is removed meanwhile, so
		// this edit does not trigger itself again.
		if (!grouped.toString().equals(text)) {
			editText.removeTextChangedListener(this);
			s.replace(0, s.length(), grouped);
			// The cursor always moves to the end, even after an edit in the middle.
			editText.setSelection(s.length());
			editText.addTextChangedListener(this);
		}
	}
}
