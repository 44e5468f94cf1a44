/*
 * When run, shows an icon toast with the main icon for the stored scan event: one text for a
 * started scan, another for a finished one.
 */
package unnamed;

import androidx.annotation.StringRes;

import com.quanorix.ems2.tele2.R;

/**
 * Represents a notifier that shows scanner notifications for external media.
 */

public class ExternalMediaNotifier implements Task {

  public final ScanEvent event;

  public ExternalMediaNotifier(ScanEvent event) {
    this.event = event;
  }

  @Override
  public void run() {
    // A null event makes this switch throw a NullPointerException.
    switch (event) {
      case SCAN_STARTED:
        showNotification(R.string.antivirus_external_media_scan_started);
        break;
      case SCAN_FINISHED:
        showNotification(R.string.antivirus_external_media_scan_finished);
        break;
    }
  }

  public final void showNotification(@StringRes int messageId) {
    // The text is resolved from the resource id by ResourceHelper.getString2 before the toast is
    // shown.
    ActivityUtils.showIconToast(ResourceHelper.getString2(messageId), R.drawable.main_icon);
  }

  public enum ScanEvent {
    SCAN_STARTED, SCAN_FINISHED
  }
}
