package unnamed;

import com.quanorix.ems2.tele2.R;

import java.util.Arrays;
import java.util.List;

/**
 * The ways the user can set to unlock (AuthorizationSettings.TYPE): a PIN or a pattern. The
 * values are the stored ones and the codes of the authorization components.
 */
public final class AuthorizationTypes {

    public static final Entry PIN = new Entry(1, R.string.app_lock_use_pin);
    public static final Entry PATTERN = new Entry(2, R.string.app_lock_use_pattern);

    private AuthorizationTypes() {
    }

    public static List<Entry> getAll() {
        return Arrays.asList(PIN, PATTERN);
    }

    /**
     * @return the type stored as value; an unknown value gives PIN, which every lock has
     */
    public static Entry forValue(int value) {
        return value == PATTERN.getValue() ? PATTERN : PIN;
    }

    public static final class Entry {
        public final int value;
        public final int labelRes;

        public Entry(int value, int labelRes) {
            this.value = value;
            this.labelRes = labelRes;
        }

        public int getValue() {
            return value;
        }

        @Override
        public String toString() {
            return ResourceHelper.getString2(labelRes);
        }
    }
}
