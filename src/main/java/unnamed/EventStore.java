/*
 * Interface for storing and querying TimedLocationSample events per TransportContext. It covers
 * insertion, deletion, lookup, counting and a per-transport last-event time. It is Closeable and
 * annotated @WorkerThread, and findEvent may return null.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.Closeable;

@WorkerThread
public interface EventStore extends Closeable {
    Iterable<TransportContext> getAllTransports();

    long getEarliestTimestamp(TransportContext transportContext);

    boolean hasEvents(TransportContext transportContext);

    void deleteEvents(Iterable<TimedLocationSample> events);

    int size();

    void insertEvents(Iterable<TimedLocationSample> events);

    Iterable<TimedLocationSample> getEvents(TransportContext transportContext);

    void updateLastEventTime(TransportContext transportContext, long time);

    @Nullable
    TimedLocationSample findEvent(TransportContext transportContext, EventParams eventParams);
}
