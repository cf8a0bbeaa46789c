/*
 * Shows the shop in a WebView with JavaScript on and hands the page a bridge object named
 * JSInteractive, through which the page's requests reach this activity. They open the share or
 * login screen, load an order's logistics page, or carry a finished WeChat login back into the
 * page as a JavaScript call. onCreate must run first, as it sets the static main and mHandler and
 * the WebView that the other methods use.
 */
package com.lorbevan.yizhigou;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import com.lorbevan.yizhigou.login.QLoginFragmentActivity;
import com.lorbevan.yizhigou.share.ShareFragmentActivity;

/**
 * 商城首页：WebView 显示商城，页面通过 JSInteractive 调用本 activity
 * 
 */
public class MainActivity extends Activity {
	public static MainActivity main;
	public static Handler mHandler;
	WebView mWebView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		main = this;
		mHandler = new Handler();
		setContentView(R.layout.activity_main);
		mWebView = findViewById(R.id.mainshare);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.addJavascriptInterface(new JSInteractive(this), "JSInteractive");
		mWebView.loadUrl("http://www.shop.example");
	}

	public void onShare() {
		startActivity(new Intent(this, ShareFragmentActivity.class));
	}

	public void onLogin() {
		startActivity(new Intent(this, QLoginFragmentActivity.class));
	}

	public void onLogout() {
		startActivity(new Intent(this, QLoginFragmentActivity.class).putExtra("logout", true));
	}

	// 物流：页面的调用不在 UI 线程，交给 mHandler
	public void setWuLiu(final int nId) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				mWebView.loadUrl("http://www.shop.example/wuliu?id=" + nId);
			}
		});
	}

	public void sentWeixinLogin(String auth_user_info, String token) {
		// auth_user_info goes in unquoted, so it must already be a JavaScript value, while token
		// is wrapped in single quotes: {"nickname":"Lily"} and abc give
		// javascript:sentWeixinLogin({"nickname":"Lily"},'abc').
		mWebView.loadUrl("javascript:sentWeixinLogin(" + auth_user_info + ",'" + token + "')");
	}
}
