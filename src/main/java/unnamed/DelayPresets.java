/*
 * Offers a fixed list of delay choices, each a Timeout that pairs an amount and unit with its
 * length in seconds and a localized label. findPreset maps a stored seconds value back to a preset
 * and falls back to 15 seconds.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.quanorix.ems2.tele2.R;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

public class DelayPresets {



    /**
     * Filled lazily by getPresets on first use and null until then.
     */
    public static LinkedList<Timeout> presets;

    public static class Timeout {
        public final int amount;
        public final TimeUnit unit;
        public final int seconds;

        public Timeout(int amount, TimeUnit unit) {
            this.amount = amount;
            this.unit = unit;
            // Cached in seconds so that lookups compare plain ints; for example, Timeout(1,
            // MINUTES) gives 60.
            this.seconds = (int) unit.toSeconds(amount);
        }

        public int getSeconds() {
            return seconds;
        }

        @Override
        @NonNull
        public String toString() {
            // An amount of zero shows as disabled whatever the unit; units other than seconds and
            // minutes log an error and return an empty label.
            if (amount == 0) {
                return ResourceHelper.getString2(R.string.common_disabled);
            } else if (TimeUnit.SECONDS == unit) {
                return ResourceHelper.getQuantityString2(R.plurals.antitheft_time_in_seconds, amount);
            } else if (TimeUnit.MINUTES == unit) {
                return ResourceHelper.getQuantityString2(R.plurals.antitheft_time_in_minutes, amount);
            }
            Logger3.error(Timeout.class, "${925}");
            return "";
        }
    }

    public static Timeout findPreset(int seconds) {
        Timeout findedDelay = null;
        for (Timeout preset : getPresets()) {
            if (preset.getSeconds() == seconds) {
                findedDelay = preset;
                break;
            }
        }
        // When no preset matches, as with findPreset(45), a new 15-second Timeout is returned, a
        // separate object from the list's second entry.
        if (findedDelay == null) {
            return new Timeout(15, TimeUnit.SECONDS);
        }
        return findedDelay;
    }

    public static LinkedList<Timeout> getPresets() {
        if (presets == null) {
            presets = new LinkedList<Timeout>() {
                {
                    add(new Timeout(0, TimeUnit.SECONDS));
                    add(new Timeout(15, TimeUnit.SECONDS));
                    add(new Timeout(30, TimeUnit.SECONDS));
                    add(new Timeout(1, TimeUnit.MINUTES));
                }
            };
        }
        return presets;
    }
}
