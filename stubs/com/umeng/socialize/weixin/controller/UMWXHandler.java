// Stand-in for the Umeng social SDK, which no registry serves: the members that the app calls.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

/** Registers WeChat as a platform of the SDK. */
public class UMWXHandler {
    /**
     * Ignores appId and appSecret, which the SDK registers with WeChat.
     */
    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    /** The stand-in refreshes no tokens, so this changes nothing. */
    public void setRefreshTokenAvailable(boolean available) {
    }

    public void addToSocialSDK() {
        UMSocialService.handlers.add(SHARE_MEDIA.WEIXIN);
    }
}
