/*
 * Handles an error reply for a module by releasing the BundleLoader connection, logging the error
 * code and calling notifyModuleCompleted again with one retry fewer.
 */
package unnamed;

import android.os.Bundle;

public final class RetryNotifyCallback
  extends AsyncLoader<Void>
{
  public final BundleLoader owner;
  public final int moduleId;
  public final String moduleName;
  public final int retriesLeft;
  
  public RetryNotifyCallback(BundleLoader owner, TaskCompletionHelper completionHelper, int moduleId, String moduleName, int retriesLeft)
  {
    super(owner, completionHelper);
    this.owner = owner;
    this.moduleId = moduleId;
    this.moduleName = moduleName;
    this.retriesLeft = retriesLeft;
  }
  
  @Override
  public final void onError(Bundle bundle)
  {
    // The connection is released before any retry, whether or not one follows.
    BundleLoader.getConnection(owner).release();
    int i = bundle.getInt("error_code");
    BundleLoader.getLogger().error("onError(%d), retrying notifyModuleCompleted...", i);
    // With retriesLeft at 0 nothing more happens; with 2, the retry passes 1.
    if (retriesLeft > 0) {
      BundleLoader.notifyModuleCompleted(owner, moduleId, moduleName, retriesLeft - 1);
    }
  }
}
