/*
 * Maps an asset pack status code, given the pack's name, to another code from the same
 * AssetPackStatus set.
 */
package unnamed;

import com.google.android.play.core.assetpacks.model.AssetPackStatus;

public interface AssetPackStatusMapper {
    @AssetPackStatus
    int mapStatus(@AssetPackStatus int status, String packName);
}
