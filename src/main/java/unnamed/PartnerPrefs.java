package unnamed;

/**
 * Settings handed over by a partner: the licence token from the partner's install link, kept
 * until the activation takes it (empty when none).
 */
public class PartnerPrefs extends SettingKeyFactory {
    public static final Preference<String> installLicenseToken = SettingKeyFactory.applicationSetting("PARTNER_INSTALL_LICENSE_TOKEN", String.class, "");
}
