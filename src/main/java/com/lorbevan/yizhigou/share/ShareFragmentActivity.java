/*
 * Activity that shows the activity_sharefragment layout and finishes itself when the back key is
 * pressed.
 */
package com.lorbevan.yizhigou.share;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.lorbevan.yizhigou.R;
import com.umeng.socialize.utils.Log;

/**
 * 分享的activity
 * 
 */
public class ShareFragmentActivity extends FragmentActivity {
				@Override
				protected void onCreate(Bundle savedInstanceState) {
								super.onCreate(savedInstanceState);
								setContentView(R.layout.activity_sharefragment);
				}

				@Override
				public boolean onKeyDown(int keyCode, KeyEvent event) {
					Log.e("===============","11111111111111111111111111");
		            if(keyCode == KeyEvent.KEYCODE_BACK){  
		               finish();
		            }              
					// False is returned for every key, back included, so the event is reported as
					// not consumed.
					return false;
				}
}
