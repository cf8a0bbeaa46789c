// Stand-in for the Umeng social SDK, which no registry serves: the members that the app calls.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.weixin.WeChatPhone;

/** WeChat answers the app's request by starting the app's wxapi.WXEntryActivity, a subclass. */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads no intent; the SDK's parses WeChat's reply.
        WeChatPhone.answer();
        finish();
    }
}
