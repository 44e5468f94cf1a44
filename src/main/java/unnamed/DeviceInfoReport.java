/*
 * Fills an event parameter builder with settings and device details. It names the event SETTINGS
 * and adds the icon, offer and language values. It then renames the same builder DEVICE_INFO and
 * adds install time, last visit, the isRooted flag, CPU ABIs, Play Services, uptime and the
 * notification count. Optional counter, license and SMS tool entries follow.
 */
package unnamed;

import java.util.List;

public class DeviceInfoReport extends BaseComponent {
    @Override
    public void handle(EventParamsBuilder builder) {
        PropertyStoreAdapter propertyStoreAdapter = getViewModel2(PropertyStoreAdapter.class);
        TaskQueueAdapter taskQueueAdapter = getViewModel2(TaskQueueAdapter.class);
        LicenseState2 licenseState2 = getViewModel2(LicenseState2.class);

        builder.setEventName("SETTINGS");
        builder.addBoolParamAlways("Permanent Icon", AppSettings2.permanentIconEnabled);
        builder.addBoolParamAlways("Special Offer Enabled", AppSettings2.offersNotificationsEnabled);
        builder.addStringParamAlways("Application language", String.valueOf(taskQueueAdapter.enqueue(LockEvents.languageKey).getResult()));
        builder.setEventName("DEVICE_INFO");
        builder.addStringParamAlways("Install Time", StatusTexts.describeElapsed(propertyStoreAdapter.get(AppSettings2.installDate).longValue()));
        long lastVisitTime = propertyStoreAdapter.get(AppSettings2.applicationLastVisitTime).longValue();
        // A zero or negative last-visit time is left out rather than described.
        if (lastVisitTime > 0) {
            builder.addStringParamAlways("Last Visit Time", StatusTexts.describeElapsed(lastVisitTime));
        }
        builder.addFlag("isRooted", taskQueueAdapter.enqueue(SettingKeys3.configBoolTenthKey).getResult());
        builder.addStringParamAlways("CPU_ABI", getPresenter(DeviceInfo2.class).getCpuAbis());
        builder.addFlag("Play Services", PlayServicesCheck.isAvailable());
        builder.addStringParamAlways("Device running time", StatusTexts.describeDuration(getPresenter(AndroidVersion.class).getUptime()));
        // receive may return null; that case is reported as zero notifications.
        List list = taskQueueAdapter.receive(SettingsKeys8.optionsKey);
        builder.addStringParamAlways("Application notifications", StatusTexts.describeItemCount(list == null ? 0 : list.size()));
        Preference<Long> preference = AppSettings2.updateModulesFailedCounter;
        // Added only when the store holds the counter, so an unset counter is not reported.
        if (propertyStoreAdapter.contains(preference)) {
            builder.addStringParamAlways("Update modules failed counter", String.valueOf(propertyStoreAdapter.get(preference)));
        }
        if (licenseState2.isLicenseValid()) {
            builder.addFlag("Virtual License active", true);
        }
        // SMS tool flags appear only when remote config enables the tool. They come from
        // TrialState's grace and expiry checks.
        if (RemoteConfig.getInstance().smsToolEnabled) {
            TrialState trialState = (TrialState) getRouter(TrialState.class);
            builder.addFlag("SMS Tool installed", trialState.isGraceActive());
            builder.addFlag("SMS Tool activated", trialState.isTrialExpired());
        }
    }
}
