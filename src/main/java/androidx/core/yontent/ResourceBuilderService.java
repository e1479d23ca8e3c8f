/*
 * getCheckValue() XORs a fixed constant with PackageControllerCompat.magicOffset on each call.
 */
package androidx.core.yontent;

public class ResourceBuilderService extends IntentStorageInternal {

    static public int getCheckValue() {
        return 0x000001c4 ^ PackageControllerCompat.magicOffset;
    }
}
