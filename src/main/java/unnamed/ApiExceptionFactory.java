/*
 * Turns a Play services Status into an Exception for the caller to use.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Status;

@KeepForSdk
public interface ApiExceptionFactory {
   @KeepForSdk
   Exception createException(Status status);
}
