package unnamed;

public final class ComponentBuilder {
  public com.google.android.play.core.assetpacks.n assetPackManager;

  /**
   * The byte array argument is ignored.
   */
  public ComponentBuilder(byte[] unused) {
  }

  public final void setAssetPackManager(com.google.android.play.core.assetpacks.n assetPackManager) {
    this.assetPackManager = assetPackManager;
  }

  public final AssetPackServiceListener build() {
    // The manager must have been set before build.
    Preconditions3.checkBuilderRequirement(assetPackManager, com.google.android.play.core.assetpacks.n.class);
    return new AssetPackComponent(assetPackManager);
  }
}
