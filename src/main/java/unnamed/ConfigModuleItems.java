package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The app's modules in the order the start runs them: the app module, the partner module that the
 * configured store selects (it sets its licence page on the ModuleRegistry that the app module binds),
 * then one module per feature area. Each call builds new instances.
 */
public class ConfigModuleItems implements ModuleItems {
    @Override
    public List<DataSource> getItems() {
        return Arrays.asList(
                new AppModuleRegistrar2(),
                new ProviderFactory4(AppSettings3.getInstance3()).createProvider(),
                new ModuleConfigurator2(new CallScreeningFeaturePresenter()),
                new SysEngineLicenseModule(),
                new ComponentModule(new EmsUpdateReport()),
                new FeatureModule(),
                new FeatureModule2(),
                new FeatureInitializer(),
                new ComponentRegistry(),
                new ServiceRegistrationModule(),
                new DeviceStatusModule(),
                new ModuleConfigurator(),
                new ModuleRegistrar4(),
                new StartupPreferenceApplier(),
                new ResetStateTask(),
                new DeviceSyncTriggerPage());
    }
}
