/*
 * A module that, when asked whether it is ready, registers its component classes, services and
 * callbacks and then reports true. Subclasses supply the context object through the constructor
 * and can swap the scanner class through getScannerClass.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class ModuleBase extends BaseActivityModule {
  public UpdateConfigBase configurator;

  public ModuleBase(UpdateConfigBase moduleContext) {
    this.configurator = moduleContext;
  }

  private ComponentProvider5 createBindingProvider() {
    return new DatabaseOutdatedFeature(this.configurator);
  }

  /**
   * A hook registered among the handlers in isReady. Override it to use another scanner class.
   */
  public Class<? extends ComponentProvider5> getScannerClass() {
    return AutoScanScheduler.class;
  }

  @Override // unnamed.BaseActivityModule
  public boolean isReady() {
    ModuleRegistry2 createComponent = createComponent(BooleanFlag.ENABLED);
    createComponent.addListenerClasses(QuarantineRestoreController.class);
    // The lambda defers building a new DatabaseOutdatedFeature from the configurator until the
    // lambda is invoked.
    createComponent.addListener(() -> createBindingProvider());
    createComponent.putService(NativeNetworkClient.class, new NativeNetworkClient());
    createComponent.addHandlers(CrashDumpManager.class, SecurityLogController.class, getScannerClass(), ScanManager.class, SecurityScanFragment.class, ScanTargetStore.class, QuarantineRepository.class);
    createComponent.addCallbacks(new AntivirusSettingsReport());
    createComponent.addUnloadHandlers(ThreatsNotifier.class);
    createComponent.addPlugins(OnDemandScanJob.class);
    setModuleDisabled(AntivirusSettings2.class);
    getDefaultComponent().addListenerClasses(CloudHashScanner.class);
    return true;
  }

  @Override // unnamed.BaseActivityModule
  public List<ModuleFeature> getItemsList() {
    // Four SettingItem entries built from numeric ids, followed by one ScannerFeature.
    return Arrays.asList(new SettingItem(32), new SettingItem(25), new SettingItem(26), new SettingItem(7), new ScannerFeature());
  }
}
