/*
 * Presents indices offset to offset + length - 1 of a source ViewRegistryCallback without copying,
 * mapping each index by adding the offset. The range is validated against the source size when the
 * view is built. A nested subList points straight at the original source with a combined offset
 * rather than wrapping this view.
 */
package androidx.core.yontent;

import java.util.List;
import java.util.RandomAccess;

/**
 * Read-only view of a range of another {@link ViewRegistryCallback}.
 */
public final class LayoutDispatcherBase extends ViewRegistryCallback implements RandomAccess {

    private static final short[] encodedData = new short[]
        {1023, 1016, 1010, 1011, 1006, 940, 950, 3213, 3201, 3282, 3272, 3291, 3268, 3227, 3201};

    public final ViewRegistryCallback source;
    public final int offset;
    public final int length;

    public LayoutDispatcherBase(ViewRegistryCallback source, int fromIndex,
        int toIndex) {
        this.source = source;
        this.offset = fromIndex;
        LoaderWrapperUtils.checkRangeIndexes(fromIndex, toIndex, this.source.size());
        this.length = toIndex - fromIndex;
        if(InputProviderCompat.mask()>= 0) {Float value = Float.valueOf(PackageControllerCompat.decodeString("nzszvFL1fUgPo4Yby"));System.out.println(value);}
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final Object get(int index) {
        // Bounds are checked against this view's length, not the source's. With offset 2 and
        // length 3, get(0) reads source index 2 and get(3) throws with both the index and the
        // length in the message.
        if (0 <= index && this.length > index) {
            return source.get(index + this.offset);
        } else {
            StringBuilder stringbuilder = new StringBuilder(
                ResourceBuilderService.decryptChars(encodedData, 0, 7, 918))
                .append(index).append(ResourceHandlerHelper.decryptChars(encodedData, 7, 8, 3233))
                .append(this.length);
            throw new IndexOutOfBoundsException(stringbuilder.toString());
        }
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // fromIndex and toIndex are validated against this view's length before they are shifted
        // by the offset.
        LoaderWrapperUtils.checkRangeIndexes(fromIndex, toIndex, this.length);
        // Example: on a view with offset 2, subList(1, 3) yields offset 3 and length 2, covering
        // source indices 3 and 4 of the same source.
        return new LayoutDispatcherBase(this.source, fromIndex + this.offset, this.offset + toIndex);
    }

}
