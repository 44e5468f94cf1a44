/*
 * Accumulates elapsed real time from SystemClock.elapsedRealtime by adding the interval since
 * lastTick whenever getElapsedMillis is read.
 */
package unnamed;

import android.os.SystemClock;

public class Stopwatch {
    public long elapsedMillis;
    public long lastTick;
    public boolean paused;

    public long getElapsedMillis() {
        updateElapsed();
        return elapsedMillis;
    }

    public boolean isPaused() {
        return paused;
    }

    public void reset() {
        elapsedMillis = 0;
        // Call reset before the first read: otherwise lastTick is 0, and a first read 5000 ms
        // after boot adds all 5000 ms.
        lastTick = SystemClock.elapsedRealtime();
        paused = false;
    }

    public final void updateElapsed() {
        long now = SystemClock.elapsedRealtime();
        if (!paused) {
            // For example, lastTick 1000 and now 1250 add 250. While paused, the interval is
            // skipped but lastTick still advances, so paused time is never counted later.
            elapsedMillis += (now - lastTick);
        }
        lastTick = now;
    }
}
