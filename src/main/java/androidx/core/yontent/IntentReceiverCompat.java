/*
 * Sorts Comparable values in reverse natural order through one shared instance. Both arguments are
 * checked against null before the comparison, and reversed hands back the shared WidgetManagerStub
 * instance instead of building a new comparator.
 */
package androidx.core.yontent;

import java.util.Comparator;

/**
 * Comparator that orders {@link Comparable} values in reverse natural order.
 */
public final class IntentReceiverCompat implements Comparator {

    private static final short[] encodedData = new short[]
        {1817, 1324};

    public static final IntentReceiverCompat INSTANCE = new IntentReceiverCompat();

    @Override
    public final int compare(Object a, Object b) {
        Comparable first = (Comparable) a;
        Comparable second = (Comparable) b;
        WidgetListenerImpl.checkNotNullParameter(first, InputListenerService.decryptChars(encodedData, 0, 1, 1912));
        WidgetListenerImpl.checkNotNullParameter(second, PackageControllerCompat.decryptChars(encodedData, 1, 1, 1358));
        // Swapping the operands reverses the order: compare(1, 2) calls 2.compareTo(1), which is
        // positive, so 2 sorts before 1.
        return second.compareTo(first);
    }

    @Override
    public final Comparator reversed() {
        return WidgetManagerStub.INSTANCE;
    }
}
