package com.lorbevan.yizhigou;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
