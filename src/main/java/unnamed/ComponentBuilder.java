package unnamed;

import android.content.Context;

public final class ComponentBuilder {
  public Context assetPackManager;

  /**
   * The byte array argument is ignored.
   */
  public ComponentBuilder(byte[] unused) {
  }

  public final void setAssetPackManager(Context assetPackManager) {
    this.assetPackManager = assetPackManager;
  }

  public final AssetPackServiceListener build() {
    // The manager must have been set before build.
    Preconditions3.checkBuilderRequirement(assetPackManager, Context.class);
    return new AssetPackComponent(assetPackManager);
  }
}
