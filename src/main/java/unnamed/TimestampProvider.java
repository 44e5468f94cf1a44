package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.ShowFirstParty;

/**
 * An interface to an object that produces timestamps.
 */
@KeepForSdk
@ShowFirstParty
public interface TimestampProvider {
  /**
   * Implementations return a timestamp as a long; the units and clock are theirs to choose.
   */
  @KeepForSdk
  long getTimestamp();
}
