package com.xingma.sdk.utils;

import android.widget.Toast;

import com.xingma.sdk.XmSdk;

/**
 * Stand-in for the XingMa SDK's toast helper: a short toast on the activity the SDK was given.
 */
public class ToastUtil {

    public static void showShort(String msg) {
        Toast.makeText(XmSdk.getInstance().activity, msg, Toast.LENGTH_SHORT).show();
    }
}
