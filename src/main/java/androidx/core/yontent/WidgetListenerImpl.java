/*
 * Holds null-safe equality plus three null guards that differ only in the message of the
 * NullPointerException they throw.
 */
package androidx.core.yontent;

/**
 * Equality and null checks used by the other classes of this package.
 */
public final class WidgetListenerImpl {

    /**
     * Two nulls are equal. When first is not null, the answer is first's own equals, so swapping
     * the arguments can give another result.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
