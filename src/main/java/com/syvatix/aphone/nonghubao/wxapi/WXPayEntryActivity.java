/*
 * Declares no members, so all behavior comes from WXBasePayEntryActivity.
 */
package com.syvatix.aphone.nonghubao.wxapi;

import com.syvatix.aphone.baseapp.activity.wxapi.WXBasePayEntryActivity;

public class WXPayEntryActivity extends WXBasePayEntryActivity{
}
