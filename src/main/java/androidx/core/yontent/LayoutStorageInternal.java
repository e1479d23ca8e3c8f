package androidx.core.yontent;

/**
 * One thread's debugger state: the method it entered last and the step the IDE asked for.
 */
public final class LayoutStorageInternal {

    public final String threadName = Thread.currentThread().getName();
    /** The start line of the method entered last. */
    public long methodStartLine;
    /** "in", "over" or "out"; null when no step is asked for. */
    public String step;

    public void onMethodEnter(long startLine) {
        methodStartLine = startLine;
    }

    public void setStepIn() {
        step = "in";
    }

    public void setStepOver() {
        step = "over";
    }

    public void setStepOut() {
        step = "out";
    }

    public void clearStep() {
        step = null;
    }

    public void sendFields(String callee) {
        LayoutResolverCallback.sendFields(callee, threadName, methodStartLine, step);
    }
}
