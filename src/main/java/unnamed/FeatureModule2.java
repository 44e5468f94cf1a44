package unnamed;

import java.util.Arrays;
import java.util.List;

public class FeatureModule2 extends BaseModule {
    @Override
    public boolean init() {
        // Everything below is registered in the MAIN scope.
        ModuleBuilder lm = getBuilder(ModuleScope.MAIN);
        lm.addComponents(
                AntitheftFeature.class,
                FeatureEnabledCheck.class,
                ScanSessionController.class,
                SessionComponent.class,
                LocationRequestManager.class,
                AntitheftComponent.class,
                SecurityNotifications.class
        );

        // Exactly one of these two is registered: the presenter below SDK 29, the account provider
        // from 29 on.
        lm.addComponentIf(!AndroidVersion.isSdkAtLeast(29), SimIdentifierPresenter.class);
        lm.addComponentIf(AndroidVersion.isSdkAtLeast(29), AccountProvider.class);

        lm.addInstance(new AntiTheftReportProvider());
        lm.addBinding(ProtectionStatusController.class, ProtectionStatusComponent.class);

        lm.addComponent(SimMatchingParams.class);
        // The AntiTheftKeys module is marked disabled after all components are registered.
        setModuleDisabled(AntiTheftKeys.class);

        return true;
    }

    @Override
    public List<ModuleEntry> getModules() {
        return Arrays.asList(
                new AntitheftModuleEntry(),
                new AntitheftSettings(),
                new AntiTheftSettingsUpgrade(),
                new AccountVerificationFragment()
        );
    }
}
