package unnamed;

/**
 * @class Supplies application info holding the configured country
 */
public class ContentFragment extends LicenseActivationCommand {
    @Override
    public RequestFilters buildApplicationInfo() {
        // Only the country is filled in; other fields keep their defaults.
        RequestFilters appInfo = new RequestFilters();
        appInfo.setCountry(SettingsAccess2.getValue(AppSettings2.userCountry));
        return appInfo;
    }
}
