package unnamed;

import com.google.android.datatransport.TransportScheduleCallback;

/**
 * Callback receiving event parameters and a result status, for a transport context.
 */
public interface ExtendedResultListener {
    void onResult(TransportContext context, EventParams eventParams, TransportScheduleCallback callback);
}
