/*
 * Registers the anti-theft feature's parts with a registry created for BooleanFlag.ENABLED. These
 * are a fixed set of handlers, the SMS sender, the portal sync handlers, a network state listener
 * for the anti-theft global and specific config targets, a report callback, an unload handler and
 * a plugin. Which SIM-related handler is added depends on the platform version. isReady returns
 * true once everything is registered. getSecondaryItems supplies four more entries.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class FeatureModule2 extends BaseActivityModule {
    @Override
    public boolean isReady() {
        ModuleRegistry2 lm = createComponent(BooleanFlag.ENABLED);
        lm.addHandlers(
                AntitheftFeature.class,
                StartupCheckHandler.class,
                ScanSessionController.class,
                DeviceWipeController.class,
                DeviceStateModule.class,
                LocationRequestManager.class,
                AntiTheftController2.class,
                SecurityNotifications.class
        );
        // The anti-theft's outgoing SMS (replies, trusted contacts' messages).
        lm.addHandlers(SmsSender.class);
        // The anti-theft's portal sync: the daily check, its on-demand actions and their results,
        // and its configurations (the listeners AntiTheftController2 and DeviceStateModule name).
        lm.addHandlers(PeriodicCheckFragment.class, ItemSyncFeature.class);
        // The listener is passed as a factory lambda rather than as a ready instance.
        lm.addListener(() -> new NetworkStateController(ConfigTarget.ANTITHEFT_GLOBAL, ConfigTarget.ANTITHEFT_SPECIFIC));

        // The two conditions are complementary: below API 29 only SimIdentifierPresenter is added,
        // and from 29 on only AccountProvider.
        lm.addHandlersIf(!AndroidVersion.isSdkAtLeast(29), SimIdentifierPresenter.class);
        lm.addHandlersIf(AndroidVersion.isSdkAtLeast(29), AccountProvider.class);

        lm.addCallbacks(new AntiTheftReportProvider());
        lm.addUnloadHandlers(ProtectionStatusController.class);

        lm.addPlugins(SimMatchingParams.class);
        setModuleDisabled(AntiTheftKeys.class);

        // Returns true unconditionally once registration finishes.
        return true;
    }

    @Override
    public List<ModuleEntry> getSecondaryItems() {
        // Builds new instances on every call; Arrays.asList gives a fixed-size list.
        return Arrays.asList(
                new ProgressController(),
                new AntitheftSettings(),
                new AntiTheftSettingsUpgrade(),
                new AccountVerificationFragment()
        );
    }
}
