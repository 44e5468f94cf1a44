package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Names of the protection levels.
 */
public final class ProtectionStrings {
    public static final int level_minimal = R.string.protection_level_minimal;
    public static final int level_recommended = R.string.protection_level_recommended;
}
