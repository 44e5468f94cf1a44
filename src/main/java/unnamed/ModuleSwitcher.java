/*
 * Keeps the running module in step with the selection stored under ModuleStorageKey. Switching
 * creates the module's handler by reflection, unregisters the handler classes of every known scan
 * type and of the unknown type, registers the new handler, and sets the module's task class as the
 * home fragment. A switch happens on prepare, on refresh and on explicit selection, while
 * restoreSelectedModule only updates the stored selection.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class ModuleSwitcher extends AbstractFeatureHandler {

  /**
   * Switches to the stored module.
   */
  @Override
  public void onPrepare() {
    super.onPrepare();

    // Prepare switches to whatever selection is stored at that moment.
    switchToModule(getSelectedModule());
  }

  public final ItemType3 getSelectedModule() {
    return ClassFinder.find(ModuleStorageKey.class).getSelected();
  }

  /**
   * Selects the module whose id matches the active user's id, or the default module.
   */
  @Handler(declaredIn = PreferenceKeys2.class, key = "${1477}")
  public void restoreSelectedModule() {
    // The user id is matched against item ids; a user id of 3 selects the scan type whose getId()
    // is 3, and no match falls back to ItemType3.unknown.
    long userId = ActiveUser.getCurrent().getId();
    boolean found = false;
    for (ItemType3 item : ScanTypeRegistry.getAllScanTypes()) {
      if (userId == item.getId()) {
        // The comparison is by reference, so the store is written only when a different instance
        // is selected.
        if (getSelectedModule() != item) {
          ClassFinder.find(ModuleStorageKey.class).setSelected(item);
        }
        found = true;
        break;
      }
    }
    if (!found) {
      ClassFinder.find(ModuleStorageKey.class).setSelected(ItemType3.unknown);
    }
  }

  @Handler(declaredIn = ConverterConstants.class, key = "${300}")
  public void refreshModule() {
    switchToModule(getSelectedModule());
  }

  public final void launchModule(ItemType3 module) {
    try {
      // newInstance needs an accessible no-argument constructor; if it fails, the error is logged
      // and no handler is unregistered or registered.
      AbstractFeatureHandler instance = (AbstractFeatureHandler) module.getHandlerClass().newInstance();

      HandlerRegistry controllersRegistry = ClassFinder.find(HandlerRegistry.class);
      // Removing every module's handler class first means the handler of the previous module is
      // gone before the new one is registered.
      registerModules(controllersRegistry);

      controllersRegistry.registerHandlerAndGet(instance);
    } catch (InstantiationException e) {
      Logger3.error(getClass(), "${288}", e);
    } catch (IllegalAccessException e) {
      Logger3.error(getClass(), "${289}", e);
    }
  }

  public final void registerModules(HandlerRegistry controllersRegistry) {
    for (ItemType3 item : ScanTypeRegistry.getAllScanTypes()) {
      controllersRegistry.unregisterModule(item.getHandlerClass());
    }
    controllersRegistry.unregisterModule(ItemType3.unknown.getHandlerClass());
  }

  public final void switchToModule(ItemType3 moduleType) {
    launchModule(moduleType);

    ModuleRegistry moduleRegistry = ServiceLocator2.getService(ModuleRegistry.class);
    // This runs after launchModule even when creating the handler failed, so the home fragment can
    // change without a new handler.
    moduleRegistry.setHomeFragmentClass(moduleType.getTaskClass());
  }

  @Handler(declaredIn = ConverterConstants.class, key = "${301}")
  public void onModuleSelected(ItemType3 moduleType) {
    switchToModule(moduleType);
  }
}
