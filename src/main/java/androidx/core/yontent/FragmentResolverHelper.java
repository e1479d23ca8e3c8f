package androidx.core.yontent;

/**
 * Array copying used by {@link DisplayControllerCompat}.
 */
public final class FragmentResolverHelper {

    /**
     * Copies source[startIndex, endIndex) into destination at destinationOffset. The ranges may
     * overlap within one array.
     */
    public static void copyBytes(int destinationOffset, int startIndex, int endIndex, byte[] source, byte[] destination) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }
}
