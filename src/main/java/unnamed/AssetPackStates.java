/*
 * Builds a model of asset pack download states from a Bundle. The fromBundle entry points cascade
 * down to fromBundleAndPacks, filling in an empty missing-pack list and the default status mapper,
 * and create wraps the total and the per-pack map in AssetPackStates2. Each name in the bundle's
 * pack_names list gets its state from AssetPackState.a. Each name in missingPacks then gets a
 * placeholder state, so a name that appears in both lists ends with the placeholder, because it is
 * put later.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AssetPackStates {

  public static AssetPackStates create(
      long totalBytesToDownload, Map<String, AssetPackState> packStates) {
    return new AssetPackStates2(totalBytesToDownload, packStates);
  }

  public static AssetPackStates fromBundle(Bundle bundle, PreferencesStore preferencesStore) {
    return fromBundleWithPacks(bundle, preferencesStore, new ArrayList<>());
  }

  public static AssetPackStates fromBundleWithPacks(Bundle bundle, PreferencesStore preferencesStore, List<String> missingPacks) {
    return fromBundleAndPacks(bundle, preferencesStore, missingPacks, DefaultAssetPackStatusMapper.INSTANCE);
  }

  public static AssetPackStates fromBundleAndPacks(Bundle bundle, PreferencesStore preferencesStore, List<String> missingPacks, AssetPackStatusMapper statusMapper) {
    // pack_names must be present: a bundle without it gives null here, and the size call then
    // throws NullPointerException.
    ArrayList<String> packNames = bundle.getStringArrayList("pack_names");
    Map<String, AssetPackState> packStates = new HashMap<>();
    for (int i = 0, packCount = packNames.size(); i < packCount; i++) {
      String packName = packNames.get(i);
      packStates.put(
          packName, AssetPackState.a(bundle, packName, preferencesStore, statusMapper));
    }
    // Packs not found in the bundle are reported with status 4 and no progress.
    for (int j = 0, missingCount = missingPacks.size(); j < missingCount; j++) {
      String packName = missingPacks.get(j);
      packStates.put(
          packName, AssetPackState.b(packName, 4, 0, 0L, 0L, 0.0D));
    }
    // The total comes from the bundle alone, so missing packs add nothing to it. Bundle.getLong
    // yields 0 when the key is absent.
    return create(bundle.getLong("total_bytes_to_download"), packStates);
  }

  /** The total bytes to download across all the packs of this model. */
  public abstract long totalBytes();

  /**
   * Associates each asset pack name with the corresponding state.
   */
  public abstract Map<String, AssetPackState> packStates();
}
