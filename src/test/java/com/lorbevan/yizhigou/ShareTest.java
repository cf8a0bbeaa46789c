/*
 * Checks sharing through the page. With a WeChat account signed in, a share request opens the
 * share screen, WeChat receives the title, URL and text, a success toast shows and back returns to
 * the shop. Without an account, nothing reaches WeChat and the toast reports failure with a status
 * code.
 */
package com.lorbevan.yizhigou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorbevan.yizhigou.share.ShareFragmentActivity;
import com.umeng.socialize.weixin.WeChatPhone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Test
    public void sharesThePageToWeChatAndBackClosesTheShareScreen() {
        Start app = new Start();
        app.step("wechat:o123|Lily");
        app.step("share:http://www.shop.example/item/9|好货|便宜");
        assertTrue(app.front() instanceof ShareFragmentActivity);
        // The list's toString puts brackets around its single message string.
        assertEquals("[title=好货 url=http://www.shop.example/item/9 text=便宜]", WeChatPhone.received.toString());
        assertEquals("分享到WEIXIN平台成功", ShadowToast.getTextOfLatestToast());
        app.step("back");
        assertTrue(app.front() instanceof MainActivity);
    }

    @Test
    public void shareWithNoWeChatAccountFails() {
        Start app = new Start();
        app.step("share:http://www.shop.example/item/9|好货|便宜");
        assertTrue(WeChatPhone.received.isEmpty());
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("分享到WEIXIN平台失败["));
    }
}
