package unnamed;

import androidx.annotation.NonNull;

/**
 * Helper for comparing override policies.
 */
public final class OverrideStrategyUtils {

    /**
     * Compares two policies.
     * @param policy1 first policy
     * @param policy2 second policy
     * @return {@code true} if both are {@link ConfigStore.Precedence#ALWAYS_OVERRIDE} or both are {@link ConfigStore.Precedence#REQUIRED}, {@code false} otherwise
     */
    public static boolean isMatchingPolicy(@NonNull ConfigStore.Precedence policy1, @NonNull ConfigStore.Precedence policy2) {
        // Only matching ALWAYS_OVERRIDE or matching REQUIRED pairs count; two equal values of any
        // other Precedence constant return false.
        if(policy1 == ConfigStore.Precedence.ALWAYS_OVERRIDE && policy2 == ConfigStore.Precedence.ALWAYS_OVERRIDE) {
            return true;
        }
        return policy1 == ConfigStore.Precedence.REQUIRED && policy2 == ConfigStore.Precedence.REQUIRED;
    }
}
