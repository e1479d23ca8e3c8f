/*
 * Validates a half-open range [fromIndex, toIndex) of a list of the given size.
 */
package androidx.core.yontent;

/**
 * Range checks used by {@link LayoutDispatcherBase}.
 */
public final class LoaderWrapperUtils {

    /**
     * Bounds are checked before order. For size 10, (0, 11) throws IndexOutOfBoundsException, (3,
     * 2) throws IllegalArgumentException, and the empty range (4, 4) passes.
     */
    public static void checkRangeIndexes(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }
}
