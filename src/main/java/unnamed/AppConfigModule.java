package unnamed;

import android.os.Build;

public class AppConfigModule extends LicenseActivationController2 {

    @Override
    public WorkerConfig.WorkerConfigBuilder buildBillingCallback() {
        String package_name = resolveAppName();
        WorkerConfig.WorkerConfigBuilder settingsBuilder = ConfigFactory.createSettingsBuilder();
        DeviceProfile.DeviceProfileBuilder workBuilder = settingsBuilder.getWorkBuilder();
        workBuilder.withBrand(package_name);
        workBuilder.withName(package_name);

        return settingsBuilder;
    }

    /**
     * From Q on, the value is derived from the stored value and a configured format, and is null
     * when the stored value is blank. Before Q, it is the joined host list, falling back to the
     * encoded IMSI when that is blank.
     */
    public final String resolveAppName() {

        String package_name = null;
        if (AndroidVersion.isAtLeast(Build.VERSION_CODES.Q)) {
            String oldActivator = getPresenter(SettingsPresenter.class).getStoredValue();
            if (!StringUtils2.isBlank(oldActivator)) {
                package_name = SimInfoProvider.encodeSubscriberId(StringUtils2.format(
                        getViewModel2(ModuleProvider2.class).execute(SettingsRegistry2.formatKeySetting), oldActivator));
            }
        } else {
            package_name = PathResolver.joinPath(RemoteConfig.getInstance().hosts);
            if (StringUtils2.isBlank(package_name)) {
                package_name = getPresenter(SimInfoProvider.class).getEncodedImsi();
            }
        }
        return package_name;
    }

    /**
     * Any license that is not premium also counts as active.
     */
    @Override
    public boolean isLicenseActive() {

        return super.isLicenseActive() || !getViewModel2(LicenseState2.class).isPremiumLicense();

    }

    @Override
    public RequestFilters buildProductInfo() {
        RequestFilters dummyRequestFilters = new RequestFilters();
        String userCountry = getSettings().get(AppSettings2.userCountry);
        dummyRequestFilters.setCountry(userCountry);
        return dummyRequestFilters;
    }

}
