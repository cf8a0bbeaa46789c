/*
 * Activity that only sets activity_qloginfragment as its content view and adds no behaviour beyond
 * its superclass.
 */
package com.lorbevan.yizhigou.login;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lorbevan.yizhigou.R;

/**
 * 授权登录页面
 * 
 */
public class QLoginFragmentActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qloginfragment);
    }
}
