package unnamed;

import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;

/**
 * Anti-theft settings keys: whether anti-theft and SIM matching are on, the trusted SIMs and
 * trusted contacts, and who sent the last SMS lock or wipe command. {@link AntitheftSettings}
 * holds the same Preference objects, so both read and write one stored value.
 */
@SettingsCategoryIdentifier(SettingsCategories.ANTITHEFT)
public class AntiTheftSettings extends SettingKeyFactory {

    public static final Preference<Boolean> ACTIVE = SettingKeyFactory.a("ANTITHEFT_ACTIVE", Boolean.class, Boolean.FALSE);

    public static final Preference<Boolean> antitheftActive = ACTIVE;

    public static final Preference<Boolean> ACTIVE_SIM_MATCHING = SettingKeyFactory.a("ANTITHEFT_ACTIVE_SIM_MATCHING", Boolean.class, Boolean.FALSE);

    public static final Preference<SimProfile> TRUSTED_SIM_LIST = SettingKeyFactory.a("ANTITHEFT_TRUSTED_SIM_LIST", SimProfile.class, null);

    /**
     * The trusted contacts: who may send SMS commands, and which ones.
     */
    public static final Preference<ConfigEntry2> TRUSTED_CONTACT_LIST = SettingKeyFactory.a("ANTITHEFT_TRUSTED_CONTACT_LIST", ConfigEntry2.class, null);

    public static final Preference<ConfigEntry2> ITEMS = TRUSTED_CONTACT_LIST;

    /**
     * Number that sent the wipe command; it gets the reply once the wipe has finished.
     */
    public static final Preference<String> WIPE_CALLER = SettingKeyFactory.a("ANTITHEFT_WIPE_CALLER", String.class, "");

    public static final Preference<String> SMS_LOCK_SENDER = SettingKeyFactory.a("ANTITHEFT_SMS_LOCK_SENDER", String.class, "");

    public static final Preference<String> SMS_LOCK_SENDER_NAME = SettingKeyFactory.a("ANTITHEFT_SMS_LOCK_SENDER_NAME", String.class, "");

    public static final Preference<Long> SMS_LOCK_TIME = SettingKeyFactory.a("ANTITHEFT_SMS_LOCK_TIME", Long.class, 0L);

    /**
     * The two switches a debug build turns on with its default settings: anti-theft and SIM
     * matching.
     */
    public static final Preference<Boolean> firstEnabledFlag = ACTIVE;

    public static final Preference<Boolean> secondEnabledFlag = ACTIVE_SIM_MATCHING;

    /**
     * The keys known to the preference registry (ServiceRegistry).
     */
    public static final Preference<Boolean> b = ACTIVE;

    public static final Preference<Boolean> e = ACTIVE_SIM_MATCHING;

    public static final Preference<SimProfile> f = TRUSTED_SIM_LIST;
}
