package com.syvatix.aphone.nonghubao.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/*
 * 因为微信的原因，此类必须放在包名.wxapi类下
 */
public class WXEntryActivity extends WXCallbackActivity {
}
