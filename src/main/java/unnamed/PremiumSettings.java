/*
 * Declares a Long setting in the SETTINGS category, stored under
 * PREMIUM_EXPIRED_2ND_NOTIFICATION_TIME and defaulting to 0.
 */
package unnamed;

import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;

@SettingsCategoryIdentifier(SettingsCategories.SETTINGS)
public class PremiumSettings extends AppSettings2 {
    public static final Preference<Long> premiumExpiredNotificationTime = SettingKeyFactory.create("PREMIUM_EXPIRED_2ND_NOTIFICATION_TIME", Long.class, 0L);
}
