package zalvaza;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.cocos.lib.CocosJavascriptJavaBridge;
import com.xingma.sdk.XmSdk;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the game under Robolectric, then plays the game script's part: the calls named in the
 * system property "calls" (a JSBridge method, with its argument after a colon, or back, cancel and
 * confirm for the back button and the exit dialog's 取消 and 确定), in order. A system property
 * "xmsdk.NAME" sets the SDK stand-in's public field NAME first. It prints the app's log, the SDK
 * stand-in's and each script line that the engine receives.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    private static final List<String> TAGS =
            List.of("zalvaza_app_print", "zalvaza_app", XmSdk.TAG, CocosJavascriptJavaBridge.TAG);

    private int printed;

    @Test
    public void start() throws Exception {
        XmSdk sdk = XmSdk.getInstance();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("xmsdk.")) {
                Field field = XmSdk.class.getField(name.substring("xmsdk.".length()));
                String value = System.getProperty(name);
                field.set(sdk, field.getType() == boolean.class ? Boolean.valueOf(value) : value);
            }
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print();
        for (String call : System.getProperty("calls", "").trim().split("\\s+")) {
            if (!call.isEmpty()) {
                System.out.println("> " + call);
                play(activity, call.split(":", 2));
                ShadowLooper.idleMainLooper();
                print();
            }
        }
        System.out.println("finishing: " + activity.isFinishing());
    }

    private static void play(MainActivity activity, String[] call) throws Exception {
        if (call[0].equals("back")) {
            activity.onBackPressed();
        } else if (call[0].equals("cancel") || call[0].equals("confirm")) {
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            dialog.getButton(call[0].equals("cancel") ? DialogInterface.BUTTON_POSITIVE
                    : DialogInterface.BUTTON_NEGATIVE).performClick();
        } else {
            for (Method method : JSBridge.class.getMethods()) {
                if (method.getName().equals(call[0])) {
                    Class<?>[] types = method.getParameterTypes();
                    method.invoke(null, types.length == 0 ? new Object[0]
                            : new Object[] {types[0] == boolean.class ? Boolean.valueOf(call[1]) : call[1]});
                    return;
                }
            }
            throw new IllegalArgumentException("no such call: " + call[0]);
        }
    }

    private void print() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; printed < logs.size(); printed++) {
            ShadowLog.LogItem item = logs.get(printed);
            if (TAGS.contains(item.tag)) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }
}
