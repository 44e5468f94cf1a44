/*
 * Immutable value object holding a storage method and two nullable strings, exposed through the
 * AssetPackInfo getters. getName returns assetsPath and getLocation returns path. equals and
 * hashCode use the same three values, so this type can be compared with any AssetPackInfo
 * implementation that reports equal values.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.play.core.assetpacks.model.AssetPackStorageMethod;

public final class AssetPackLocation extends AssetPackInfo {

   public final int packStorageMethod;

   public final String path;

   public final String assetsPath;

   public AssetPackLocation(int packStorageMethod, @Nullable String path, @Nullable String assetsPath) {
      this.packStorageMethod = packStorageMethod;
      this.path = path;
      this.assetsPath = assetsPath;
   }

   @Override
   @Nullable
   public final String getName() {
       return this.assetsPath;
   }

   @Override
   @AssetPackStorageMethod
   public final int getStorageMethod() {
       return this.packStorageMethod;
   }

   @Override
   @Nullable
   public final String getLocation() {
       return this.path;
   }

   /**
    * Compares through the other object's getters rather than its fields, so any AssetPackInfo
    * subtype can be equal to this one. A null string matches only null.
    */
   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
            return true;
        }
        if (obj instanceof AssetPackInfo) {
            AssetPackInfo assetPackInfo = (AssetPackInfo) obj;
            if (this.packStorageMethod == assetPackInfo.getStorageMethod()) {
                String path = this.path;
                if (path == null ? assetPackInfo.getLocation() == null : path.equals(assetPackInfo.getLocation())) {
                    String assetsPath = this.assetsPath;
                    if (assetsPath == null) {
                        if (assetPackInfo.getName() == null) {
                            return true;
                        }
                    } else if (assetsPath.equals(assetPackInfo.getName())) {
                        return true;
                    }
                }
            }
        }
        return false;
   }

   /**
    * Mixes the storage method, the path hash and the assetsPath hash, multiplying by 1000003
    * between steps. A null string contributes 0. The fields match those equals compares.
    */
   @Override
   public final int hashCode() {
      int storageMethod = this.packStorageMethod;
      String path = this.path;
      int hashCode = path == null ? 0 : path.hashCode();
      return ((((1000003 * (storageMethod ^ 1000003)) ^ hashCode) * 1000003) ^ (this.assetsPath == null ? 0 : this.assetsPath.hashCode()));
   }

   /**
    * The fixed text is 57 characters, and 68 leaves 11 more for the int, enough for "-2147483648".
    * String.valueOf counts a null string as the 4 characters of "null".
    */
   @Override
   public final String toString() {
      int storageMethod = this.packStorageMethod;
      String path = this.path;
      String assetsPath = this.assetsPath;
      int length = String.valueOf(path).length();
      return new StringBuilder(length + 68 + String.valueOf(assetsPath).length()).append("AssetPackLocation{packStorageMethod=").append(storageMethod).append(", path=").append(path).append(", assetsPath=").append(assetsPath).append("}").toString();
   }

}
