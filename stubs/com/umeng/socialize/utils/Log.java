// Stand-in for the Umeng social SDK, which no registry serves: the members that the app calls.
package com.umeng.socialize.utils;

public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
