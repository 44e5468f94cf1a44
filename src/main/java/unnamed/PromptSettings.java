package unnamed;

import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;

/**
 * Settings of the browser handling of the web protection: whether it is on, whether the user
 * ignores unprotected browsers, when the prompt was last shown for each browser, and how often
 * each browser was used.
 */
@SettingsCategoryIdentifier(SettingsCategories.ANTIPHISHING)
public class PromptSettings extends SettingKeyFactory {

    public static final Preference<Boolean> moduleEnabled = SettingKeyFactory.applicationSetting("ANTIPHISHING_BROWSERS_ENABLED", Boolean.class, true);

    /**
     * Read and written negated (ModuleManagerBase.shouldShowPrompt/setShowPrompt): false once the
     * user chose to ignore unprotected browsers (EnableAccessibilityPage), so true until then.
     */
    public static final Preference<Boolean> promptDisabled = SettingKeyFactory.applicationSetting("ANTIPHISHING_BROWSER_PROMPT_DISABLED", Boolean.class, true);

    /**
     * Last time the prompt was shown, per browser package.
     */
    public static final Preference<PackageTimeRecord> promptRecords = SettingKeyFactory.applicationSetting("ANTIPHISHING_BROWSER_PROMPT_RECORDS", PackageTimeRecord.class, null);

    /**
     * Number of uses, per browser package.
     */
    public static final Preference<PackageUsageRecord> usageRecords = SettingKeyFactory.applicationSetting("ANTIPHISHING_BROWSER_USAGE_RECORDS", PackageUsageRecord.class, null);
}
