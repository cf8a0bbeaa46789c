/*
 * Checks the start-up state (the shop URL loaded and the bridge registered as JSInteractive) and
 * that a logistics request for order 7, run through the main looper by Start, loads the shop's
 * wuliu page with id=7.
 */
package com.lorbevan.yizhigou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsTheShopAndShowsAnOrdersLogistics() {
        Start app = new Start();
        assertEquals("http://www.shop.example", app.url());
        assertTrue(shadowOf(app.webView()).getJavascriptInterface("JSInteractive") instanceof JSInteractive);
        app.step("wuliu:7");
        assertEquals("http://www.shop.example/wuliu?id=7", app.url());
    }
}
