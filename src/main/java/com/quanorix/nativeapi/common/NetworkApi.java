package com.quanorix.nativeapi.common;

/**
 * The network side of the native engine: statistics of the HTTP requests the engine makes while it
 * runs a command (an update), and the listener through which an HTTP client reports failures as text.
 * NativeNetworkClient resets the statistics before a command and reads them afterwards to tell a slow
 * network from a slow engine.
 */
public final class NetworkApi {

    /** Receives the failures of an HTTP client (HttpDownloader) as text. */
    public interface Listener {
        void onError(String message);
    }

    public static long networkTime;
    public static int requestCount;
    public static String statusMessage = "";

    /** Keeps the last failure as the status message. */
    public static final Listener STATUS_LISTENER = message -> {
        synchronized (NetworkApi.class) {
            statusMessage = message != null ? message : "";
        }
    };

    private NetworkApi() {
    }

    public static synchronized void resetStatistics() {
        networkTime = 0L;
        requestCount = 0;
        statusMessage = "";
    }

    /** Called (from the engine) once per HTTP request with the time it spent on the network. */
    public static synchronized void onRequestFinished(long millis) {
        networkTime += millis;
        requestCount++;
    }

    public static synchronized long getNetworkTime() {
        return networkTime;
    }

    public static synchronized int getRequestCount() {
        return requestCount;
    }

    public static synchronized String getStatusMessage() {
        return statusMessage;
    }
}
