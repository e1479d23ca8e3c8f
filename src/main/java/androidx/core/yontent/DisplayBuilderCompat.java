/*
 * Holds nineteen public values, sixteen chosen by the caller and three (tag, code, reference)
 * always read from the class's own encodedStrings table. The constructor first applies a bitmask
 * that can replace chosen arguments with defaults, then assigns every field once. equals, hashCode
 * and toString all visit the fields in the same declaration order, so two instances built from
 * equal arguments and the same mask compare equal and hash alike. Every decodeString call reads a
 * fixed start index and length from the one shared table, which the static initializer fills when
 * the class loads.
 */
package androidx.core.yontent;

public final class DisplayBuilderCompat {
    public final Integer optionalNumber;
    public final String text;
    public final String subText;
    public final int value;
    public final String note;
    public final String extra;
    public final int kind;
    public final String label;
    public final int offset;
    public final int limit;
    public final int level;
    public final String source;
    public final String primarySource;
    public final String secondarySource;
    public final int mode;
    public final int state;
    public final String tag;
    public final String code;
    public final String reference;

    /**
     * Bit n of defaultsMask maps to the n-th argument, from 1 for optionalNumber up to 32768 for
     * state. For example, a mask of 12288 (4096 + 8192) with source "a" leaves both primarySource
     * and secondarySource equal to "a". A mask of 0 keeps every argument as passed.
     */
    public DisplayBuilderCompat(Integer optionalNumber, String text, String subText, int value, String note, String extra, int kind, String label, int offset, int limit, int level, String source, String primarySource, String secondarySource, int mode, int state, int defaultsMask) {
        // each set bit of defaultsMask replaces the matching argument with its default value
        if ((defaultsMask & 1) != 0) {
            optionalNumber = null;
        }

        if ((defaultsMask & 2) != 0) {
            text = null;
        }

        if ((defaultsMask & 4) != 0) {
            subText = null;
        }

        if ((defaultsMask & 8) != 0) {
            value = 0;
        }

        if ((defaultsMask & 16) != 0) {
            note = null;
        }

        if ((defaultsMask & 32) != 0) {
            extra = null;
        }

        if ((defaultsMask & 64) != 0) {
            kind = 0;
        }

        if ((defaultsMask & 128) != 0) {
            // The default label is the first nine entries of encodedStrings, not null like the
            // other text defaults.
            label = ResourceBuilderService.decodeString(encodedStrings, 0, 9, 3253);
        }

        if ((defaultsMask & 256) != 0) {
            offset = 0;
        }

        if ((defaultsMask & 512) != 0) {
            // limit is the only numeric argument whose default is nonzero.
            limit = 5;
        }

        if ((defaultsMask & 1024) != 0) {
            level = 0;
        }

        if ((defaultsMask & 2048) != 0) {
            source = null;
        }

        if ((defaultsMask & 4096) != 0) {
            // source has already been through the 2048 step, so a mask of 2048 + 4096 gives
            // primarySource null rather than the caller's source. Moving this block above that
            // step would change the result.
            primarySource = source;
        }

        if ((defaultsMask & 8192) != 0) {
            secondarySource = source;
        }

        if ((defaultsMask & 16384) != 0) {
            mode = 0;
        }

        if ((defaultsMask & 32768) != 0) {
            state = 0;
        }

        this.optionalNumber = optionalNumber;
        this.text = text;
        this.subText = subText;
        this.value = value;
        this.note = note;
        this.extra = extra;
        this.kind = kind;
        this.label = label;
        this.offset = offset;
        this.limit = limit;
        this.level = level;
        this.source = source;
        this.primarySource = primarySource;
        this.secondarySource = secondarySource;
        this.mode = mode;
        this.state = state;
        // These three fields never depend on an argument. They take the consecutive slices 9..13,
        // 13..16 and 16..59 of encodedStrings, right after the nine-entry label default.
        this.tag = LayoutStorageCompat.decodeString(encodedStrings, 9, 4, 1070);
        this.code = ResourceBuilderService.decodeString(encodedStrings, 13, 3, 868);
        this.reference = IntentStorageInternal.decodeString(encodedStrings, 16, 43, 2033);
        if (ViewFactorySupport.getCheckValue() <= 0) {
            Long decoded = Long.decode(ViewFactorySupport.convertText("byMCoSufVYSfz"));
            System.out.println(decoded);
        }
    }

