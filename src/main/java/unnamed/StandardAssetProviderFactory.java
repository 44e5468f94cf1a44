/*
 * Builds a StandardAssetProvider from the four values carried in the given params, passed in their
 * declared order.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class StandardAssetProviderFactory implements AssetProvider.Factory {
  @NonNull
  @Override
  public AssetProvider create(@NonNull AssetProvider.Params params) {
    return new StandardAssetProvider(params.first, params.second, params.third, params.fourth);
  }
}
