package unnamed;

import com.quanorix.ems2.tele2.R;

import java.util.Arrays;
import java.util.List;

/**
 * When an unlocked app is locked again (AppLockSettings.sessionExpirationType): at once, when the
 * screen turns off, or one minute later. The values are the stored ones.
 */
public final class AutoLockOptions {

    public static final Option IMMEDIATELY = new Option(0, R.string.app_lock_lock_immediately);
    public static final Option SCREEN_OFF = new Option(1, R.string.app_lock_lock_screen_off);
    public static final Option AFTER_MINUTE = new Option(2, R.string.app_lock_lock_after_minute);

    private AutoLockOptions() {
    }

    public static List<Option> getAll() {
        return Arrays.asList(IMMEDIATELY, SCREEN_OFF, AFTER_MINUTE);
    }

    /**
     * @return the option stored as value; an unknown value gives the default, SCREEN_OFF
     */
    public static Option forValue(int value) {
        for (Option option : getAll()) {
            if (option.getValue() == value) {
                return option;
            }
        }
        return SCREEN_OFF;
    }

    public static final class Option {
        public final int value;
        public final int labelRes;

        public Option(int value, int labelRes) {
            this.value = value;
            this.labelRes = labelRes;
        }

        public int getValue() {
            return value;
        }

        /**
         * The label shown in the settings and the picker.
         */
        @Override
        public String toString() {
            return ResourceHelper.getString2(labelRes);
        }
    }
}
