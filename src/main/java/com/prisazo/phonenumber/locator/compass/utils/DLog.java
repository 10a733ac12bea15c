/*
 * Static helper that forwards every debug message unchanged to Log.d.
 */
package com.prisazo.phonenumber.locator.compass.utils;

import android.util.Log;

public class DLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

}
