/*
 * Encodes a byte array with Android's Base64 class, returning null for null input.
 */
package unnamed;

import android.util.Base64;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class Base64Helper {
    @KeepForSdk
    public static String encodeBase64(byte[] bArr) {
        if (bArr == null) {
            return null;
        }
        return Base64.encodeToString(bArr, 11);
    }
}
