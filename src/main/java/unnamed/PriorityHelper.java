package unnamed;

import com.google.android.datatransport.TransportScheduleCallback;

/**
 * The schedule callback a send without its own callback gets: it hands the outcome to
 * EventRequestSender.logError.
 */
public final class PriorityHelper implements TransportScheduleCallback {
    public static final PriorityHelper INSTANCE = new PriorityHelper();

    public static TransportScheduleCallback getDefault() {
        return INSTANCE;
    }

    @Override
    public void onSchedule(Exception error) {
        EventRequestSender.logError(error);
    }
}
