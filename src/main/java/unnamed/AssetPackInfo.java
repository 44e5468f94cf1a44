/*
 * Abstract description of an asset pack's storage method, name and location; create returns an
 * AssetPackLocation.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.play.core.assetpacks.model.AssetPackStorageMethod;

public abstract class AssetPackInfo {
    @AssetPackStorageMethod
    public abstract int getStorageMethod();

    @Nullable
    public abstract String getName();

    @Nullable
    public abstract String getLocation();

    public static AssetPackInfo create(String name,
                                       String location) {
        // The arguments go as 0, then location, then name, which is not the order of create's own
        // parameters.
        return new AssetPackLocation(0, location, name);
    }
}
