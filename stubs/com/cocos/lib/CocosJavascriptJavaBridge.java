package com.cocos.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos engine's script bridge. There is no script engine here: it logs the
 * script code it is given, under {@link #TAG}, so a run shows what the game script would receive.
 */
public class CocosJavascriptJavaBridge {

    public static final String TAG = "CocosJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.d(TAG, value);
    }
}
