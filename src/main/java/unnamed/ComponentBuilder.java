/*
 * Builds an AssetPackComponent from one Context; build throws through Dagger's
 * checkBuilderRequirement if setAssetPackManager was never called.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Preconditions;

public final class ComponentBuilder {
  public Context assetPackManager;

  /**
   * The byte array is ignored.
   */
  public ComponentBuilder(byte[] unused) {
  }

  public final void setAssetPackManager(Context assetPackManager) {
    this.assetPackManager = assetPackManager;
  }

  public final AssetPackServiceListener build() {
    Preconditions.checkBuilderRequirement(assetPackManager, Context.class);
    return new AssetPackComponent(assetPackManager);
  }
}
