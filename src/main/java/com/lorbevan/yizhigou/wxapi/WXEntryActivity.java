/*
 * Entry activity for WeChat callbacks, which inherits all its handling from WXCallbackActivity.
 */
package com.lorbevan.yizhigou.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
