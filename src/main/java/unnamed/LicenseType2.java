/*
 * License tiers. @KeepName keeps the constant names from being renamed, and TierNames holds
 * matching label strings plus an ANY label.
 */
package unnamed;

import com.quanorix.framework.proguard.KeepName;

public enum LicenseType2 {

    @KeepName UNDEFINED,
    @KeepName FREE,
    @KeepName PREMIUM;

    LicenseType2() {
    }

    @Deprecated
    public interface TierNames {
        String ANY_LABEL = "ANY";

        String FREE_LABEL = "FREE";

        String PREMIUM_LABEL = "PREMIUM";
    }
}
