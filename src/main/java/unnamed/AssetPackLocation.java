package unnamed;

import androidx.annotation.Nullable;

import com.google.android.play.core.assetpacks.model.AssetPackStorageMethod;

/**
 * Value type compared field by field against any AssetPackInfo.
 */
public final class AssetPackLocation extends AssetPackInfo {

   public final int packStorageMethod;

   public final String path;

   public final String assetsPath;

   public AssetPackLocation(int i, @Nullable String str, @Nullable String str2) {
      this.packStorageMethod = i;
      this.path = str;
      this.assetsPath = str2;
   }

   /**
    * getName returns assetsPath and getLocation returns path. equals and hashCode pair the fields
    * the same way.
    */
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

   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
            return true;
        }
        // Compares through the getters, so other AssetPackInfo implementations can be equal. A
        // null field matches only null.
        if (obj instanceof AssetPackInfo) {
            AssetPackInfo assetPackInfo = (AssetPackInfo) obj;
            if (this.packStorageMethod == assetPackInfo.getStorageMethod()) {
                String str = this.path;
                if (str == null ? assetPackInfo.getLocation() == null : str.equals(assetPackInfo.getLocation())) {
                    String str2 = this.assetsPath;
                    if (str2 == null) {
                        if (assetPackInfo.getName() == null) {
                            return true;
                        }
                    } else if (str2.equals(assetPackInfo.getName())) {
                        return true;
                    }
                }
            }
        }
        return false;
   }

   @Override
   public final int hashCode() {
      int i = this.packStorageMethod;
      String str = this.path;
      int hashCode = str == null ? 0 : str.hashCode();
      // Mixes the same three fields as equals, using multiplier 1000003, with a null string
      // counting as 0. Equal objects therefore hash equally.
      int i2 = ((((1000003 * (i ^ 1000003)) ^ hashCode) * 1000003) ^ (this.assetsPath == null ? 0 : this.assetsPath.hashCode()));
      return i2;
   }

   @Override
   public final String toString() {
      int i = this.packStorageMethod;
      String str = this.path;
      String str2 = this.assetsPath;
      int length = String.valueOf(str).length();
      // The capacity hint of 68 is 57 literal characters plus up to 11 for the int. String.valueOf
      // makes null fields print as "null".
      return new StringBuilder(length + 68 + String.valueOf(str2).length()).append("AssetPackLocation{packStorageMethod=").append(i).append(", path=").append(str).append(", assetsPath=").append(str2).append("}").toString();
   }

}
