/*
 * Builds the billing worker config from the settings builder and sets its user id to the value
 * stored under that settings key.
 */
package unnamed;

public class SettingsFragment extends LicenseActivationController2 {
    @Override
    public WorkerConfig.WorkerConfigBuilder buildBillingCallback() {
        WorkerConfig.WorkerConfigBuilder builder = ConfigFactory.createSettingsBuilder();
        builder.getParameters().setUserId(SettingsAccess2.getValue(AppSettings2.amazonUserId));

        return builder;
    }
}
