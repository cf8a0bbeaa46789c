// Stand-in, not part of the Umeng social SDK: the WeChat app on the phone, which the stand-in SDK
// talks to. WeChat is a sign-in service and can't be had here.
package com.umeng.socialize.weixin;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WeChatPhone {
    /** The account signed in to WeChat; null while none is. */
    public static String openid, nickname;
    /** Each message that WeChat received, with its title, URL and text. */
    public static final List<String> received = new ArrayList<String>();
    private static Runnable pending;

    public static void signIn(String openid, String nickname) {
        WeChatPhone.openid = openid;
        WeChatPhone.nickname = nickname;
    }

    /** No account, no messages and no authorizations, as on a new phone. */
    public static void reset() {
        signIn(null, null);
        received.clear();
        UMSocialService.authorized.clear();
    }

    /** The account's profile, as WeChat hands it to an authorized app. */
    public static Map<String, Object> profile() {
        Map<String, Object> info = new HashMap<String, Object>();
        for (String key : new String[] {"unionid", "province", "city", "country", "language", "headimgurl"}) {
            info.put(key, "");
        }
        info.put("openid", openid);
        info.put("nickname", nickname);
        info.put("sex", 0);
        return info;
    }

    public static void receive(String message) {
        received.add(message);
        Log.i("WeChat", "received " + message);
    }

    /** Hands a request to WeChat, which answers it through the app's wxapi.WXEntryActivity. */
    public static void request(Context context, Runnable answer) {
        pending = answer;
        context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity"));
    }

    /** Answers the waiting request, if there is one. */
    public static void answer() {
        Runnable answer = pending;
        pending = null;
        if (answer != null) {
            answer.run();
        }
    }
}
