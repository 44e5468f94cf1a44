package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.SystemClock;
import android.util.Base64;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.datatransport.runtime.time.Monotonic;
import com.google.android.datatransport.runtime.time.WallTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The transport event store on the SQLite database ServiceComponent2 opens (tables events,
 * event_metadata and transport_contexts). It is also the synchronizer: execute runs a task inside
 * one database transaction. Every value goes into the SQL as a bound argument.
 */
@Singleton
@WorkerThread
public class SqlDatabaseFactory implements EventStore, WorkerThreadExecutor {
    public static final String LOG_TAG = "SQLiteEventStore";

    /** A stored event is dropped after this many failed upload attempts. */
    public static final int MAX_RETRIES = 16;

    public static final int LOCK_RETRY_BACK_OFF_MILLIS = 50;

    /** The schema keeps no encoding column, so stored payloads are read back as "proto". */
    public static final Encoding PROTOBUF_ENCODING = Encoding.of("proto");

    public final ServiceComponent2 schemaManager;
    public final TimestampProvider2 wallClock;
    public final TimestampProvider2 monotonicClock;
    public final CacheConfig config;

    /**
     * A step run on an object the store hands in: the database inside a transaction, a cursor,
     * or the failure of a locked database.
     */
    public interface DatabaseOpener {
        Object apply(Object input);
    }

    /** A step that may meet a locked database and is then tried again. */
    public interface Computation {
        Object compute();
    }

    @Inject
    public SqlDatabaseFactory(
            @WallTime TimestampProvider2 wallClock,
            @Monotonic TimestampProvider2 monotonicClock,
            CacheConfig config,
            ServiceComponent2 schemaManager) {
        this.schemaManager = schemaManager;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.config = config;
    }

    public SQLiteDatabase getDb() {
        return (SQLiteDatabase) retryIfDbLocked(
                () -> schemaManager.getWritableDatabase(), ThrowingErrorHandler.getInstance());
    }

    /**
     * Stores the event for the context and returns it with its row id, or null when the database
     * has reached its size limit and the event is dropped.
     */
    @Override
    @Nullable
    public TimedLocationSample findEvent(TransportContext transportContext, EventParams eventParams) {
        TransportLogger.logDebugArgs(LOG_TAG, "Storing event with priority=%s, name=%s for destination %s",
                transportContext.getPriority(), eventParams.getName(), transportContext.getBackendName());
        long newRowId = (Long) inTransaction(DatabaseUpgradeTask.create(this, transportContext, eventParams));
        if (newRowId < 1) {
            return null;
        }
        return TimedLocationSample.of(newRowId, transportContext, eventParams);
    }

    public static Object storeEvent(SqlDatabaseFactory store, TransportContext transportContext,
                                    EventParams eventParams, SQLiteDatabase db) {
        if (store.isStorageAtLimit()) {
            return -1L;
        }
        long contextId = ensureTransportContext(db, transportContext);

        ContentValues values = new ContentValues();
        values.put("context_id", contextId);
        values.put("transport_name", eventParams.getName());
        values.put("timestamp_ms", eventParams.getTimestamp());
        values.put("uptime_ms", eventParams.getDuration());
        values.put("payload", eventParams.getSource().getBytes());
        values.put("code", eventParams.getCode());
        values.put("num_attempts", 0);
        long newEventId = db.insert("events", null, values);

        for (Map.Entry<String, String> entry : eventParams.getParams().entrySet()) {
            ContentValues metadata = new ContentValues();
            metadata.put("event_id", newEventId);
            metadata.put("name", entry.getKey());
            metadata.put("value", entry.getValue());
            db.insert("event_metadata", null, metadata);
        }
        return newEventId;
    }

    public static long ensureTransportContext(SQLiteDatabase db, TransportContext transportContext) {
        Long existingId = getTransportContextId(db, transportContext);
        if (existingId != null) {
            return existingId;
        }
        ContentValues record = new ContentValues();
        record.put("backend_name", transportContext.getBackendName());
        record.put("priority", PriorityMapping.toInt(transportContext.getPriority()));
        record.put("next_request_ms", 0);
        if (transportContext.getPayload() != null) {
            record.put("extras", Base64.encodeToString(transportContext.getPayload(), Base64.DEFAULT));
        }
        return db.insert("transport_contexts", null, record);
    }

