package com.dorrafen.page;

import com.dorrafen.bankcard.AgreementPage;
import com.dorrafen.bankcard.BankInfoPage;
import com.dorrafen.bankcard.BankListPage;
import com.dorrafen.bankcard.CardDetailPage;
import com.dorrafen.bankcard.CardNumberPage;
import com.dorrafen.bankcard.PayLoadingPage;
import com.dorrafen.bankcard.SmsPayPage;
import com.dorrafen.bankcard.SmsVerifyPage;
import com.dorrafen.micropay.activity.BaseActivity;

/**
 * 按编号显示支付页面: 1 卡号, 2 卡信息, 3 短信支付, 5 已绑卡, 6 已绑卡短信验证, 8 支持银行, 9 协议.
 */
public class ActivityNavigator {

	/**
	 * Page numbers not listed in the class comment show nothing.
	 */
	public static void navigate(BaseActivity activity, int page) {
		navigateWithFlag(activity, page, false);
	}

	public static void showPage(BaseActivity activity, int page) {
		navigate(activity, page);
	}

	/** overlay 为 true 时新页面叠在当前页面之上 */
	public static void navigateWithFlag(BaseActivity activity, int page, boolean overlay) {
		BasePage next = createPage(activity, page);
		if (next == null) {
			return;
		}
		// Taken before showPage, because after it the current page is the new one.
		BasePage top = activity.getCurrentPage();
		activity.showPage(next, overlay);
		// 加载页只在开始时显示, 之后不再返回到它
		if (top instanceof PayLoadingPage) {
			// Closes the loading page so back navigation does not return to it.
			top.onStop();
		}
	}

	private static BasePage createPage(BaseActivity activity, int page) {
		switch (page) {
		case 1:
			return new CardNumberPage(activity);
		case 2:
			return new CardDetailPage(activity);
		case 3:
			return new SmsPayPage(activity);
		case 5:
			return new BankInfoPage(activity);
		case 6:
			return new SmsVerifyPage(activity);
		case 8:
			return new BankListPage(activity);
		case 9:
			return new AgreementPage(activity);
		default:
			return null;
		}
	}
}
