/*
 * Empty final class that carries only the KeepForSdk annotation.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class SdkKeepMarker2 {
}
