/*
 * Wraps a HashSet of file ids. The set is package-visible so BroadcastDispatcherBridge can read
 * and grow it directly during closure; adding an id twice changes nothing.
 */
package androidx.core.yontent;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of file ids.
 */
public final class InputControllerProxy {

    final Set<Long> ids = new HashSet<>();

    public void put(long id) {
        ids.add(id);
    }

    public void put(InputControllerProxy other) {
        ids.addAll(other.ids);
    }

    public boolean contains(long id) {
        return ids.contains(id);
    }

    public void clear() {
        ids.clear();
    }
}
