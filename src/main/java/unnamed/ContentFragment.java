package unnamed;

/**
 * @class Supplies application info holding the configured country
 */
public class ContentFragment extends LicenseActivationCommand {
    @Override
    public ApplicationInfo buildApplicationInfo() {
        // Only the country is filled in; other fields keep their defaults.
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.setCountry(SettingsAccess2.getValue(AppSettings2.userCountry));
        return appInfo;
    }
}
