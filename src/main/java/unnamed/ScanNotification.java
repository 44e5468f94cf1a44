/*
 * A dismissible notification with information severity that shows device or network scan progress.
 * Each show method fills a bundle with the same four keys and pushes it through
 * addOptions(...).update().
 */
package unnamed;

import android.os.Bundle;

import com.quanorix.ems2.tele2.R;

public class ScanNotification extends DismissibleNotification {
  public final boolean isScreenInteractive() {
    return ServiceLocator2.getModule(ScreenStateProvider.class).isScreenInteractive();
  }

  public void showDeviceScan(ScanResultEntry scanResultEntry) {
    Bundle bundle = new Bundle();
    // SCAN_TYPE carries a string resource id that names the kind of scan. The network variant uses
    // a different id.
    bundle.putInt("SCAN_TYPE", R.string.scanner_state_scanning_devices);
    bundle.putInt("SCAN_PROGRESS", scanResultEntry.getLevel());
    bundle.putString("SCAN_TARGET", scanResultEntry.getName());
    // The screen state is queried fresh for every update.
    bundle.putBoolean("IS_SCREEN_INTERACTIVE", isScreenInteractive());
    addOptions(bundle).update();
  }

  public void showNetworkScan(NetworkScanProgress networkScanState) {
    Bundle bundle = new Bundle();
    bundle.putInt("SCAN_TYPE", R.string.scanner_state_scanning_network);
    bundle.putInt("SCAN_PROGRESS", networkScanState.getProgress());
    bundle.putString("SCAN_TARGET", networkScanState.getSubnet());
    bundle.putBoolean("IS_SCREEN_INTERACTIVE", isScreenInteractive());
    addOptions(bundle).update();
  }

  public ScanNotification() {
    super("SCAN_NOTIFICATION");
    addAction(CardModel.Severity.INFORMATION);
  }
}
