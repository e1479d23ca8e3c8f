/*
 * Keeps the context and the IDE package from onContext in static fields; every send method builds
 * one action intent and passes it through send, which addresses it. Sends made before onContext
 * are dropped. Connect and stop name the package their caller passes, while fields and log
 * messages take IntentProviderStub's package name.
 */
package androidx.core.yontent;

import android.content.Context;
import android.content.Intent;

/**
 * Sends the debugger's messages to the IDE: broadcasts to the IDE's package, each naming the
 * debugged package in {@link #EXTRA_PACKAGE}.
 */
public final class LayoutResolverCallback {

    public static final String ACTION_CONNECT = "adrt.CONNECT";
    public static final String ACTION_STOPPED = "adrt.STOPPED";
    public static final String ACTION_FIELDS = "adrt.FIELDS";
    public static final String ACTION_LOG = "adrt.LOG";
    public static final String EXTRA_PACKAGE = "package";

    /**
     * Plain statics, written by onContext and read by any sending thread without synchronization.
     */
    private static Context context;
    private static String idePackage;

    public static void onContext(Context context, String idePackage) {
        LayoutResolverCallback.context = context;
        LayoutResolverCallback.idePackage = idePackage;
    }

    public static void sendConnect(String packageName) {
        send(new Intent(ACTION_CONNECT), packageName);
    }

    public static void sendStop(String packageName) {
        send(new Intent(ACTION_STOPPED), packageName);
    }

    /**
     * The IDE finds the values under the keys callee, thread, line and step; step is null when no
     * step is pending.
     */
    static void sendFields(String callee, String thread, long methodStartLine, String step) {
        send(new Intent(ACTION_FIELDS).putExtra("callee", callee).putExtra("thread", thread)
            .putExtra("line", methodStartLine).putExtra("step", step), IntentProviderStub.getPackageName());
    }

    static void sendLog(String line) {
        send(new Intent(ACTION_LOG).putExtra("line", line), IntentProviderStub.getPackageName());
    }

    private static void send(Intent intent, String packageName) {
        // Before a connection there is no IDE to tell.
        if (context != null) {
            context.sendBroadcast(intent.setPackage(idePackage).putExtra(EXTRA_PACKAGE, packageName));
        }
    }
}
