package zalvaza;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

/**
 * The game script's bridge. Java answers the script by running script code in the engine, and the
 * script reaches Java through these static methods (the engine's reflection calls static methods
 * only), each handing on to {@link MainActivity#mainActivity}.
 */
public class JSBridge {

    /**
     * Runs the script code on the engine's game thread.
     */
    public static void SendMessageToPlatform(final String code) {
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                CocosJavascriptJavaBridge.evalString(code);
            }
        });
    }

    public static void showAd() {
        MainActivity.mainActivity.showAd();
    }

    public static void pay() {
        MainActivity.mainActivity.pay();
    }

    public static void setRoleInfo(String userId) {
        MainActivity.mainActivity.setRoleInfo(userId);
    }

    public static void logout() {
        MainActivity.mainActivity.logout();
    }

    public static void LoadFinish(boolean isfinish) {
        MainActivity.mainActivity.LoadFinish(isfinish);
    }

    public static void GetIintParam() {
        MainActivity.mainActivity.GetIintParam();
    }

    public static void GetLoginParam() {
        MainActivity.mainActivity.GetLoginParam();
    }

    public static void GetSharePlatform() {
        MainActivity.mainActivity.GetSharePlatform();
    }

    public static void shareGame() {
        MainActivity.mainActivity.shareGame();
    }
}
