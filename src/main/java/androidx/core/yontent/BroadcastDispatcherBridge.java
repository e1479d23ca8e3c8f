package androidx.core.yontent;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * The call graph between files: for each file, the files that call it.
 */
public final class BroadcastDispatcherBridge {

    private final Map<Long, InputControllerProxy> callers = new HashMap<>();

    public void insert(long file, long caller) {
        InputControllerProxy fileCallers = callers.get(file);
        if (fileCallers == null) {
            fileCallers = new InputControllerProxy();
            callers.put(file, fileCallers);
        }
        fileCallers.put(caller);
    }

    /**
     * Adds to {@code ids}, transitively, every file that calls a file in it.
     */
    public void closure(InputControllerProxy ids) {
        ArrayDeque<Long> pending = new ArrayDeque<>(ids.ids);
        while (!pending.isEmpty()) {
            InputControllerProxy fileCallers = callers.get(pending.pop());
            if (fileCallers != null) {
                for (Long caller : fileCallers.ids) {
                    if (ids.ids.add(caller)) {
                        pending.push(caller);
                    }
                }
            }
        }
    }
}
