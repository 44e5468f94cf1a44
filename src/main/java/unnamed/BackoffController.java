package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Counts failed attempts and blocks further attempts for an increasing back-off period once the
 * number of failed attempts reaches the threshold.
 */
public class BackoffController extends MainEventHandler {

    /**
     * Block length for each block level; any level past the last uses 10 minutes.
     */
    public static final int[] BACKOFF_DELAYS_MS = new int[]{
            30_000,   // level 0: 30 seconds
            60_000,   // level 1: 1 minute
            2 * 60_000,   // level 2: 2 minutes
            4 * 60_000,   // level 3: 4 minutes
            5 * 60_000,    // level 4: 5 minutes
            10 * 60_000    // level 5: 10 minutes
    };

    public int failureCount = 0;

    public long blockStartTime = 0;

    public int blockLevel = 0;

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1531}")

    public void onAttemptFailed() {

        long now = ComponentLocator.getComponent(AndroidVersion.class).getElapsedTime();

        // Failures during an active block are not counted.
        if (isBlocked(now)) {

            // already blocked, failed attempts are ignored
            return;

        }

        // a previous block period has expired: raise the block level

        if (!isNotBlocked()) {

            escalateBlock();

        }

        failureCount++;


        // start the block period once the number of failed attempts reached the threshold

        if (isThresholdReached()) {

            blockStartTime = now;

        }

    }

    public final void resetAttempts() {

        failureCount = 0;
        blockStartTime = 0;

    }

    public final boolean isThresholdReached() {

        return failureCount >= 3;

    }

    public final boolean isBlocked(long now) {

        if (blockStartTime == 0) {

            return false;

        }

        // check if the back-off expired
        return elapsedSinceBlock(now) < currentBackoffMs(); // restriction still active

    }

    public final void escalateBlock() {

        blockLevel++; // next level

        resetAttempts();

    }

    public final long elapsedSinceBlock(long now) {

        return now - blockStartTime; // how much time has passed
        // since back-off was started

    }

    @Handler(declaredIn = ScannerSettings.class, key = "${1468}")

    public int getRemainingBlockMs() {

        long now = ComponentLocator.getComponent(AndroidVersion.class).getElapsedTime();
        // At level 1 with 20 s elapsed, this returns 40,000 ms.
        return isBlocked(now) ? (int) (currentBackoffMs() - elapsedSinceBlock(now)) : 0;

    }

    public final int currentBackoffMs() {

        final int returnLevel = BACKOFF_DELAYS_MS[BACKOFF_DELAYS_MS.length - 1];

        return blockLevel < BACKOFF_DELAYS_MS.length ? BACKOFF_DELAYS_MS[blockLevel] : returnLevel;

    }

    public final boolean isNotBlocked() {

        return blockStartTime == 0;

    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1526}")

    public void resetBackoff() {

        blockLevel = 0;

        resetAttempts();

    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1528}")

    public void clearBackoff() {

        blockLevel = 0;

        resetAttempts();

    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1530}")

    public void cancelBackoff() {

        blockLevel = 0;

        resetAttempts();

    }


    @Handler(declaredIn = PreferenceKeys2.class, key = "${1529}")

    public void forceBlockAndRetry() {

        // If an expired block exists, onAttemptFailed escalates and resets the count first, so no
        // new block starts.
        failureCount = 3;

        onAttemptFailed();

        return;

    }

}
