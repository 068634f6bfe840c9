/*
 * Shows one view of SmsPayPage while its save-card checkbox is checked and hides it with GONE when
 * unchecked, looking the view up through the page on every change.
 */
package com.dorrafen.bankcard;

import android.view.View;
import android.widget.CompoundButton;

import com.syvatix.aphone.baseapp.R;

final class VisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
	private SmsPayPage page;

	VisibilityToggleListener(SmsPayPage smsPayPage) {
		page = smsPayPage;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		page.findViewById(R.string.upomp_lthj_quick_reg_fail_prompt).setVisibility(isChecked ? View.VISIBLE : View.GONE);
	}
}
