package unnamed;

import java.util.Arrays;
import java.util.List;

public class ComponentModule extends ModuleBase {
  public ComponentModule(UpdateConfigBase context) {
    super(context);
  }

  @Override
  public List<ModuleEntry> getSecondaryItems() {
    // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
    return Arrays.asList(new LegacySettingsMigration());
  }

  @Override
  public Class<DeviceEventHandler> getScannerClass() {
    return DeviceEventHandler.class;
  }

  @Override
  public boolean isReady() {
    // The base registration runs first, so everything added below comes after it.
    super.isReady();

    ModuleRegistry2 builder = getDefaultComponent();
    // The antivirus pages' handlers that nothing else registers: the threat dialogs and pages, the
    // scan toasts and notifications, the detection-improvement notification and the threat list.
    builder.addUnloadHandlers(
        EventRouter.class,
        ScanResultNotifier.class,
        SecurityEnhanceNotifier.class
    );

    // The LiveGrid settings handler answers the scan configuration's LiveGrid questions.
    builder.addListenerClasses(
        ThreatResolutionPresenter.class,
        LiveGridSettingsHandler.class
    );

    registerBinding(FeatureSettingsBridge.class, FeatureSettingsBridge.class);

    // This always reports success; no step in this method returns false.
    return true;
  }
}
