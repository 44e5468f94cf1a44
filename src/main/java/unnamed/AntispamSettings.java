/*
 * Declares the typed, defaulted preference keys for the antispam settings category.
 * SettingKeyFactory builds each key from a string name, a value class and a default, and callers
 * share these static keys instead of raw strings.
 */
package unnamed;

import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;

@SettingsCategoryIdentifier(SettingsCategories.ANTISPAM)
public class AntispamSettings extends AppSettings2 {
    public static final Preference<Boolean> antispamActive = SettingKeyFactory.createKeyTyped("ANTISPAM_ACTIVE", Boolean.class, Boolean.FALSE);
    /**
     * The rule list is built with createKey and the admin rule list with createKeyTyped. Both
     * default to null, so a reader can get no entry back.
     */
    public static final Preference<DirectoryEntry> ruleList = SettingKeyFactory.createKey("ANTISPAM_RULE_LIST", DirectoryEntry.class, null);
    public static final Preference<DirectoryEntry> adminRuleList = SettingKeyFactory.createKeyTyped("ANTISPAM_ADMIN_RULE_LIST", DirectoryEntry.class, null);
    public static final Preference<Integer> logNewItemsCount = SettingKeyFactory.createKey("ANTISPAM_LOG_NEW_ITEMS_COUNT", Integer.class, 0);
    public static final Preference<Long> logLastModificationTime = SettingKeyFactory.createKey("ANTISPAM_LOG_LAST_MODIFICATION_TIME", Long.class, 0L);
    public static final Preference<Boolean> offeredDefaultCallScreening = SettingKeyFactory.createKey("ANTISPAM_OFFERED_DEFAULT_CALL_SCREENING", Boolean.class, (Boolean)false);
}
