package com.cocos.game;

import android.app.Activity;

/**
 * Stand-in for the Cocos engine's activity: a plain Activity. The engine's game view is not rebuilt.
 */
public class AppActivity extends Activity {
}