    @Override
    public final boolean equals(Object other) {
        // Checks the fields in declaration order and returns false at the first mismatch.
        // Reference fields go through WidgetListenerImpl.areEqual, while int fields are compared
        // with !=.
        if (this == other) {
            return true;
        } else if (!(other instanceof DisplayBuilderCompat)) {
            return false;
        } else {
            DisplayBuilderCompat compat = (DisplayBuilderCompat)other;
            if (!WidgetListenerImpl.areEqual(this.optionalNumber, compat.optionalNumber)) {
                return false;
            } else if (!WidgetListenerImpl.areEqual(this.text, compat.text)) {
                return false;
            } else if (!WidgetListenerImpl.areEqual(this.subText, compat.subText)) {
                return false;
            } else if (this.value != compat.value) {
                return false;
            } else if (!WidgetListenerImpl.areEqual(this.note, compat.note)) {
                return false;
            } else if (!WidgetListenerImpl.areEqual(this.extra, compat.extra)) {
                return false;
            } else if (this.kind != compat.kind) {
                return false;
            } else if (!WidgetListenerImpl.areEqual(this.label, compat.label)) {
                return false;
            } else if (this.offset != compat.offset) {
                return false;
            } else if (this.limit != compat.limit) {
                return false;
            } else if (this.level != compat.level) {
                return false;
            } else if (!WidgetListenerImpl.areEqual(this.source, compat.source)) {
                return false;
            } else if (!WidgetListenerImpl.areEqual(this.primarySource, compat.primarySource)) {
                return false;
            } else if (!WidgetListenerImpl.areEqual(this.secondarySource, compat.secondarySource)) {
                return false;
            } else if (this.mode != compat.mode) {
                return false;
            } else if (this.state != compat.state) {
                return false;
            } else if (!WidgetListenerImpl.areEqual(this.tag, compat.tag)) {
                return false;
            } else if (!WidgetListenerImpl.areEqual(this.code, compat.code)) {
                return false;
            } else {
                return WidgetListenerImpl.areEqual(this.reference, compat.reference);
            }
        }
    }

    @Override
    public final int hashCode() {
        // A null reference field adds 0 to the hash, so null and any value whose hashCode is 0
        // weigh the same.
        int numberHash = this.optionalNumber == null ? 0 : this.optionalNumber.hashCode();
        int textHash = this.text == null ? 0 : this.text.hashCode();
        int subTextHash = this.subText == null ? 0 : this.subText.hashCode();
        int noteHash = this.note == null ? 0 : this.note.hashCode();
        int extraHash = this.extra == null ? 0 : this.extra.hashCode();
        int labelHash = this.label == null ? 0 : this.label.hashCode();
        int sourceHash = this.source == null ? 0 : this.source.hashCode();

        // This is the usual multiply-by-31 chain, and int overflow just wraps. For example,
        // optionalNumber 2 and text null give 2 * 31 + 0 = 62 after the first step, which is then
        // multiplied by 31 before subText is added.
        int result = ((((((((((numberHash * 31 + textHash) * 31 + subTextHash) * 31 + this.value) * 31 + noteHash) * 31 + extraHash) * 31 + this.kind) * 31 + labelHash) * 31 + this.offset) * 31 + this.limit) * 31 + this.level) * 31 + sourceHash;
        // The chain continues from the previous result, so splitting it across statements does not
        // change the hash. Any field added to equals must also be folded in here to keep equal
        // objects hashing alike.
        result = (((result * 31 + (this.primarySource == null ? 0 : this.primarySource.hashCode())) * 31 + (this.secondarySource == null ? 0 : this.secondarySource.hashCode())) * 31 + this.mode) * 31 + this.state;
        // tag, code and reference are hashed without a null check: the constructor always sets them.
        return ((result * 31 + this.tag.hashCode()) * 31 + this.code.hashCode()) * 31 + this.reference.hashCode();
    }

