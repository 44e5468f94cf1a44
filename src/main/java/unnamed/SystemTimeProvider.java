/*
 * Singleton timestamp provider that returns the current wall-clock time in milliseconds since the
 * Unix epoch through one shared instance.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public class SystemTimeProvider implements TimestampProvider {
    public static final SystemTimeProvider INSTANCE = new SystemTimeProvider();

    @KeepForSdk
    public static TimestampProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public long getTimestamp() {
        return System.currentTimeMillis();
    }
}
