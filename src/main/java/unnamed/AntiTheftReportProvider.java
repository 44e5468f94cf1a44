/*
 * Fills an analytics event named ANTI_THEFT with the device's anti-theft setup. Values come from
 * PropertyStoreAdapter, and availability checks come from SimProtectionState, CustomerCareApi,
 * FingerprintStatus and ExternalStorageHelper. The event name and the ACTIVE parameter are always
 * added. Every other parameter is added only when ACTIVE reads true, and some are nested further
 * behind the checks they depend on.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;

/**
 * Provides Anti-Theft related report parameters.
 */
public class AntiTheftReportProvider extends BaseComponent {

    public AntiTheftReportProvider() {
    }

    @Override
    @SuppressLint({"NewApi"})
    public void handle(EventParamsBuilder eventParamsBuilder) {
        eventParamsBuilder.setEventName("ANTI_THEFT");
        PropertyStoreAdapter settingsFacade = getViewModel2(PropertyStoreAdapter.class);
        Preference<Boolean> activePref = AntiTheftKeys.ACTIVE;
        eventParamsBuilder.addBoolParam("ANTI_THEFT", activePref);
        // The builder's enabled state follows ACTIVE. When ACTIVE is false the method ends after
        // this line, and the event holds only its name and the ACTIVE parameter.
        eventParamsBuilder.setEnabled(settingsFacade.get(activePref).booleanValue());
        if (settingsFacade.get(activePref).booleanValue()) {
            SimProtectionState simProtectionHelper = getViewModel2(SimProtectionState.class);
            // SMS command and SIM matching parameters are reported only while SIM protection is
            // active. The lock-screen parameters below do not depend on this check.
            if (simProtectionHelper.isProtectionActive()) {
                Preference<Boolean> smsCommandsActivePref = UpgradeSettings.smsCommands;
                eventParamsBuilder.addBoolParam("SMS Commands", smsCommandsActivePref);
                if (settingsFacade.get(smsCommandsActivePref).booleanValue()) {
                    // The count is the size of the stored trusted contact list as text, for
                    // example "3" for three entries. It is added only when SMS commands read true.
                    eventParamsBuilder.addStringParamAlways("Trusted contacts count", String.valueOf(settingsFacade.getAll(AntiTheftKeys.TRUSTED_CONTACT_LIST).size()));
                }
                if (simProtectionHelper.isSimMatchingAvailable()) {
                    Preference<Boolean> simMatchingActivePref = AntiTheftKeys.ACTIVE_SIM_MATCHING;
                    eventParamsBuilder.addBoolParam("Sim Matching", simMatchingActivePref);
                    if (settingsFacade.get(simMatchingActivePref).booleanValue()) {
                        eventParamsBuilder.addStringParam("Trusted Sim count", String.valueOf(settingsFacade.getAll(AntiTheftKeys.TRUSTED_SIM_LIST).size()));
                    }
                }
            }
            eventParamsBuilder.addBoolParam("PP - unlock failed", UpgradeSettings.unlockFailed);
            eventParamsBuilder.addIntParam("PP - Max number of failed attempts", UpgradeSettings.maxFailedAttempts);
            eventParamsBuilder.addBoolParam("Contact details", UpgradeSettings.contactDetails);
            eventParamsBuilder.addBoolParam("PP - Take intruder photo", UpgradeSettings.takeIntruderPhoto);
            eventParamsBuilder.addIntParam("PP - Time for correction", UpgradeSettings.timeForCorrection);
            eventParamsBuilder.addFlag("Pin set", getRouter(CustomerCareApi.class).hasFlag(1));
            eventParamsBuilder.addFlag("Pattern set", getRouter(CustomerCareApi.class).hasFlag(2));
            FingerprintStatus fingerprintHelper = getRouter(FingerprintStatus.class);
            // The router result is checked for null, so a missing fingerprint helper is reported
            // as not possible, and the active flag below is then skipped.
            boolean fingerprintPossible = fingerprintHelper != null && fingerprintHelper.isAvailable();
            eventParamsBuilder.addFlag("Fingerprint auth possible", fingerprintPossible);
            if (fingerprintPossible) {
                eventParamsBuilder.addFlag("Fingerprint auth active", settingsFacade.get(UpgradeSettings.fingerprintAuthActive).booleanValue());
            }
            eventParamsBuilder.addBoolParam("Last known position", UpgradeSettings.lastKnownPosition);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ExternalMediaInfo storage = getPresenter(ExternalStorageHelper.class).getSelectedVolume();
                // This needs API level N or later and a selected volume. The flag is true when the
                // helper does not report that volume as inaccessible.
                if (storage != null) {
                    eventParamsBuilder.addFlag("Wipe SD Card permission granted", !getPresenter(ExternalStorageHelper.class).isInaccessible(storage));
                }
            }
        }
    }
}
