/*
 * Registers the connected-home components in a module registry when isReady runs, and exposes one
 * feature through getItemsList.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public class ServiceRegistrationModule extends BaseActivityModule {

  @Override
  public boolean isReady() {
    // Builds the registry with the ENABLED flag and registers everything in turn: listener
    // classes, an unload handler, services, static bindings, a plugin and a log callback. Each
    // call constructs new service instances, and the method always returns true.
    ModuleRegistry2 registry = createComponent(BooleanFlag.ENABLED);
    registry.addListenerClasses(ConnectedHomeScanController.class, ConnectedHomeController.class,
        ConnectedHomePromoFeature.class);
    registry.addListenerClasses(NetworkScanController2.class, ConnectedHomeReceiver.class);
    registry.addUnloadHandlers(DeviceNotificationManager.class);

    registry.putService(ConnectedHomeCommands.class, new ConnectedHomeCommands());

    registry.putService(ConnectedHomeSyncer.class, new ConnectedHomeSyncer());

    registry.bindStatic(NetworkDeviceManager.class, new NetworkDeviceManager());

    registry.bindStatic(NetworkScanController.class,
        new NetworkScanController(AppComponentRegistry.getInstance()));

    registry.bindStatic(DeviceScanner.class, new DeviceScanner());

    registry.bindStatic(VulnerabilityScanner.class, new VulnerabilityScanner());

    registry.addPlugins(ConnectedHomeFeature2.class);

    registry.addCallbacks(new ConnectedHomeLogSection());

    return true;
  }

  @Override
  public List<ModuleFeature> getItemsList() {
    // singletonList is immutable, so callers get exactly one feature and cannot add to the list.
    return Collections.singletonList((ModuleFeature) new ConnectedHomeFeature());
  }
}
