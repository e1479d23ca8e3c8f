package androidx.core.yontent;

import java.util.Comparator;

/**
 * Comparator that orders {@link Comparable} values in natural order.
 */
public final class WidgetManagerStub implements Comparator {

    public static final WidgetManagerStub INSTANCE = new WidgetManagerStub();

    @Override
    public final int compare(Object _t1, Object _t2) {
        return ((Comparable) _t1).compareTo(_t2);
    }

    @Override
    public final Comparator reversed() {
        return IntentReceiverCompat.INSTANCE;
    }
}
