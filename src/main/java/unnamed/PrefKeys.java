package unnamed;

import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;

/**
 * Settings of the anti-phishing (web protection) module.
 */
@SettingsCategoryIdentifier(SettingsCategories.ANTIPHISHING)
public class PrefKeys extends SettingKeyFactory {

    public static final Preference<Boolean> antiphishingActive = SettingKeyFactory.applicationSetting("ANTIPHISHING_ACTIVE", Boolean.class, false);

    /**
     * How many times the user went on to a blocked page anyway.
     */
    public static final Preference<Integer> proceedCountKey = SettingKeyFactory.applicationSetting("ANTIPHISHING_PROCEED_ANYWAY_COUNT", Integer.class, 0);

    /**
     * Set for installations upgraded from an early module version.
     */
    public static final Preference<Boolean> versionFlag = SettingKeyFactory.applicationSetting("ANTIPHISHING_VERSION_FLAG", Boolean.class, false);
}
