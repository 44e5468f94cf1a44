package unnamed;

import androidx.annotation.NonNull;

public interface ScanController2 extends Refreshable2 {
  void setTimeout(long timeout);

  boolean isScanning();

  long getElapsedTime();

  boolean isReady();

  long getTimeout();

  boolean isConnected();

  void registerCallback(ActionListener callback);

  void unregisterCallback(Callback2 callback);

  boolean isLocked();

  LicenseType2 getStatus();

  LicenseInfo2 getSettings();

  long getLastUpdated();

  boolean isSupported();

  boolean isAutoUpdateEnabled();

  void clearCache();

  void setEnabled(boolean event);

  void resetState();

  void applyFilter(EventHandler2 filter);

  boolean isPaused();

  boolean isExcluded(String path);

  License getDefaultRule();

  boolean matchesRule(License rule);

  /**
   * Declared non-null, so implementations must return a rule for every path and callers skip the
   * null check.
   */
  @NonNull
  License findRule(String path);

  /**
   * Whether a licence other than the free one may still take part in the promo and referral codes
   * (PromoCodeManager; a free licence always may). Nothing in the code shows where a licence says so:
   * it reads the configuration key of its own name and is off unless the configuration sets it, so
   * by default only free licences qualify.
   */
  default boolean allowsPromo() {
    return RemoteConfig.getInstance().getFlag("allowsPromo");
  }
}
