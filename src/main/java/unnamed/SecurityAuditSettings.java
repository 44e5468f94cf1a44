/*
 * Declares one Boolean preference, SECURITY_AUDIT_IS_ACTIVE, which defaults to false and sits in
 * the device-management settings category.
 */
package unnamed;

import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;

@SettingsCategoryIdentifier(SettingsCategories.DEVICE_MANAGEMENT)
public class SecurityAuditSettings extends AppSettings2 {
    public final static Preference<Boolean> securityAuditActive = SettingKeyFactory.createKey("SECURITY_AUDIT_IS_ACTIVE", Boolean.class, false);
}
