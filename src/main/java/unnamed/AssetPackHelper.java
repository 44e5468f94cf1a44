/*
 * Static helpers for asset packs: a lazily built, process-wide service listener, a Base64 SHA-256
 * fingerprint over a list of files, predicates that group @AssetPackStatus codes, a test for which
 * status transitions count as significant, and little-endian unsigned readers for byte arrays.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import com.google.android.play.core.assetpacks.model.AssetPackStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public final class AssetPackHelper {

    public static AssetPackServiceListener assetPackManager;

    /**
     * Built once per process, from the first caller's context. The method is synchronized, so
     * concurrent first calls still build a single instance. Later calls return that instance
     * whatever context they pass.
     */
    public static synchronized AssetPackServiceListener getAssetPackManager(Context context) {
        if (assetPackManager == null) {
            DaggerComponentBuilder builder = new DaggerComponentBuilder(null);
            builder.setAssetPackManager(AssetPackStorage.forContext(context));
            assetPackManager = builder.build();
        }
        return assetPackManager;
    }

    /**
     * Streams every file, in list order, into one digest, so the result depends on the order of
     * the files as well as their bytes. An empty list yields the digest of zero bytes. A read
     * error propagates, and try-with-resources closes the current stream.
     */
    public static String computeSha256(List<File> files) throws NoSuchAlgorithmException, IOException {
        MessageDigest digest = MessageDigest.getInstance("SHA256");
        byte[] buffer = new byte[8192];
        for (File file : files) {
            try (InputStream in = new FileInputStream(file)) {
                int n;
                do {
                    n = in.read(buffer);
                    // A zero-length read adds nothing. The loop ends only when read returns -1.
                    if (n > 0) {
                        digest.update(buffer, 0, n);
                    }
                } while (n != -1);
            }
        }
        // Flags 11 are Base64.URL_SAFE | NO_WRAP | NO_PADDING (8 + 2 + 1): the output has no line
        // breaks and no '=' padding.
        return Base64.encodeToString(digest.digest(), 11);
    }

    public static boolean isInstalledStatus(@AssetPackStatus int status) {
        return status == 5
                || status == 6
                || status == 4;
    }

    public static boolean isWaitingStatus(@AssetPackStatus int status) {
        return status == 2
                || status == 7
                || status == 3;
    }

    public static boolean isPendingStatus(@AssetPackStatus int status) {
        return status == 1
                || status == 7
                || status == 2
                || status == 3;
    }

    /**
     * Returns true when a transition leaves 5, 6 or 4, or falls back from 3 or 2 to an earlier
     * code. Leaving 6 for 5 is not counted. For example, old 6 and new 5 gives false, and old 3
     * and new 8 gives true.
     */
    public static boolean isStatusChangeSignificant(@AssetPackStatus int oldStatus, @AssetPackStatus int newStatus) {
        if (oldStatus == 5) {
            if (newStatus != 5) {
                return true;
            }
            oldStatus = 5;
        }
        if (oldStatus == 6
                && newStatus != 6
                && newStatus != 5) {
            return true;
        }
        if (oldStatus == 4 && newStatus != 4) {
            return true;
        }
        if (oldStatus == 3
                && (newStatus == 2
                || newStatus == 7
                || newStatus == 1
                || newStatus == 8)) {
            return true;
        }
        return oldStatus == 2
                && (newStatus == 1
                || newStatus == 8);
    }

    public static int readUint16LE(byte[] bytes, int offset) {
        // Masks each byte to 0..255 before shifting. Bytes {0x34, 0x12} give 0x1234 = 4660.
        return bytes[offset] & 0xFF | (bytes[offset + 1] & 0xFF) << 8;
    }

    public static long readUint32LE(byte[] bytes, int offset) {
        // The int OR can be negative, and the 0xFFFFFFFFL mask undoes the sign extension. Bytes
        // {0x01, 0, 0, 0x80} give 0x80000001 = 2147483649, not a negative value.
        return (readUint16LE(bytes, offset) | readUint16LE(bytes, offset + 2) << 16) & 0xFFFFFFFFL;
    }
}
