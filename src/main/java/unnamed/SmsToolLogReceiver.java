package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.annotation.Nullable;

public class SmsToolLogReceiver implements ReceiverCallback, ReceiverLifecycle, SmsToolLogListener {

    private static final String LOG_EVENT_ACTION = "com.quanorix.action.SMS_TOOL_LOG_EVENT";
    private static final String LOG_DATA_KEY = "LOG_DATA";

    @Override
    public void onReceive(@Nullable BroadcastReceiver sender, Intent intent, String action) {
        if (LOG_EVENT_ACTION.equals(action)) {
            // If the extra is missing, nothing is emitted. Each entry gets a trailing space and
            // null becomes NULL, so {"a", null} emits "a NULL ".
            String[] logData = intent.getStringArrayExtra(LOG_DATA_KEY);
            if (logData != null) {
                StringBuilder builder = new StringBuilder();
                for (String value : logData) {
                    builder.append(value != null ? value : "NULL").append(" ");
                }
                LegacyEventBus.emit(SmsToolLog.class, builder.toString());
            }
        }
    }

    @Override
    public void onApplicationReload() {
        // Nothing is held between broadcasts.
    }
}
