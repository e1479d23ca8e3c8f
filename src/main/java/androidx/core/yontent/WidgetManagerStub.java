/*
 * A stateless singleton comparator; a value that is not Comparable makes compare throw
 * ClassCastException. reversed() returns the IntentReceiverCompat singleton instead of building a
 * wrapper.
 */
package androidx.core.yontent;

import java.util.Comparator;

/**
 * Comparator that orders {@link Comparable} values in natural order.
 */
public final class WidgetManagerStub implements Comparator {

    public static final WidgetManagerStub INSTANCE = new WidgetManagerStub();

    @Override
    public final int compare(Object a, Object b) {
        return ((Comparable) a).compareTo(b);
    }

    @Override
    public final Comparator reversed() {
        return IntentReceiverCompat.INSTANCE;
    }
}
