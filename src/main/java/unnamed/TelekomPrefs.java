package unnamed;

public class TelekomPrefs extends SettingKeyFactory {
    /**
     * Both settings read as an empty string until a value is stored.
     */
    public static final Preference<String> installLicenseToken = create("TELEKOM_INSTALL_LICENSE_TOKEN", String.class, "");
    public static final Preference<String> webServiceImsi = create("TELEKOM_WEB_SERVICE_IMSI", String.class, "");
    /**
     * Address of the operator's identity web service (IdentityInfoRequest); empty until set, so no
     * request leaves the device.
     */
    public static final Preference<String> webServiceUrl = developmentSetting("TELEKOM_WEB_SERVICE_URL", String.class, "");
}
