/*
 * Dagger module that provides two TimestampProvider2 bindings, told apart by the Monotonic and
 * WallTime qualifiers: an elapsed-realtime clock and a wall clock.
 */
package unnamed;

import com.google.android.datatransport.runtime.time.Monotonic;
import com.google.android.datatransport.runtime.time.WallTime;

import dagger.Provides;

@dagger.Module
public abstract class TimeModule
{
    @Provides
    @Monotonic
    public static TimestampProvider2 provideMonotonicClock() {
        return new ElapsedRealtimeClock();
    }
    
    @Provides
    @WallTime
    public static TimestampProvider2 provideWallTimeClock() {
        return new WallTimeClock();
    }
}
