// Stand-in for the Umeng social SDK, which no registry serves: the members that the app calls.
// Each request goes to the stand-in WeChat app (WeChatPhone) and comes back through WXEntryActivity.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.weixin.WeChatPhone;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class UMSocialService {
    public static final int FAILED = 40000;
    /** The platforms whose handler is registered. */
    public static final Set<SHARE_MEDIA> handlers = EnumSet.noneOf(SHARE_MEDIA.class);
    /** The profile that each authorized platform gave. */
    public static final Map<SHARE_MEDIA, Map<String, Object>> authorized = new EnumMap<SHARE_MEDIA, Map<String, Object>>(SHARE_MEDIA.class);
    private WeiXinShareContent shareMedia;

    public void doOauthVerify(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
        if (!handlers.contains(platform)) {
            listener.onError(new SocializeException("no handler for " + platform), platform);
            return;
        }
        listener.onStart(platform);
        WeChatPhone.request(context, () -> {
            Bundle value = new Bundle();
            if (WeChatPhone.openid != null) {
                value.putString("uid", WeChatPhone.openid);
                // Random tokens in this stub, unlike the SDK, which passes on the tokens WeChat
                // issues.
                value.putString("access_token", UUID.randomUUID().toString());
                value.putString("refresh_token", UUID.randomUUID().toString());
                value.putString("openid", WeChatPhone.openid);
                value.putString("expires_in", "7200");
                value.putLong("refresh_token_expires", 2592000L);
                value.putString("scope", "snsapi_userinfo");
                authorized.put(platform, WeChatPhone.profile());
            }
            listener.onComplete(value, platform);
        });
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        listener.onStart();
        Map<String, Object> info = authorized.get(platform);
        // Answers from the profile saved at authorization, where the SDK asks WeChat's servers for
        // it.
        listener.onComplete(info != null ? 200 : FAILED, info);
    }

    public void deleteOauth(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener) {
        listener.onStart();
        listener.onComplete(authorized.remove(platform) != null ? 200 : FAILED, new SocializeEntity());
    }

    public void setShareMedia(WeiXinShareContent shareMedia) {
        this.shareMedia = shareMedia;
    }

    public void postShare(Context context, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        if (!handlers.contains(platform)) {
            listener.onComplete(platform, FAILED, new SocializeEntity());
            return;
        }
        final WeiXinShareContent media = shareMedia;
        WeChatPhone.request(context, () -> {
            int status = FAILED;
            if (WeChatPhone.openid != null && media != null) {
                WeChatPhone.receive(media.toString());
                status = 200;
            }
            listener.onComplete(platform, status, new SocializeEntity());
        });
    }
}
