/*
 * Drives the app as the page and the phone would, from the command line or from tests. main hands
 * its arguments to a Robolectric run of Run, which builds a Start and applies each step, printing
 * the screen, URL, toast and WeChat messages after each. A new Start resets the phone, launches
 * MainActivity and settles. Each step calls the bridge object or the phone and then settles again,
 * so activities that were started are built and pushed onto screens and finished ones are dropped.
 * The WebView is always read through MainActivity.main.
 */
package com.lorbevan.yizhigou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.umeng.socialize.weixin.WeChatPhone;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric, its host here, and plays the page and the phone, one step per
 * argument: login, logout, share:url|title|text, wuliu:id, wechat:openid|nickname, back. Not a test.
 */
public class Start {
    /** The activities on the screen, the front one first. */
    final Deque<Activity> screens = new ArrayDeque<Activity>();

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Robolectric loads Run in a class loader of its own, so the steps go as a system property.
        System.setProperty("start.steps", String.join("\n", args));
        // Running Run as a JUnit class lets the Robolectric runner give it an Android environment;
        // failures print their traces, and the exit code is 0 only when every test passed.
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() {
            Start app = new Start();
            app.print("start");
            String steps = System.getProperty("start.steps");
            // With no arguments the property is empty, and split would give one empty step, which
            // step rejects as unknown; the check runs no steps instead.
            for (String step : steps.isEmpty() ? new String[0] : steps.split("\n")) {
                app.step(step);
                app.print(step);
            }
        }
    }

    /** Launches MainActivity on a phone with no WeChat account. */
    public Start() {
        WeChatPhone.reset();
        screens.push(Robolectric.setupActivity(MainActivity.class));
        settle();
    }

    public void step(String step) {
        String arg = step.substring(step.indexOf(':') + 1);
        // Steps reach the app through the very object registered on the WebView, as the page's
        // calls would.
        JSInteractive page = (JSInteractive) shadowOf(webView()).getJavascriptInterface("JSInteractive");
        if (step.equals("login")) {
            page.onLogin();
        } else if (step.equals("logout")) {
            page.onLogout();
        } else if (step.startsWith("share:")) {
            // The limit of 3 keeps any later | inside the text, e.g. u|t|a|b gives text a|b; fewer
            // than three parts throws ArrayIndexOutOfBoundsException.
            String[] share = arg.split("\\|", 3);
            page.onShare(share[0], share[1], share[2]);
        } else if (step.startsWith("wuliu:")) {
            page.setWuLiu(Integer.parseInt(arg));
        } else if (step.startsWith("wechat:")) {
            // The limit of 2 keeps any | inside the nickname; with no | at all, account[1] throws.
            String[] account = arg.split("\\|", 2);
            WeChatPhone.signIn(account[0], account[1]);
        } else if (step.equals("back")) {
            // Down then up, like a real key press, since Activity acts on back at the key's
            // release.
            front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            throw new IllegalArgumentException("unknown step: " + step);
        }
        // Lets posted work, such as setWuLiu's loadUrl, run, and builds any activity that the step
        // started.
        settle();
    }

    /** Runs the main looper, long enough for onShare's delay, and starts each activity asked for. */
    void settle() {
        Intent intent;
        // Loops until a pass starts no activity, because a new activity may start another: a share
        // starts ShareFragmentActivity, whose request to WeChat then starts WXEntryActivity, and
        // each pass builds one.
        do {
            // Advances the clock 100 ms while running queued tasks, so work delayed by up to that
            // long runs too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                try {
                    // The started class is looked up by name and taken through create, start and
                    // resume with the starting intent, so extras such as logout reach it.
                    Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                    screens.push(Robolectric.buildActivity(screen, intent).setup().get());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("no activity " + intent.getComponent(), e);
                }
            }
            // Finished activities, such as WXEntryActivity after answering or a screen closed by
            // back, leave the stack, so front gives the one still showing.
            screens.removeIf(Activity::isFinishing);
        } while (intent != null);
    }

    Activity front() {
        // peek gives null once screens is empty.
        return screens.peek();
    }

    WebView webView() {
        return MainActivity.main.findViewById(R.id.mainshare);
    }

    String url() {
        // The last URL given to loadUrl, javascript: URLs included, so calls into the page show
        // here too.
        return shadowOf(webView()).getLastLoadedUrl();
    }

    void print(String step) {
        System.out.println("after " + step + ":\n  screen: " + front().getClass().getName() + "\n  url: " + url()
                + "\n  toast: " + ShadowToast.getTextOfLatestToast() + "\n  wechat received: " + WeChatPhone.received);
    }
}
