/*
 * Finishes a keep-alive round for a BundleLoader: after the base class handles the result it
 * clears the service's keep-alive flag, and it asks the service to keep alive again when the first
 * bundle says so.
 */
package unnamed;

import android.os.Bundle;

public final class KeepAliveCallback extends AsyncLoader<Void> {

  public final BundleLoader service;

  public KeepAliveCallback(BundleLoader service, TaskCompletionHelper helper) {
    super(service, helper);
    this.service = service;
  }

  @Override
  public final void onResult(Bundle attachmentFileName, Bundle reason) {
    super.onResult(attachmentFileName, reason);

    // Atomic swap from true to false; a flag already false is only logged, and processing goes on.
    if (!BundleLoader.getKeepingAlive(service).compareAndSet(true, false)) {
      BundleLoader.getLogger().warn("Expected keepingAlive to be true, but was false.");
    }

    // Bundle.getBoolean gives false when the key is missing, so no keep_alive entry means no new
    // round.
    if (attachmentFileName.getBoolean("keep_alive")) {
      service.keepAlive();
    }
  }
}