    @Override
    public final String toString() {
        // Decoded text pieces alternate with the nineteen field values, and a null field is
        // printed as "null" by string concatenation. The slices run back to back from index 59:
        // each one starts where the previous ended (59+15=74, 74+7=81, and so on), and the last is
        // a single entry at 327.
        return ServiceMonitorBridge.decodeString(encodedStrings, 59, 15, 620)
        + this.optionalNumber + InputListenerService.decodeString(encodedStrings, 74, 7, 2253)
        + this.text + ResourceHandlerHelper.decodeString(encodedStrings, 81, 9, 3271)
        + this.subText + ResourceBuilderService.decodeString(encodedStrings, 90, 12, 921)
        + this.value + ResourceStorageInternal.decodeString(encodedStrings, 102, 11, 1191)
        + this.note + PackageControllerCompat.decodeString(encodedStrings, 113, 14, 1095)
        + this.extra + ResourceHandlerHelper.decodeString(encodedStrings, 127, 11, 3056)
        + this.kind + InputProviderCompat.decodeString(encodedStrings, 138, 14, 2001)
        + this.label + ResourceHandlerHelper.decodeString(encodedStrings, 152, 15, 413)
        + this.offset + ResourceHandlerHelper.decodeString(encodedStrings, 167, 13, 2196)
        + this.limit + ResourceBuilderService.decodeString(encodedStrings, 180, 19, 1601)
        + this.level + InputProviderCompat.decodeString(encodedStrings, 199, 18, 2879)
        + this.source + ResourceStorageInternal.decodeString(encodedStrings, 217, 13, 2605)
        + this.primarySource + InputListenerService.decodeString(encodedStrings, 230, 15, 420)
        + this.secondarySource + ResourceHandlerHelper.decodeString(encodedStrings, 245, 11, 1228)
        + this.mode + IntentStorageInternal.decodeString(encodedStrings, 256, 15, 3140)
        + this.state + LayoutStorageCompat.decodeString(encodedStrings, 271, 21, 2217)
        + this.tag + PackageControllerCompat.decodeString(encodedStrings, 292, 21, 393)
        + this.code + ServiceMonitorBridge.decodeString(encodedStrings, 313, 14, 1061)
        + this.reference + ResourceStorageInternal.decodeString(encodedStrings, 327, 1, 2462);
    }

    /**
     * The one table behind every decodeString call in this class. Callers name a start index and a
     * length, so editing the array shifts every later slice, and each offset after the edit must
     * move with it.
     */
    private static final short[] encodedStrings;

    static {
        encodedStrings = new short[]{3292, 3288, 3288, 3280, 3281, 3292, 3284, 3265, 3280, 24487, -29461, 32016,
                22292, 24214, 22765, -29791, 1945, 1925, 1925, 1921, 1922, 1995, 2014, 2014, 1925, 1926, 1920, 1926, 1920,
                2015, 1938, 1920, 1926, 1949, 1920, 2015, 1938, 1950, 1948, 2014, 1945, 1931, 1944, 2014, 1929, 1944, 1936,
                1931, 1936, 1944, 2014, 1922, 1945, 1940, 1920, 1924, 2014, 1925, 2014, 545, 515, 520, 525, 512, 559, 515,
                514, 522, 517, 523, 580, 517, 520, 593, 2273, 2285, 2211, 2220, 2208, 2216, 2288, 3307, 3303, 3238, 3255,
                3255, 3212, 3234, 3262, 3322, 949, 953, 1008, 1002, 988, 1015, 1016, 1019, 1013, 1020, 1021, 932, 1163,
                1159, 1219, 1218, 1233, 1230, 1220, 1218, 1262, 1219, 1178, 1131, 1127, 1079, 1062, 1060, 1068, 1062, 1056,
                1058, 1033, 1062, 1066, 1058, 1146, 3036, 3024, 2944, 2946, 2969, 2975, 2946, 2969, 2948, 2953, 3021, 2045,
                2033, 1957, 1955, 1976, 1974, 1974, 1972, 1955, 1925, 1960, 1953, 1972, 2028, 433, 445, 505, 504, 497, 508,
                484, 462, 504, 510, 498, 499, 505, 494, 416, 2232, 2228, 2295, 2296, 2301, 2295, 2303, 2263, 2299, 2273,
                2298, 2272, 2217, 1645, 1633, 1586, 1570, 1587, 1582, 1581, 1581, 1553, 1572, 1587, 1570, 1572, 1583, 1589,
                1568, 1574, 1572, 1660, 2835, 2847, 2908, 2890, 2892, 2891, 2896, 2898, 2940, 2896, 2897, 2907, 2902, 2891,
                2902, 2896, 2897, 2818, 2561, 2573, 2624, 2626, 2633, 2636, 2625, 2681, 2628, 2649, 2625, 2632, 2576, 392,
                388, 457, 459, 448, 453, 456, 487, 459, 458, 464, 449, 458, 464, 409, 1248, 1260, 1215, 1188, 1187, 1211,
                1155, 1186, 1199, 1193, 1265, 3176, 3172, 3106, 3115, 3126, 3111, 3105, 3085, 3114, 3127, 3120, 3109, 3112,
                3112, 3193, 2181, 2185, 2265, 2246, 2266, 2240, 2269, 2240, 2271, 2252, 2283, 2268, 2269, 2269, 2246, 2247,
                2301, 2252, 2257, 2269, 2196, 421, 425, 487, 492, 494, 488, 509, 480, 511, 492, 459, 508, 509, 509, 486,
                487, 477, 492, 497, 509, 436, 1033, 1029, 1089, 1098, 1106, 1099, 1097, 1098, 1092, 1089, 1136, 1111, 1097,
                1048, 2487};
    }
}
