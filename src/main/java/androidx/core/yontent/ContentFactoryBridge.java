package androidx.core.yontent;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * In auto-connect mode, forwards this process's log lines to the IDE through
 * {@link LayoutResolverCallback}. Where the log can't be read it stops quietly.
 */
public final class ContentFactoryBridge {

    public static void onContext(Context context, String idePackage) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Process logcat = Runtime.getRuntime().exec(new String[] {"logcat", "-v", "brief"});
                    BufferedReader reader = new BufferedReader(new InputStreamReader(logcat.getInputStream()));
                    for (String line; (line = reader.readLine()) != null; ) {
                        LayoutResolverCallback.sendLog(line);
                    }
                } catch (IOException e) {
                    // The log can't be read here.
                }
            }
        }, "adrt-log");
        thread.setDaemon(true);
        thread.start();
    }
}
