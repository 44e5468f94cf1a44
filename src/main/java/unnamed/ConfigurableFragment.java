/*
 * Supplies a settings builder whose device profile brand is the stored Google account name and
 * whose name is empty.
 */
package unnamed;

public class ConfigurableFragment extends LicenseActivationController2 {

    @Override
    public WorkerConfig.WorkerConfigBuilder buildBillingCallback() {
        WorkerConfig.WorkerConfigBuilder moduleConfigurator = ConfigFactory.createSettingsBuilder();
        DeviceProfile.DeviceProfileBuilder info = moduleConfigurator.getWorkBuilder();
        info.withBrand(ServiceLocator2.getModule(GoogleAccountManager.class).getStoredAccountName());
        info.withName("");
        return moduleConfigurator;
    }

    @Override
    public boolean isLicenseActive() {
        // Also true when ActiveUser reports no user, whatever the parent check says.
        return super.isLicenseActive() || !ActiveUser.isPresent();
    }
}
