/*
 * Empty generic abstract base with a public constructor, kept for SDK use by annotation.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public abstract class ResultHolder2<T> {
    @KeepForSdk
    public ResultHolder2() {
    }
}
