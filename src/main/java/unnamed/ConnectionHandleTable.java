package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;

public class ConnectionHandleTable {

    /**
     * The concurrent map covers lookups and removals; handle creation is serialized separately in
     * nextHandle.
     */
    public ConcurrentHashMap<Long, HttpDownloader> mConnections = new ConcurrentHashMap<>();

    /**
     * Starts at 0, so the first handle is 1. Handles are never reused, but after Integer.MAX_VALUE
     * the int wraps and later handles are negative.
     */
    public volatile int handleCounter = 0;

    /**
     * Creates download handle for new HttpDownloader instance.
     *
     * @param connection {@link HttpDownloader}.
     * @return long handle.
     */
    public long addConnection(@NonNull HttpDownloader connection) {
        // The handle is reserved before the put, so concurrent adds never share a handle.
        long handle = nextHandle();

        mConnections.put(handle, connection);
        return handle;
    }

    /**
     * Creates next handle.
     *
     * @return long handle
     */
    public final synchronized long nextHandle() {
        // Synchronized because ++ on a volatile field is not atomic.
        return ++handleCounter;
    }

    /**
     * Removes HttpDownloader instance from handle table.
     *
     * @param connectionId handle to download.
     */
    public void removeConnection(long connectionId) {
        // An unknown handle is a no-op.
        mConnections.remove(connectionId);
    }

    /**
     * Gets the download registered for a handle.
     *
     * @param connectionId handle to download
     * @return HttpDownloader which is associated with handle
     * @throws IllegalArgumentException if there is no such download
     */
    @NonNull
    public HttpDownloader getConnection(long connectionId) {
        // Throws instead of returning null; use hasConnection to test first.
        HttpDownloader d = mConnections.get(connectionId);
        if (d == null) {
            throw new IllegalArgumentException("connection handle not found");
        }
        return d;
    }

    /**
     * Determines whether there is a download for a given handle.
     *
     * @param connectionId handle to download
     * @return true if there is a download for the given handle
     */
    public boolean hasConnection(long connectionId) {
        return mConnections.containsKey(connectionId);
    }

}
