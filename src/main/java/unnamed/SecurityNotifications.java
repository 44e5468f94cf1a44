/*
 * Keeps three dismissible cards in step with the anti-theft enabled flag, device-admin status,
 * threat severity and an upgrade state number. Annotated handlers react to keyed events by calling
 * refreshDeviceAdminNotification, refreshSetupNotification or updateDeviceAdminNotification, which
 * read router, state and core components and show or hide a card. onPrepare evaluates every card
 * once and then starts observing the enabled flag through antiTheftListener. onDeactivated stops
 * that observation before the parent teardown runs.
 */
package unnamed;

import android.os.Bundle;

import com.quanorix.framework.commands.Handler;

public class SecurityNotifications extends AbstractFeatureHandler {

  public DismissibleNotification deviceAdminNotification;
  public DismissibleNotification optimizationNotification;
  public DismissibleNotification setupNotification;
  /**
   * Stored once so that removeObserver in onDeactivated receives the same instance that
   * observeForever registered.
   */
  public ValueCallback<Boolean> antiTheftListener;

  public SecurityNotifications() {
    deviceAdminNotification = new DismissibleNotification("DEVICE_ADMIN_PERMISSION_NOTIFICATION");
    optimizationNotification = new DismissibleNotification("OPTIMIZATION_NOTIFICATION");
    // The optimization and setup cards start at ATTENTION severity, and refreshSetupNotification
    // later replaces the setup card's severity.
    optimizationNotification.addAction(CardModel.Severity.ATTENTION);
    setupNotification = new DismissibleNotification("SETUP_NEW_ANTITHEFT_NOTIFICATION");
    setupNotification.addAction(CardModel.Severity.ATTENTION);
    antiTheftListener = enabled -> onAntiTheftStateChanged(enabled);
  }

  @Handler(declaredIn = PreferenceKeys2.class, key = "${1476}")
  private void onSetupEvent(LicenseType2 state) {
    refreshSetupNotification();
  }

  /**
   * Drives optimizationNotification. The card is shown only when the setting is true, there is no
   * SECURITY_RISK threat and the user is active. The core query must return exactly Boolean.TRUE,
   * so a null or false result passes false to setShown.
   */
  @Handler(declaredIn = SettingsKeys9.class, key = "${880}")
  private void updateDeviceAdminNotification(boolean setting) {
    if (setting && !isSecurityRisk() && ActiveUser.isActive()) {
      boolean isDeviceAdminNotifOk = Boolean.TRUE.equals(getCoreComponent().enqueue(SettingsKeys7.boolFromId).getResult());
      optimizationNotification.setShown(isDeviceAdminNotifOk);
    } else {
      optimizationNotification.hide();
    }
  }

  /** The optimization card's Details (ResetCollectorTask): the anti-theft optimization page. */
  @Handler(declaredIn = CollectorTasks.class, key = CollectorTasks.Keys.resetKey)
  private void openOptimizationPage() {
    PageNavigator.openPageKeepStack(AntitheftOptimizationPage.class);
  }

  @Handler(declaredIn = SettingsDefinitions2.class, key = "${199}")
  private void onUpgradeStateChanged(AttentionStatus state) {
    // Updates the device-admin card first, then the optimization card from the state's usability.
    refreshDeviceAdminNotification();
    updateDeviceAdminNotification(state.isUsable());
  }

  @Handler(declaredIn = SettingsDefinitions2.class, key = "${882}")
  private void onUpgradeStarted() {
    // Upgrade state 2 makes refreshSetupNotification build the setup card as a SECURITY_RISK card
    // that the user cannot close.
    getStateComponent().put(UpgradeSettings.upgradeStateKey, 2);
    refreshSetupNotification();
  }

  @Handler(declaredIn = SettingsKeys7.class, key = "${879}")
  private void onUpgradeReset() {
    // State 0 is neither 1 nor 2, so the refresh that follows hides the setup card.
    getStateComponent().put(UpgradeSettings.upgradeStateKey, 0);
    refreshSetupNotification();
  }

  @Handler(declaredIn = PreferenceKeys2.class, key = "${1492}")
  private void onDeviceAdminChanged() {
    refreshDeviceAdminNotification();
  }

  @Handler(declaredIn = PreferenceKeys2.class, key = "${1493}")
  private void onLicenseChanged() {
    refreshDeviceAdminNotification();
  }

  @Override
  public void onDeactivated() {
    // Detaches the listener before the parent teardown.
    getRouter(MainScreenState.class).getEnabledState().removeObserver(antiTheftListener);
    super.onDeactivated();
  }

  @Override
  public void onPrepare() {
    super.onPrepare();
    MainScreenState state = getRouter(MainScreenState.class);
    // Applies the current enabled value before observation begins, then refreshes the device-admin
    // and setup cards.
    onAntiTheftStateChanged(state.isEnabled());
    state.getEnabledState().observeForever(antiTheftListener);
    refreshDeviceAdminNotification();
    refreshSetupNotification();
  }

  public final void refreshDeviceAdminNotification() {
    // When anti-theft is enabled, the card is shown exactly while device admin is inactive.
    if (getRouter(MainScreenState.class).isEnabled()) {
      deviceAdminNotification.setShown(!ServiceLocator2.getModule(DeviceAdminManager.class).isAdminActive2());
    } else {
      deviceAdminNotification.hide();
    }
  }

  public final void refreshSetupNotification() {
    int upgradeState = getStateComponent().get(UpgradeSettings.upgradeStateKey);
    // Only states 1 and 2 can show the card, and only with a premium license or enabled
    // anti-theft. For example, state 2 with anti-theft enabled gives a SECURITY_RISK card that
    // cannot be closed, while state 1 gives a closable INFORMATION card.
    boolean isAntiTheftPromoted = upgradeState == 1 || upgradeState == 2;
    if (isAntiTheftPromoted && (this.getViewModel2(LicenseState2.class).isPremiumLicense() || getRouter(MainScreenState.class).isEnabled())) {
      Bundle bundle = new Bundle();
      if (upgradeState == 2) {
        bundle.putBoolean("INTRODUCTION_UPGRADE_STATE", true);
        setupNotification.addOptions(bundle);
        setupNotification.addAction(CardModel.Severity.SECURITY_RISK);
        setupNotification.setClosableByUser(false);
        setupNotification.setSuppressOnClick(false);
      } else {
        bundle.putBoolean("INTRODUCTION_UPGRADE_STATE", false);
        setupNotification.addOptions(bundle);
        setupNotification.addAction(CardModel.Severity.INFORMATION);
        setupNotification.setClosableByUser(true);
        setupNotification.setSuppressOnClick(true);
      }
      setupNotification.show();
    } else {
      setupNotification.hide();
      // The severity reset runs after hiding, so the hidden card is left at INFORMATION.
      setupNotification.addAction(CardModel.Severity.INFORMATION);
    }
  }

  public final void onAntiTheftStateChanged(boolean state) {
    refreshDeviceAdminNotification();
    updateDeviceAdminNotification(state);
  }

  public final boolean isSecurityRisk() {
    // Compares by reference against the enum constant, so a null result counts as no risk.
    return ThreatSeverity.SECURITY_RISK == getCoreComponent().enqueue(SettingsKeys7.keyCToId).getResult();
  }
}
