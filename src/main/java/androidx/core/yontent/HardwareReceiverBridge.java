/*
 * Registers one receiver for the eight command actions and turns each incoming broadcast into a
 * static IntentProviderStub call, handing on the breakpoint list or callee name taken from the
 * intent's extras. Commands can only arrive after onContext has run. onContext starts a
 * HandlerThread, and that thread's looper delivers onReceive, so a command is handled even while
 * the thread that called onContext is blocked. The action and extra strings must match exactly
 * what the sender puts in its intents.
 */
package androidx.core.yontent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Receives the IDE's commands and calls the matching {@link IntentProviderStub} method. It runs on
 * a thread of its own, because the connecting thread waits for the IDE's resume.
 */
public final class HardwareReceiverBridge extends BroadcastReceiver {

    /**
     * Each action here needs both a case in onReceive and an entry in the filter built by
     * onContext, or it is never delivered.
     */
    public static final String ACTION_RESUME = "adrt.RESUME";
    public static final String ACTION_SET_BREAKPOINTS = "adrt.SET_BREAKPOINTS";
    public static final String ACTION_STEP_IN = "adrt.STEP_IN";
    public static final String ACTION_STEP_OVER = "adrt.STEP_OVER";
    public static final String ACTION_STEP_OUT = "adrt.STEP_OUT";
    public static final String ACTION_SEND_FIELDS = "adrt.SEND_FIELDS";
    public static final String ACTION_DISCONNECT = "adrt.DISCONNECT";
    public static final String ACTION_STOP = "adrt.STOP";
    /** The breakpoints, each as Name.java:line. */
    public static final String EXTRA_BREAKPOINTS = "breakpoints";
    /**
     * Names the callee whose fields ACTION_SEND_FIELDS asks for; it is read only for that action.
     */
    public static final String EXTRA_CALLEE = "callee";

    /**
     * Each call registers a further receiver on a new thread, so calling it more than once
     * delivers every command that many times.
     */
    public static void onContext(Context context) {
        IntentFilter filter = new IntentFilter();
        for (String action : new String[] {ACTION_RESUME, ACTION_SET_BREAKPOINTS, ACTION_STEP_IN,
            ACTION_STEP_OVER, ACTION_STEP_OUT, ACTION_SEND_FIELDS, ACTION_DISCONNECT, ACTION_STOP}) {
            filter.addAction(action);
        }
        // Nothing here quits this thread, so it lives as long as the process; its looper runs
        // onReceive off the calling thread.
        HandlerThread thread = new HandlerThread("adrt");
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        // The IDE is another app, so the receiver is exported; flags exist from API 26 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(new HardwareReceiverBridge(), filter, null, handler, Context.RECEIVER_EXPORTED);
        } else {
            // Older releases take no export flag here, so the receiver is registered with the
            // platform's default visibility.
            context.registerReceiver(new HardwareReceiverBridge(), filter, null, handler);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Actions not listed fall through and are ignored. For RESUME and SET_BREAKPOINTS,
        // getStringArrayListExtra returns null when the sender added no list.
        switch (intent.getAction()) {
            case ACTION_RESUME:
                IntentProviderStub.resume(intent.getStringArrayListExtra(EXTRA_BREAKPOINTS));
                break;
            case ACTION_SET_BREAKPOINTS:
                IntentProviderStub.setBreakpoints(intent.getStringArrayListExtra(EXTRA_BREAKPOINTS));
                break;
            case ACTION_STEP_IN:
                IntentProviderStub.stepIn();
                break;
            case ACTION_STEP_OVER:
                IntentProviderStub.stepOver();
                break;
            case ACTION_STEP_OUT:
                IntentProviderStub.stepOut();
                break;
            case ACTION_SEND_FIELDS:
                IntentProviderStub.sendFields(intent.getStringExtra(EXTRA_CALLEE));
                break;
            case ACTION_DISCONNECT:
                IntentProviderStub.disconnect();
                break;
            case ACTION_STOP:
                IntentProviderStub.stop();
                break;
        }
    }
}
