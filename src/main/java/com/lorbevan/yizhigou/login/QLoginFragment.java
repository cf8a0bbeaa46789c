/*
 * Runs WeChat authorization for the login screen each time the view is created, or revokes it when
 * the hosting activity's intent asks for logout. The social SDK controller is shared by login,
 * getUserInfo and logout. A successful authorization stores its token fields in subObject and only
 * then requests the user profile. The profile fields are merged into the same object. Its JSON
 * text and the saved access token are then passed to JSInteractive.sentWeixinLogin.
 */
package com.lorbevan.yizhigou.login;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorbevan.yizhigou.JSInteractive;
import com.lorbevan.yizhigou.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.Map;

import org.json.JSONObject;

/**
 * 微信登录的Fragment
 * 
 */
public class QLoginFragment extends Fragment {
    /**
     * Controller obtained for the "com.umeng.login" descriptor; the authorize, profile and revoke
     * requests all go through this one instance.
     */
    protected UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");
    /**
     * Accumulates the authorization fields first, then the profile fields. It is never cleared, so
     * a repeated login on the same instance overwrites matching keys and keeps any others.
     */
    JSONObject subObject = new JSONObject();
    /**
     * str_token is set when authorization completes, while str_auth_user_info is set only after
     * the profile arrives, so the two can briefly disagree.
     */
    public String str_token,str_auth_user_info;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Login, or logout when the activity was started with the "logout" extra, starts on every
        // view creation, so a recreated fragment authorizes again.
        View rootView = inflater.inflate(R.layout.sharefragment, container, false);
        String appId = "YOUR_WEIXIN_APP_ID";
        String appSecret = "YOUR_WEIXIN_APP_SECRET";
        // 添加微信
        UMWXHandler wxHandler = new UMWXHandler(getActivity(),appId,appSecret);
        // Refresh-token handling is switched off on the handler before it is registered.
        wxHandler.setRefreshTokenAvailable(false);
        // The WeChat handler is registered before login() or logout() so that the WEIXIN request
        // below has a handler.
        wxHandler.addToSocialSDK();
        // The extra defaults to false, so a launch without it always goes to login.
        if (getActivity().getIntent().getBooleanExtra("logout", false)) {
            logout(SHARE_MEDIA.WEIXIN);
        } else {
            login(SHARE_MEDIA.WEIXIN);
        }
        return rootView;
    }

    /**
     * 授权。如果授权成功，则获取用户信息</br>
     */
    private void login(final SHARE_MEDIA platform) {
        mController.doOauthVerify(getActivity(), platform, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                // 获取相关授权信息
                String uid = value.getString("uid");
                // The token is kept in a field because the later profile callback sends it
                // alongside the JSON.
                str_token = value.getString("access_token");

                // A missing Bundle string reads as null, and JSONObject.put with null stores no
                // key, so absent fields are simply left out. A missing refresh_token_expires reads
                // as 0.
                try {
                    // 以下getString（）均是在授权成功后返回来的值
                    subObject.put("access_token", value.getString("access_token"));
                    subObject.put("refresh_token", value.getString("refresh_token"));
                    subObject.put("openid", value.getString("openid"));
                    subObject.put("expires_in", value.getString("expires_in"));
                    subObject.put("refresh_token_expires", value.getLong("refresh_token_expires"));
                    subObject.put("uid", value.getString("uid"));
                    subObject.put("scope", value.getString("scope"));
                } catch (Exception e) {

                }
                // The uid alone decides the outcome: a null or empty uid shows the failure toast
                // and no profile request is made.
                if (!TextUtils.isEmpty(uid)) {
                    getUserInfo(value, platform);
                } else {
                    Toast.makeText(getActivity(), "授权失败...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        });
    }

    private void getUserInfo(Bundle value, final SHARE_MEDIA platform) {
        mController.getPlatformInfo(getActivity(), platform, new SocializeListeners.UMDataListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(int status, Map<String, Object> info) {
                // A null profile map sends nothing, and str_auth_user_info keeps its previous
                // value.
                if (info != null) {

                    try {

                        subObject.put("sex", info.get("sex"));
                        subObject.put("nickname", info.get("nickname"));
                        subObject.put("unionid", info.get("unionid"));
                        subObject.put("province", info.get("province"));
                        // This replaces the openid stored during authorization with the profile's
                        // value.
                        subObject.put("openid", info.get("openid"));
                        subObject.put("language", info.get("language"));
                        subObject.put("headimgurl", info.get("headimgurl"));
                        subObject.put("country", info.get("country"));
                        subObject.put("city", info.get("city"));

                    } catch (Exception e) {

                    }
                    // The resulting text holds both the token fields and the profile fields, since
                    // both were put into the same object.
                    str_auth_user_info = subObject.toString();
                    JSInteractive.sentWeixinLogin(str_auth_user_info, str_token);

                }
            }
        });
    }

    /**
     * 删除当前授权，并提示结果
     */
    private void logout(final SHARE_MEDIA platform) {
        mController.deleteOauth(getActivity(), platform, new SocializeListeners.SocializeClientListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(int status, SocializeEntity entity) {
                String showText = "解除" + platform.toString() + "平台授权成功";
                // Only status 200 counts as success; any other code is appended in brackets to the
                // failure message.
                if (status != 200) {
                    showText = "解除" + platform.toString() + "平台授权失败[" + status + "]";
                }

                Toast.makeText(getActivity(), showText, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
