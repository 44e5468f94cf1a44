/*
 * Declares typed preference keys for the anti-theft settings category. Each key is built by
 * SettingKeyFactory from a stored key string, a value class and a default. Some keys go through
 * createShared and others through create. The static block creates two more keys whose handles are
 * not kept.
 */
package unnamed;

import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;

/**
 * Places every key declared here under the ANTITHEFT settings category.
 */
@SettingsCategoryIdentifier(SettingsCategories.ANTITHEFT)
public class AntiTheftKeys extends SettingKeyFactory {

    public static final Preference<Boolean> ACTIVE = SettingKeyFactory.createShared(
            "ANTITHEFT_ACTIVE", Boolean.class, Boolean.FALSE);

    public static final Preference<Boolean> ACTIVE_SIM_MATCHING =
            SettingKeyFactory.createShared("ANTITHEFT_ACTIVE_SIM_MATCHING", Boolean.class,
                    Boolean.FALSE);

    public static final Preference<String> WIPE_CALLER =
            SettingKeyFactory.create("ANTITHEFT_WIPE_CALLER", String.class,
                    "");

    /**
     * The wipe state is an Integer and starts at 0 until something stores another value.
     */
    public static final Preference<Integer> WIPE_STATE = SettingKeyFactory.create("ANTITHEFT_WIPE_STATE", Integer.class, 0);

    /**
     * Both trusted lists default to null rather than an empty object, so readers must handle an
     * unset value.
     */
    public static final Preference<SimProfile> TRUSTED_SIM_LIST =
            SettingKeyFactory.create("ANTITHEFT_TRUSTED_SIM_LIST", SimProfile.class, null);


    public static final Preference<ConfigEntry2> TRUSTED_CONTACT_LIST =
            SettingKeyFactory.createShared("ANTITHEFT_TRUSTED_CONTACT_LIST", ConfigEntry2.class, null);


    public static final Preference<String> SMS_LOCK_SENDER =
            SettingKeyFactory.create("ANTITHEFT_SMS_LOCK_SENDER", String.class,
                    "");

    public static final Preference<String> SMS_LOCK_SENDER_NAME =
            SettingKeyFactory.create("ANTITHEFT_SMS_LOCK_SENDER_NAME", String.class,
                    "");

    public static final Preference<Long> SMS_LOCK_TIME =
            SettingKeyFactory.create("ANTIVIRUS_SMS_LOCK_TIME", Long.class, 0L);

    /**
     * The two wipe follow-up options start in opposite states: storage rewrite is on and factory
     * reset is off.
     */
    public static final Preference<Boolean> WIPE_REWRITE_STORAGE = SettingKeyFactory.create(
            "ANTITHEFT_WIPE_REWRITE_STORAGE_AFTER_WIPE", Boolean.class, Boolean.TRUE);

    public static final Preference<Boolean> WIPE_FACTORY_RESET = SettingKeyFactory.create(
            "ANTITHEFT_WIPE_PERFORM_FACTORY_RESET_AFTER_WIPE", Boolean.class, Boolean.FALSE);

    static {
        // Runs once, when the class is initialized. The keys returned by these two calls are
        // discarded.
        SettingKeyFactory.createShared("ANTITHEFT_COMPANY_INFO", ContactForm.class, ContactForm.INSTANCE);
        SettingKeyFactory.create("ANTITHEFT_WIZARD_FULL_COMPLETED", Boolean.class, Boolean.FALSE);
    }
}
