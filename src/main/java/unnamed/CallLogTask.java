package unnamed;

/**
 * Removes a blocked call from the system call log: the newest entry of the number at or after the
 * time the call was blocked. The result is whether an entry was deleted.
 */
public class CallLogTask extends BackgroundTask {
    public final String phoneNumber;
    public final long timestamp;

    public CallLogTask(String phoneNumber, long timestamp) {
        this.phoneNumber = phoneNumber;
        this.timestamp = timestamp;
    }

    @Override
    public void doInBackground() {
        updateResult(ComponentLocator.getComponent(CallBlocker.class).deleteCallLogEntry(phoneNumber, timestamp));
    }
}
