package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Checks an offline unlock code of the locked device (the code the user gets from the portal for
 * this device when the device cannot go online). A code is three groups of four characters,
 * A-Z and 0-9, read as base-36 numbers:
 * <ol>
 * <li>the device tag: the first bytes of SHA-256 of the device's seat id;</li>
 * <li>the hour the code was issued, in hours since 1970 (UTC), modulo 36^4;</li>
 * <li>a check group: HMAC-SHA256 over the first two groups and the Android release, keyed with
 * the seat id.</li>
 * </ol>
 * A code stays valid for {@link #VALIDITY_HOURS} hours after it was issued.
 */
public class UnlockCodeValidator {

    public static final int VALIDITY_HOURS = 7 * 24;

    public static final int GROUP_RANGE = 36 * 36 * 36 * 36;

    /**
     * The result of the code against the stored seat id and the Android release; a code in the
     * wrong shape, or with a check group that does not match, is FAILED_INVALID.
     */
    public static ActionType validate(String code, String seatId, String androidVersion) {
        if (code == null || seatId == null || seatId.isEmpty()) {
            return ActionType.FAILED_INVALID;
        }
        String normalized = code.trim().toUpperCase(Locale.ROOT);
        if (!normalized.matches("[A-Z0-9]{4}-[A-Z0-9]{4}-[A-Z0-9]{4}")) {
            return ActionType.FAILED_INVALID;
        }
        String deviceGroup = normalized.substring(0, 4);
        String timeGroup = normalized.substring(5, 9);
        String checkGroup = normalized.substring(10, 14);

        if (!deviceGroup.equals(group(digest(seatId)))) {
            return ActionType.FAILED_WRONG_DEVICE;
        }
        String expected = group(mac(seatId, deviceGroup + timeGroup + (androidVersion == null ? "" : androidVersion)));
        if (!MessageDigest.isEqual(expected.getBytes(StandardCharsets.US_ASCII), checkGroup.getBytes(StandardCharsets.US_ASCII))) {
            return ActionType.FAILED_INVALID;
        }

        // The issue hour wraps every 36^4 hours; the age is taken within that ring.
        long nowHour = Clock.now() / Clock.HOUR_MILLIS;
        long issuedHour = Long.parseLong(timeGroup, 36);
        long age = Math.floorMod(nowHour - issuedHour, (long) GROUP_RANGE);
        if (age > VALIDITY_HOURS) {
            return ActionType.FAILED_EXPIRED;
        }
        return ActionType.VALID;
    }

    /**
     * Four base-36 characters from the first four bytes.
     */
    public static String group(byte[] bytes) {
        long value = ((bytes[0] & 0xFFL) << 24) | ((bytes[1] & 0xFFL) << 16) | ((bytes[2] & 0xFFL) << 8) | (bytes[3] & 0xFFL);
        String text = Long.toString(value % GROUP_RANGE, 36).toUpperCase(Locale.ROOT);
        while (text.length() < 4) {
            text = "0" + text;
        }
        return text;
    }

    public static byte[] digest(String value) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] mac(String key, String value) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(value.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
