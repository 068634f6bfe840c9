/*
 * Displays a local HTML agreement from the app's assets in a WebView; the one view given a click
 * listener in initViews routes to onClick, which halts any WebView load and then calls onStop.
 */
package com.dorrafen.bankcard;

import android.view.View;
import android.webkit.WebView;

import com.syvatix.aphone.baseapp.R;
import com.dorrafen.page.BasePage;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class AgreementPage extends BasePage {
    public AgreementPage(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected final Object loadLayout() {
        return ResLoader.getLayout(R.layout.abs__list_menu_item_radio);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        ((WebView) findViewById(R.string.upomp_lthj_loginpwd)).loadUrl(
                "file:///android_asset/yijipay-payment-agreement.html");
        // The same view id also acts as the close control in BankListPage and SmsPayPage.
        findViewById(R.string.upomp_lthj_merchantId_Empty_prompt).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ((WebView) findViewById(R.string.upomp_lthj_loginpwd)).stopLoading();
        onStop();
    }
}
