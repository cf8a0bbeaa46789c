/*
 * Bridges page JavaScript to the app's main activity: each annotated method forwards to the static
 * MainActivity.main instance, and onShare first stores the share data in static fields that all
 * instances share.
 */
package com.lorbevan.yizhigou;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.umeng.socialize.utils.Log;

public class JSInteractive {
	
	Context mContext;
	@SuppressLint("JavascriptInterface")
	public static boolean isLogin = true;// 是否已经登陆
	public static String shareTitle = "【一指购】偷偷告诉你，便宜有好货，购物还能赚钱，快来看看吧！";
	public static String shareUrl = "http://www.shop.example";
	public static String shareConent = "";
	
	public JSInteractive(Context context) {
		this.mContext = context;
	}
	
	@JavascriptInterface
	public void onShare(String url, String title, String con) {
	    shareTitle = title;
	    shareUrl = url;
	    shareConent =con;
	    Log.e("title===========================",title +"     "+url+"     "+con);
		// Running the share through the handler after 100 ms, rather than directly here, moves it
		// off the JavaScript bridge thread and after the fields above are set.
		MainActivity.mHandler.postDelayed(new Runnable(){
			
			@Override
			public void run() {
				MainActivity.main.onShare();
			}
		}, 100);
	}
	
	@JavascriptInterface
	public void onLogin() {
		MainActivity.main.onLogin();
	}
	@JavascriptInterface
	public void setWuLiu(int nId) {				
		MainActivity.main.setWuLiu(nId);
	}
	
	@JavascriptInterface
	public void onLogout() {
		MainActivity.main.onLogout();
	}

	/**
	 * Without the annotation, pages cannot call this; it only passes both strings on.
	 */
	public static void sentWeixinLogin(String auth_user_info, String token) {
		MainActivity.main.sentWeixinLogin(auth_user_info, token);
	}

}
