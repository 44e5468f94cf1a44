package unnamed;

import com.google.android.datatransport.TransportScheduleCallback;

/**
 * Callback receiving an encrypted message together with its result status.
 */
public interface ResultListener4 {
    void onResult(OutgoingRequest encryptedMessage, TransportScheduleCallback callback);
}
