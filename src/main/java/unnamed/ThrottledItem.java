/*
 * Pairs an observed setting with a start time and answers timing checks against the setting's
 * policy.
 */
package unnamed;

public class ThrottledItem {
    public final ObservedSetting config;
    public final long timestampMillis;

    public ThrottledItem(ObservedSetting config, long timestampMillis) {
        this.config = config;
        this.timestampMillis = timestampMillis;
    }

    public ObservedSetting getConfig() {
        return config;
    }

    public long getTimestamp() {
        return config.getPolicy().getInterval();
    }

    public int getRetryLimit() {
        return config.getPolicy().getAccuracy();
    }

    public boolean isTimeoutReached(long currentTime) {
        // For example, with start 1000 and interval 500, this is true from time 1500 on.
        return currentTime >= timestampMillis + config.getPolicy().getInterval();
    }

    public boolean isMinIntervalElapsed(long currentTime) {
        // The absolute difference also counts a clock behind the start: with start 1000 and
        // fastest interval 200, both 1200 and 800 give true.
        return Math.abs(currentTime - timestampMillis) >= config.getPolicy().getFastestInterval();
    }

}
