/*
 * Callback for text messages and connection state changes.
 */
package unnamed;

public interface StatusListener {
    void onMessage(String message);

    void onStatusChanged(boolean isConnected);
}
