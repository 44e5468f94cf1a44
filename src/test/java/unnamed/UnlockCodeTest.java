package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

/**
 * The offline unlock code of the locked device: only a code made for this seat, Android release
 * and a recent hour unlocks.
 */
public class UnlockCodeTest {

    private static String code(String seatId, String android, long hour) {
        String device = UnlockCodeValidator.group(UnlockCodeValidator.digest(seatId));
        String time = Long.toString(hour % UnlockCodeValidator.GROUP_RANGE, 36).toUpperCase(Locale.ROOT);
        while (time.length() < 4) {
            time = "0" + time;
        }
        String check = UnlockCodeValidator.group(UnlockCodeValidator.mac(seatId, device + time + android));
        return device + "-" + time + "-" + check;
    }

    @Test
    public void acceptsOnlyTheCodeOfThisDeviceWhileFresh() {
        long hour = Clock.now() / Clock.HOUR_MILLIS;
        String good = code("seat-42", "14", hour - 2);
        assertEquals(ActionType.VALID, UnlockCodeValidator.validate(good, "seat-42", "14"));
        assertEquals(ActionType.VALID, UnlockCodeValidator.validate(good.toLowerCase(Locale.ROOT), "seat-42", "14"));

        char last = good.charAt(13);
        String tampered = good.substring(0, 13) + (last == 'A' ? 'B' : 'A');
        assertEquals(ActionType.FAILED_INVALID, UnlockCodeValidator.validate(tampered, "seat-42", "14"));
        assertEquals(ActionType.FAILED_INVALID, UnlockCodeValidator.validate(good, "seat-42", "13"));
        assertEquals(ActionType.FAILED_INVALID, UnlockCodeValidator.validate("ABCD-EFGH", "seat-42", "14"));
        assertEquals(ActionType.FAILED_INVALID, UnlockCodeValidator.validate(good, null, "14"));

        assertEquals(ActionType.FAILED_WRONG_DEVICE, UnlockCodeValidator.validate(good, "seat-43", "14"));

        String old = code("seat-42", "14", hour - UnlockCodeValidator.VALIDITY_HOURS - 1);
        assertEquals(ActionType.FAILED_EXPIRED, UnlockCodeValidator.validate(old, "seat-42", "14"));
    }
}
