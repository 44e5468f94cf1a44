/*
 * Gives timestamps as milliseconds since boot, counting deep sleep.
 */
package unnamed;

import android.os.SystemClock;

public class ElapsedRealtimeClock implements TimestampProvider2 {
    @Override
    public long getTimestamp() {
        return SystemClock.elapsedRealtime();
    }
}
