/*
 * subscribeWith and scheduleTick each put a task on TaskScheduler2. checkAndSend records the
 * current event and sends health events once getCount reaches threshold. flushIfDue sends the
 * end-of-period event when the threshold is met and more than period has passed. Subclasses decide
 * how both event lists are delivered. setStore must be called before any counting method, since
 * all of them read store.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Counts named events in an CountRecordDaoApi and reports once the count reaches threshold within
 * period milliseconds.
 */
public abstract class PeriodicEventCounter extends NamedItem2 {
    public int threshold;

    public long period;

    public CountRecordDaoApi store;

    public EventParam[] params;

    /**
     * One OperationTask is shared by subscribeWith and scheduleTick, so both schedule through the
     * same task object.
     */
    public OperationTask subscription = new OperationTask(getClass());

    public PeriodicEventCounter(AppHealthQuery query, int aThreshold, long aPeriod) {
        super(query);
        threshold = aThreshold;
        period = aPeriod;
    }

    public void setStore(CountRecordDaoApi aStore) {
        store = aStore;
    }

    public abstract void sendEvents(List<EventParam> params);

    public abstract void sendHealthEvents(List<EventParam> params);

    public void flush() {
        // Parameters are built before resetCount, so TotalCount reports the count being cleared.
        sendEvents(buildEventParams());
        resetCount();
    }

    public void subscribe() {
        // Null params means the health event carries only the four standard parameters.
        subscribeWith(null);
    }

    public void subscribeWith(EventParam... aParams) {
        params = aParams;
        OperationTask.Builder builder = new OperationTask.Builder<>();
        builder.setAction(this::checkAndSend);
        TaskScheduler2 scheduler = getEnvironment().getManager(TaskScheduler2.class);
        scheduler.schedule(subscription, builder);
    }

    public void checkAndSend() {
        TimeProvider provider = getEnvironment().getManager(TimeProvider.class);
        long actual = provider.getCurrentTime();
        // Once at threshold: if more than period has passed since the stored timestamp, the period
        // is flushed and the check runs again; otherwise the event is only recorded.
        if (isThresholdReached()) {
            if (actual - getLastTimestamp() > period) {
                flush();
                checkAndSend();
            } else {
                recordEvent(actual);
            }
        } else {
            // Below threshold, the stored timestamp is set one period before now, e.g. 40000 for
            // now 100000 and period 60000, before the event is recorded.
            saveTimestamp(actual - period);
            recordEvent(actual);

            if (getCount() >= threshold) {
                sendHealthEvents(buildHealthParams(params));
                // Cleared after use, so only the first health event after subscribeWith carries
                // the extra parameters.
                params = null;
            }
        }
    }

    public final int getCount() {
        return store.getCount(getName());
    }

    public final boolean isThresholdReached() {
        return getCount() >= threshold;
    }

    public final void saveTimestamp(long aValue) {
        store.saveTimestamp(getName(), aValue);
    }

    public long getPeriod() {
        return period;
    }

    public int getThreshold() {
        return threshold;
    }

    public final void recordEvent(long timestamp) {
        CountRecordEntity item = new CountRecordEntity(getName(), timestamp);
        store.add(item);
    }

    public final void resetCount() {
        store.reset(getName());
    }

    public void start() {
        scheduleTick();
    }

    public void scheduleTick() {
        // The start time is taken when scheduling, not when the task runs, and is what flushIfDue
        // compares against.
        long startTimestamp = getEnvironment().getManager(TimeProvider.class).getCurrentTime();

        OperationTask.Builder builder = new OperationTask.Builder<>();
        builder.setAction(() -> flushIfDue(startTimestamp));

        TaskScheduler2 scheduler = getEnvironment().getManager(TaskScheduler2.class);
        scheduler.schedule(subscription, builder);
    }

    private void flushIfDue(long startTimestamp) {
        int count = getCount();
        if (count >= threshold) {

            if (count > 0 && (startTimestamp - getLastTimestamp()) > period) {

                flush();
            }
        }
    }

    public final Long getLastTimestamp() {
        return store.get(getName()).getRecord();
    }

    public final List<EventParam> buildEventParams() {
        List<EventParam> params = new ArrayList<>();
        params.add(new EventParam("EventType", "CountEvent_EndOfPeriod"));
        params.add(new EventParam("EventId", getName()));
        params.add(new EventParam("TotalRecordsLimit", String.valueOf(threshold)));
        params.add(new EventParam("TimePeriod", formatPeriod(period)));
        params.add(new EventParam("TotalCount", String.valueOf(getCount())));
        return params;
    }

    public final List<EventParam> buildHealthParams(EventParam... anExtra) {
        List<EventParam> params = new ArrayList<>();
        params.add(new EventParam("EventType", "AppHealthCountEvent"));
        params.add(new EventParam("EventId", getName()));
        params.add(new EventParam("TotalRecordsLimit", String.valueOf(threshold)));
        params.add(new EventParam("TimePeriod", formatPeriod(period)));
        if (anExtra != null && anExtra.length > 0)
            params.addAll(Arrays.asList(anExtra));
        return params;
    }

    /**
     * Whole days, hours and minutes, with seconds dropped: 90061000 ms gives "1d 1h 1m"; zero or
     * negative gives an empty string.
     */
    public String formatPeriod(long aMillis) {
        String result = "";
        if (aMillis > 0) {
            long millis = aMillis;
            long days = TimeUnit.MILLISECONDS.toDays(millis);
            millis -= TimeUnit.DAYS.toMillis(days);
            long hours = TimeUnit.MILLISECONDS.toHours(millis);
            millis -= TimeUnit.HOURS.toMillis(hours);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
            result = days + "d " + hours + "h " + minutes + "m";
        }
        return result;
    }

    public CountRecordDaoApi getStore() {
        return store;
    }
}