    /**
     * A context is found by backend name, priority and extras; extras are stored as Base64 text
     * so they can be bound as an argument.
     */
    @Nullable
    public static Long getTransportContextId(SQLiteDatabase db, TransportContext transportContext) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        ArrayList<String> selectionArgs = new ArrayList<>();
        selectionArgs.add(transportContext.getBackendName());
        selectionArgs.add(String.valueOf(PriorityMapping.toInt(transportContext.getPriority())));
        if (transportContext.getPayload() != null) {
            selection.append(" and extras = ?");
            selectionArgs.add(Base64.encodeToString(transportContext.getPayload(), Base64.DEFAULT));
        } else {
            selection.append(" and extras is null");
        }
        Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, selection.toString(),
                selectionArgs.toArray(new String[0]), null, null, null);
        return (Long) tryWithCursor(cursor, input -> {
            Cursor c = (Cursor) input;
            if (!c.moveToNext()) {
                return null;
            }
            return c.getLong(0);
        });
    }

    /**
     * Called after a transient upload error: each event counts one more attempt, and events that
     * reached MAX_RETRIES attempts are deleted.
     */
    @Override
    public void deleteEvents(Iterable<TimedLocationSample> events) {
        if (!events.iterator().hasNext()) {
            return;
        }
        List<Object> ids = toIdList(events);
        String placeholders = toPlaceholders(ids.size());
        inTransaction(input -> {
            SQLiteDatabase db = (SQLiteDatabase) input;
            db.execSQL("UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in (" + placeholders + ")",
                    ids.toArray());
            db.execSQL("DELETE FROM events WHERE num_attempts >= ?", new Object[]{MAX_RETRIES});
            return null;
        });
    }

    /** Called after the events were uploaded: they leave the store. */
    @Override
    public void insertEvents(Iterable<TimedLocationSample> events) {
        if (!events.iterator().hasNext()) {
            return;
        }
        List<Object> ids = toIdList(events);
        getDb().execSQL("DELETE FROM events WHERE _id in (" + toPlaceholders(ids.size()) + ")", ids.toArray());
    }

    public static List<Object> toIdList(Iterable<TimedLocationSample> events) {
        List<Object> ids = new ArrayList<>();
        for (TimedLocationSample event : events) {
            ids.add(event.getTimestamp());
        }
        return ids;
    }

    /** "?,?,?" for three values. */
    public static String toPlaceholders(int count) {
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                placeholders.append(',');
            }
            placeholders.append('?');
        }
        return placeholders.toString();
    }

    /** The time before which no upload is made for the context; 0 when none was recorded. */
    @Override
    public long getEarliestTimestamp(TransportContext transportContext) {
        Cursor cursor = getDb().rawQuery(
                "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                new String[]{transportContext.getBackendName(),
                        String.valueOf(PriorityMapping.toInt(transportContext.getPriority()))});
        return (Long) tryWithCursor(cursor, input -> {
            Cursor c = (Cursor) input;
            if (c.moveToNext()) {
                return c.getLong(0);
            }
            return 0L;
        });
    }

    @Override
    public boolean hasEvents(TransportContext transportContext) {
        return (Boolean) inTransaction(input -> {
            SQLiteDatabase db = (SQLiteDatabase) input;
            Long contextId = getTransportContextId(db, transportContext);
            if (contextId == null) {
                return Boolean.FALSE;
            }
            Cursor cursor = db.rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                    new String[]{contextId.toString()});
            return tryWithCursor(cursor, c -> ((Cursor) c).moveToNext());
        });
    }

    @Override
    public void updateLastEventTime(TransportContext transportContext, long time) {
        inTransaction(DatabaseActionWrapper.create(time, transportContext));
    }

    /** Sets the context's next_request_ms, adding the context when it has no row yet. */
    public static Object saveRecord(long time, TransportContext transportContext, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("next_request_ms", time);
        String priority = String.valueOf(PriorityMapping.toInt(transportContext.getPriority()));
        int rowsUpdated = db.update("transport_contexts", values, "backend_name = ? and priority = ?",
                new String[]{transportContext.getBackendName(), priority});
        if (rowsUpdated < 1) {
            values.put("backend_name", transportContext.getBackendName());
            values.put("priority", PriorityMapping.toInt(transportContext.getPriority()));
            db.insert("transport_contexts", null, values);
        }
        return null;
    }

    /** At most the configured batch size of the context's events, with their metadata. */
    @Override
    @SuppressWarnings("unchecked")
    public Iterable<TimedLocationSample> getEvents(TransportContext transportContext) {
        return (Iterable<TimedLocationSample>) inTransaction(TransactionCallback.create(this, transportContext));
    }

    public static Object runTransaction(SqlDatabaseFactory store, TransportContext transportContext,
                                        SQLiteDatabase db) {
        List<TimedLocationSample> events = new ArrayList<>();
        Long contextId = getTransportContextId(db, transportContext);
        if (contextId == null) {
            return events;
        }
        Map<Long, EventParams.ParamsBuilder> builders = new HashMap<>();
        List<Long> ids = new ArrayList<>();
        Cursor cursor = db.query("events",
                new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload", "code"},
                "context_id = ?", new String[]{contextId.toString()}, null, null, null,
                String.valueOf(store.config.getMaxSizeEntries()));
        tryWithCursor(cursor, input -> {
            Cursor c = (Cursor) input;
            while (c.moveToNext()) {
                EventParams.ParamsBuilder builder = EventParams.newBuilder();
                builder.setName(c.getString(1));
                builder.setTimestamp(c.getLong(2));
                builder.setDuration(c.getLong(3));
                builder.setSource(new EncodedEventPayload(PROTOBUF_ENCODING, c.getBlob(4)));
                if (!c.isNull(5)) {
                    builder.setCode(c.getInt(5));
                }
                builders.put(c.getLong(0), builder);
                ids.add(c.getLong(0));
            }
            return null;
        });
        if (!ids.isEmpty()) {
            String[] idArgs = new String[ids.size()];
            for (int i = 0; i < idArgs.length; i++) {
                idArgs[i] = ids.get(i).toString();
            }
            Cursor metadata = db.query("event_metadata", new String[]{"event_id", "name", "value"},
                    "event_id IN (" + toPlaceholders(idArgs.length) + ")", idArgs, null, null, null);
            tryWithCursor(metadata, input -> {
                Cursor c = (Cursor) input;
                while (c.moveToNext()) {
                    builders.get(c.getLong(0)).putString(c.getString(1), c.getString(2));
                }
                return null;
            });
        }
        for (Long id : ids) {
            events.add(TimedLocationSample.of(id, transportContext, builders.get(id).build()));
        }
        return events;
    }

    /** The contexts that still have stored events. */
    @Override
    @SuppressWarnings("unchecked")
    public Iterable<TransportContext> getAllTransports() {
        return (Iterable<TransportContext>) inTransaction(SqliteDatabaseOpener.getInstance());
    }

    public static Object wrap(SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras "
                + "FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        return tryWithCursor(cursor, CursorRowMapper.getInstance());
    }

    public static Object readRow(Cursor cursor) {
        List<TransportContext> contexts = new ArrayList<>();
        while (cursor.moveToNext()) {
            TransportContext.TransportContextBuilder builder = TransportContext.createBuilder();
            builder.setBackendName(cursor.getString(1));
            builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
            String extras = cursor.isNull(3) ? null : cursor.getString(3);
            builder.setPayload(extras == null ? null : Base64.decode(extras, Base64.DEFAULT));
            contexts.add(builder.build());
        }
        return contexts;
    }

    /** Deletes the events older than the configured age; returns how many went. */
    @Override
    public int size() {
        long oldest = wallClock.getTimestamp() - config.getMaxAgeMillis();
        return (Integer) inTransaction(input -> ((SQLiteDatabase) input).delete(
                "events", "timestamp_ms < ?", new String[]{String.valueOf(oldest)}));
    }

    @Override
    public void close() {
        schemaManager.close();
    }

    /** Runs the task inside one transaction; an exception rolls the transaction back. */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T execute(WorkerThreadExecutor.Task<T> task) {
        return (T) inTransaction(db -> task.call());
    }

    public Object inTransaction(DatabaseOpener function) {
        SQLiteDatabase db = getDb();
        ensureBeginTransaction(db);
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    public void ensureBeginTransaction(SQLiteDatabase db) {
        retryIfDbLocked(SqliteDatabaseSupplier.create(db), RethrowFunction.getInstance());
    }

    public static Object wrapDatabase(SQLiteDatabase db) {
        db.beginTransaction();
        return null;
    }

    public static void rethrow(Throwable cause) {
        throw new WrappedRuntimeException("Timed out while trying to acquire the lock.", cause);
    }

    public static void onOpenFailed(Throwable cause) {
        throw new WrappedRuntimeException("Timed out while trying to open db.", cause);
    }

    /**
     * Tries again every LOCK_RETRY_BACK_OFF_MILLIS while the database is locked. The budget is
     * the config's third value (10 000 by default), read as milliseconds on the monotonic clock;
     * past it the failure handler decides.
     */
    public Object retryIfDbLocked(Computation retriable, DatabaseOpener failureHandler) {
        long startTime = monotonicClock.getTimestamp();
        while (true) {
            try {
                return retriable.compute();
            } catch (SQLiteDatabaseLockedException ex) {
                if (monotonicClock.getTimestamp() >= startTime + config.getMaxEntryCount()) {
                    return failureHandler.apply(ex);
                }
                SystemClock.sleep(LOCK_RETRY_BACK_OFF_MILLIS);
            }
        }
    }

    /** Whether the database file has reached the configured maximum size. */
    public boolean isStorageAtLimit() {
        SQLiteDatabase db = getDb();
        long pageCount = db.compileStatement("PRAGMA page_count").simpleQueryForLong();
        long pageSize = db.compileStatement("PRAGMA page_size").simpleQueryForLong();
        return pageCount * pageSize >= config.getMaxSizeBytes();
    }

    public static Object tryWithCursor(Cursor cursor, DatabaseOpener function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
