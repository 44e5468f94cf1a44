/*
 * Generic callback receiving one result of type R, kept for SDK use.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface ResultCallback7<R> {
    @KeepForSdk
    void onResult(R r);
}
