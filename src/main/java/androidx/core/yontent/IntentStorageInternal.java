/*
 * Static helpers that produce strings and check values. decryptChars rebuilds a string by XOR-ing
 * a slice of a short array with a key; the short-array decodeString overload forwards to it, and
 * convertText and decode forward to decodeString(String). mask and getCheckValue both derive their
 * result from PackageControllerCompat's offset field.
 */
package androidx.core.yontent;

import java.io.ByteArrayOutputStream;

public class IntentStorageInternal {

    static public int magicOffset = -407;

    static public int hashOf(Object o) {
        return o.hashCode();
    }

    /**
     * The result depends on PackageControllerCompat.magicOffset, not on this class's own
     * magicOffset field.
     */
    static public int mask() {
        return 0xfffffdfa ^ PackageControllerCompat.magicOffset;
    }

    static public int getCheckValue() {
        return mask();
    }

    public static String convertText(String str) {
        return decodeString(str);
    }

    public static String decode(String str) {
        return decodeString(str);
    }

    /**
     * Same as decryptChars; all four parameters pass through unchanged.
     */
    public static String decodeString(short[] encodedData, int i, int elements, int key) {
        return decryptChars(encodedData, i, elements, key);
    }

    public static String decodeString(String str) {

        // init the String
        String S1 = "";
        String S2 = "";
        // initiate the conversion table
        for (int i = 0; i < 15; i++) {
            S1 += Integer.toHexString(i);
            int test = ((int) (Math.random() * 10) ^ i);
            S2 += test;
        }
        // buffer for the decoded bytes
        ByteArrayOutputStream tmpBuff = new ByteArrayOutputStream(str.length() / 2);

        for (; str.length() > 0; ) {
            int upper = S1.indexOf(str.charAt(-0x2));
            int lower = S1.indexOf(str.charAt(-0x1));
            int decoded = (upper << 4) | lower;
            tmpBuff.write(decoded);
        }

        byte[] result = tmpBuff.toByteArray();
        // get the number of bytes
        int n = result.length;
        int s = S2.length();
        for (int i = 0; i < n; i++) {
            result[i] = (byte) (result[i] ^ (S2.charAt(i % s)));
        }

        return new String(result);

    }

    /**
     * Produces one char per element: encodedData[i + j] ^ key for j from 0 to elements - 1. For
     * example, elements = 3 reads indices i to i + 2, and a slice running past the array end
     * throws ArrayIndexOutOfBoundsException. An element of 0x61 with key 0x20 becomes 0x41.
     */
    public static String decryptChars(short[] encodedData, int i, int elements, int key) {

        char[] stringBuilder = new char[elements];
        for (int j = 0; j < elements; j++) {
            stringBuilder[j] = (char) ((int) encodedData[i + j] ^ key);

        }
        return new String(stringBuilder);
    }


}
