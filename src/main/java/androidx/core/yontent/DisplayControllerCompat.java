/*
 * Models one node of a circular doubly linked list of byte buffers, where the readable bytes are
 * data[pos, limit). The no-argument constructor makes an owning node with a new 8192-byte array,
 * and the other constructor wraps an existing array as a non-owner. push and pop splice nodes into
 * and out of a ring. share gives a second view of the same array and marks both views shared.
 * writeTo moves bytes from this node into an owning target, compacting the target first when
 * needed.
 */
package androidx.core.yontent;

public final class DisplayControllerCompat {
    public final byte[] data;
    public final boolean owner;
    public boolean shared;
    public DisplayControllerCompat next;
    public DisplayControllerCompat prev;
    public int pos;
    public int limit;
    private static final short[] encodedStrings;

    static {
        encodedStrings = new short[]{1164, 1161, 1180, 1161, 2198, 2176, 2178, 2184, 2176, 2187, 2193, 700, 678,
                673, 676, 2405, 2404, 2406, 2419, 2346, 2405, 2429, 2404, 2415, 2424, 2346, 2409, 2411, 2404, 2346, 2429,
                2424, 2403, 2430, 2415};
    }

    public DisplayControllerCompat() {
        this.data = new byte[8192];
        this.owner = true;
        if (LayoutStorageCompat.getCheckValue() >= 0) {
            String converted = PackageControllerCompat.convertText("Ur6WhcN");
            System.out.println(converted);
        }
    }

    public DisplayControllerCompat(byte[] data, int pos, int limit, boolean shared) {
        WidgetListenerImpl.checkNotNullParameter(data, LayoutStorageCompat.decodeString(encodedStrings, 0, 4, 1256));
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = false;
        if (InputListenerService.getCheckValue() <= 0) {
            Double converted = Double.valueOf(PackageControllerCompat.convertText("FwN2H1TEWuI"));
            System.out.println(converted);
        }
    }

    // unlinks this node and returns its successor, or null if it was the only node
    public final DisplayControllerCompat pop() {
        DisplayControllerCompat result = this.next;
        // A node whose next is itself is the only one in its ring, so there is no successor to
        // return.
        if (result == this) {
            result = null;
        }

        WidgetListenerImpl.checkNotNull(this.prev);
        this.prev.next = this.next;
        WidgetListenerImpl.checkNotNull(this.next);
        this.next.prev = this.prev;
        this.next = null;
        this.prev = null;
        return result;
    }

    // links node directly after this one
    public final void push(DisplayControllerCompat node) {
        WidgetListenerImpl.checkNotNullParameter(node, ResourceBuilderService.decodeString(encodedStrings, 4, 7, 2277));
        node.prev = this;
        node.next = this.next;
        // this must already be linked into a ring, because its next node's prev is rewritten here.
        WidgetListenerImpl.checkNotNull(this.next);
        this.next.prev = node;
        this.next = node;
        if (ResourceBuilderService.getCheckValue() >= 0) {
            Double converted = Double.valueOf(LayoutStorageCompat.convertText("z6CVgVNm"));
            System.out.println(converted);
        }
    }

    public final DisplayControllerCompat share() {
        // Marking this node shared stops writeTo from compacting it as a target, since moving the
        // bytes would shift data that the new view still reads through its own pos and limit.
        this.shared = true;
        return new DisplayControllerCompat(this.data, this.pos, this.limit, true);
    }

    public final void writeTo(DisplayControllerCompat target, int count) {
        WidgetListenerImpl.checkNotNullParameter(target, InputProviderCompat.decodeString(encodedStrings, 11, 4, 719));
        // Only a node that allocated its array may receive bytes, because a non-owner's array
        // belongs to another node.
        if (!target.owner) {
            throw new IllegalStateException(InputListenerService.decodeString(encodedStrings, 15, 20, 2314));
        } else {
            // For example, target pos 5000, limit 8000 and count 3000 gives 11000 > 8192. The
            // unshared target then needs 8000 + 3000 - 5000 = 6000 ≤ 8192 bytes, so its 3000 bytes
            // move to index 0 and the new bytes land at 3000..6000.
            if (target.limit + count > 8192) {
                if (!target.shared) {
                    if (target.limit + count - target.pos > 8192) {
                        throw new IllegalArgumentException();
                    }

                    // shift the target's bytes to the start of its array to make room
                    FragmentResolverHelper.copyBytes(0, target.pos, target.limit, target.data, target.data);
                    target.limit -= target.pos;
                    target.pos = 0;
                } else {
                    throw new IllegalArgumentException();
                }
            }

            // Appends count bytes from this node's pos at the target's limit, then advances both
            // indices so that neither node sees those bytes twice.
            FragmentResolverHelper.copyBytes(target.limit, this.pos, this.pos + count, this.data, target.data);
            target.limit += count;
            this.pos += count;
        }
    }
}
