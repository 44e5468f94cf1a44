/*
 * Offers a lazily built list of selectable failed-unlock limits (2, 3 and 5) and looks up the
 * entry matching a stored count; each entry renders itself as a localized plural string.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.quanorix.ems2.tele2.R;

import java.util.LinkedList;

/**
 * Contains the selectable limits of failed unlock attempts.
 */
public class AttemptLimits {
    /**
     * Filled on the first getAll call and reused afterwards.
     */
    public static LinkedList<AttemptLimit> cache;

    public static AttemptLimit findByAttempts(int failedUnlockAttempts) {
        AttemptLimit quantity = null;

        for (AttemptLimit q : getAll()) {
            if (q.getAttempts() == failedUnlockAttempts) {
                quantity = q;
                break;
            }
        }
        // A count not in the list, for example 4, yields a new entry of 3 rather than null, so
        // callers always get a limit.
        if (quantity == null) { // note: default value
            quantity = new AttemptLimit(3);
        }
        return quantity;
    }

    public static LinkedList<AttemptLimit> getAll() {
        if (cache == null) {
            cache = new LinkedList<AttemptLimit>() {
                         {
                             add(new AttemptLimit(2));
                             add(new AttemptLimit(3));
                             add(new AttemptLimit(5));
                         }
                     }
            ;
        }
        return cache;
    }

    public static class AttemptLimit {
        public final int attempts;

        public AttemptLimit(int attempts) {
            this.attempts = attempts;
        }

        public int getAttempts() {
            return attempts;
        }

        @NonNull
        @Override
        public String toString() {
            // The attempt count is the quantity that selects the plural form.
            return ResourceHelper.getQuantityString2(R.plurals.antitheft_max_failed_unlock_attempts_status,
                                      attempts);
        }
    }
}
