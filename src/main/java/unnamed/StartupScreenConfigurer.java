package unnamed;

/**
 * Sets the startup screen depending on whether the feature is enabled:
 * {@link SecurityAuditFragment} if it is, {@link DisabledFeatureFragment} otherwise.
 */
public class StartupScreenConfigurer implements FeatureModule3 {
  @Override
  public void open(Navigator registry) {

    // The flag is read once per configure call, so a later change does not swap the screen already
    // set.
    if (EventBus3.getParams(FeatureSettings4.featureEnabled)) {
      registry.openPage(new SecurityAuditFragment());
    } else {
      registry.openPage(new DisabledFeatureFragment());
    }
  }
}
