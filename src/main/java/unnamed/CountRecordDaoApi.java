package unnamed;

import java.util.List;

/**
 * The count records of the app-health events (CountRecordDao runs the queries). An event's own
 * records have no parameter; a parametrized event keeps records per parameter. Counting works on
 * a sliding window: moving the window start drops the records older than it, and the oldest
 * record left tells when the window began.
 */
public interface CountRecordDaoApi {
    void deleteOlderThan(String eventId, long record);

    void deleteOlderThanWithParam(String eventId, String parameter, long record);

    void deleteByEvent(String eventId);

    void deleteByEventAndParam(String eventId, String parameter);

    void insert(CountRecordEntity item);

    void deleteAll();

    int countNullParam(String eventId);

    int countByParam(String eventId, String parameter);

    List<String> getParameters(String eventId);

    CountRecordEntity findOldestNullParamRecord(String eventId);

    CountRecordEntity findOldestRecord(String eventId, String parameter);

    default int getCount(String eventId) {
        return countNullParam(eventId);
    }

    default int getCount(String eventId, String parameter) {
        return countByParam(eventId, parameter);
    }

    default void add(CountRecordEntity item) {
        insert(item);
    }

    default void addRecord(CountRecordEntity item) {
        insert(item);
    }

    /** Moves the event's window start: its records older than windowStart are dropped. */
    default void saveTimestamp(String eventId, long windowStart) {
        deleteOlderThan(eventId, windowStart);
    }

    default void putWindowStart(String eventId, String parameter, long windowStart) {
        deleteOlderThanWithParam(eventId, parameter, windowStart);
    }

    default void reset(String eventId) {
        deleteByEvent(eventId);
    }

    default void clearRecords(String eventId, String parameter) {
        deleteByEventAndParam(eventId, parameter);
    }

    /** The oldest record of the event's window. */
    default CountRecordEntity get(String eventId) {
        return findOldestNullParamRecord(eventId);
    }

    default CountRecordEntity getLastRecord(String eventId, String parameter) {
        return findOldestRecord(eventId, parameter);
    }
}
