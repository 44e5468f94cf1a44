/*
 * Counts occurrences of string parameters for one named event in a shared store. It sends a health
 * event when a parameter reaches its limit within the period. A parameter that reached its limit
 * and whose period has passed is flushed: a summary event with its total is sent and its records
 * are cleared. Recording and expiry checks are queued as tasks. Limits come from paramLimits per
 * parameter, falling back to defaultLimit.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores number of events. One handler is able to restrict number of events on
 * per period basis and appends custom parameter of the event.
 */
public abstract class CountEventHandler extends PeriodicEventCounter {

    public static int UNLIMITED = -1;

    public Map<String, Integer> paramLimits = new HashMap<>();
    public int defaultLimit;

    public OperationTask keyTag = new OperationTask(getClass());

    public CountEventHandler(AppHealthQuery healthService, int defaultLimit, int eventTypeLimit, long defaultPeriod) {
        super(healthService, eventTypeLimit, defaultPeriod);
        this.defaultLimit = defaultLimit;
    }

    public void recordEvent(String param, EventParam... additionalParams) {
        // The base check runs before the null test, so a null parameter, as sent by subscribe,
        // still triggers it.
        if (getThreshold() != UNLIMITED) {
            super.checkAndSend();
        }

        final TimeProvider timeProvider = getEnvironment().getManager(TimeProvider.class);
        final long now = timeProvider.getCurrentTime();
        if (param == null) {
            return;
        }
        if (isLimitReached(param)) {
            final long lastTime = getLastTime(param);
            // Within the period (a gap of at most getPeriod), the record is kept without another
            // health event. Past it, the parameter is flushed and the call repeats, which with a
            // positive limit now finds the count cleared.
            if (now - lastTime <= getPeriod()) {
                // if period not over yet, just store record as is
                storeRecord(param, now);
            } else {
                // period is over, reset limits
                flush(param);

                // then record the event again
                recordEvent(param, additionalParams);
            }
        } else {
            // limit not reached
            putWindowStart(param, now - getPeriod());
            // record event param
            storeRecord(param, now);
            // With a limit of 3, the third record within the window sends the health event once; a
            // fourth falls into the reached branch and is stored silently.
            if (getCount(param) >= getLimit(param)) {
                // limit reached
                sendHealthEvents(buildParams(param, additionalParams));
            }
        }
    }

    @Override
    public void subscribe() {
        // A null parameter means subscribing only runs the base threshold check inside
        // recordEvent.
        subscribeWith((EventParam[]) null);
    }

    @Override
    public void subscribeWith(final EventParam... additionalParams) {
        scheduleRecord(null, additionalParams);
    }

    public boolean hasLimit() {
        return getThreshold() != UNLIMITED;
    }

    /**
     * Recording is deferred to TaskScheduler2 under keyTag instead of running in the caller.
     */
    public void scheduleRecord(final String param, final EventParam... additionalParams) {
        OperationTask.Builder task = new OperationTask.Builder<>();
        task.setAction(() -> recordDeferred(param, additionalParams));
        getEnvironment().getManager(TaskScheduler2.class).enqueue(keyTag, task);
    }

    private void recordDeferred(String param, EventParam[] additionalParams) {
        recordEvent(param, additionalParams);
    }

    /**
     * Schedules flushing of the parameters whose limit is reached and whose
     * period has expired.
     */
    @Override
    public void scheduleTick() {
        if (hasLimit()) {
            super.scheduleTick();
        }

        // The time is taken when the tick is scheduled, not when the queued flush runs.
        final long now = getEnvironment().getManager(TimeProvider.class).getCurrentTime();

        OperationTask.Builder task = new OperationTask.Builder<>();
        task.setAction(() -> flushExpired(now));
        getEnvironment().getManager(TaskScheduler2.class).enqueue(keyTag, task);
    }

    /**
     * Flushes the parameter of specified name.
     *
     * @param param Parameter which should be flushed.
     */
    public void flush(String param) {
        // Parameters are built before clearing, so ParameterTotalCount reports the count being
        // discarded.
        sendEvents(buildFlushParams(param));
        clearCount(param);
    }

    public final List<EventParam> buildParams(String param, EventParam... additionalParams) {
        List<EventParam> params = new ArrayList<>();
        params.add(new EventParam("EventType", "ParametrizedCountEventHandler"));
        params.add(new EventParam("EventId", getName()));
        params.add(new EventParam("TotalRecordsLimit", String.valueOf(getThreshold())));
        params.add(new EventParam("TimePeriod", formatPeriod(getPeriod())));
        params.add(new EventParam("Parameter", param));
        params.add(new EventParam("ParameterRecordsLimit", String.valueOf(getLimit(param))));
        // A null or empty varargs array adds nothing after the fixed fields.
        if (additionalParams != null && additionalParams.length > 0) {
            params.addAll(Arrays.asList(additionalParams));
        }
        return params;
    }

    public final List<EventParam> buildFlushParams(String param) {
        List<EventParam> params = new ArrayList<>();
        params.add(new EventParam("EventType", "ParametrizedCountEventHandler"));
        params.add(new EventParam("EventId", getName()));
        params.add(new EventParam("TotalRecordsLimit", String.valueOf(getThreshold())));
        params.add(new EventParam("TimePeriod", formatPeriod(getPeriod())));
        params.add(new EventParam("Parameter", param));
        params.add(new EventParam("ParameterRecordsLimit", String.valueOf(getLimit(param))));
        params.add(new EventParam("ParameterTotalCount", String.valueOf(getCount(param))));
        return params;
    }

    public final void storeRecord(String param, long time) {
        getStore().addRecord(new CountRecordEntity(getName(), param, time));
    }

    public final void putWindowStart(String param, long time) {
        getStore().putWindowStart(getName(), param, time);
    }

    public final int getCount(String param) {
        return getStore().getCount(getName(), param);
    }

    public final void clearCount(String param) {
        getStore().clearRecords(getName(), param);
    }

    public final long getLastTime(String param) {
        // Expects at least one stored record for the parameter.
        return getStore().getLastRecord(getName(), param).getRecord();
    }

    public final boolean isLimitReached(String param) {
        return getStore().getCount(getName(), param) >= getLimit(param);
    }

    private void flushExpired(long now) {
        for (String param : getStore().getParameters(getName())) {
            // Example: period 3,600,000 ms, last record at 1,000 and now 3,602,000 give a gap of
            // 3,601,000, which exceeds the period, so the parameter is flushed. A gap equal to the
            // period is not flushed, matching the <= test in recordEvent.
            if (getCount(param) >= getLimit(param) && now - getLastTime(param) > getPeriod()) {
                flush(param);
            }
        }
    }

    public final int getLimit(String param) {
        Integer limit = paramLimits.get(param);
        // An explicit entry in paramLimits overrides defaultLimit for that parameter only.
        return limit != null ? limit : defaultLimit;
    }
}
