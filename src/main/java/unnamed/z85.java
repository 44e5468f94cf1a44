/*
 * Interface declaring one no-argument method; both carry the KeepForSdk annotation.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface z85 {

    @KeepForSdk
    void a();
}
