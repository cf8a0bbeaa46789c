/*
 * Checks the WeChat login flow as the page and the phone drive it through Start. With an account
 * signed in, a login must reach the page as a sentWeixinLogin call carrying the profile as a JSON
 * object and the access token. Without an account, the login screen stays in front with a failure
 * toast and the page hears nothing. Logout must succeed while an authorization exists and fail
 * once it is gone.
 */
package com.lorbevan.yizhigou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorbevan.yizhigou.login.QLoginFragmentActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Test
    public void loginHandsTheWeChatUserAndTokenToThePage() throws Exception {
        Start app = new Start();
        app.step("wechat:o123|Lily");
        app.step("login");
        String url = app.url();
        assertTrue(url, url.startsWith("javascript:sentWeixinLogin({"));
        // Takes the object from the first { to the last }, so braces nested inside the profile
        // stay in it.
        JSONObject user = new JSONObject(url.substring(url.indexOf('{'), url.lastIndexOf('}') + 1));
        assertEquals("Lily", user.getString("nickname"));
        assertEquals("o123", user.getString("openid"));
        assertTrue(user.getLong("refresh_token_expires") > 0);
        // The quoted second argument must equal the profile's access_token field.
        assertTrue(url.endsWith(",'" + user.getString("access_token") + "')"));
    }

    @Test
    public void loginWithNoWeChatAccountFailsAndTellsThePageNothing() {
        Start app = new Start();
        app.step("login");
        assertTrue(app.front() instanceof QLoginFragmentActivity);
        assertEquals("授权失败...", ShadowToast.getTextOfLatestToast());
        assertEquals("http://www.shop.example", app.url());
    }

    @Test
    public void logoutDropsTheAuthorizationOnlyWhenThereIsOne() {
        Start app = new Start();
        app.step("wechat:o123|Lily");
        app.step("login");
        app.step("back");
        app.step("logout");
        assertEquals("解除WEIXIN平台授权成功", ShadowToast.getTextOfLatestToast());
        app.step("back");
        app.step("logout");
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("解除WEIXIN平台授权失败["));
    }
}
