/*
 * Handles two broadcast actions and ignores all others. A log action joins its string array into
 * one line and emits it on LegacyEventBus; an activation token action publishes a received flag
 * set to true. No state is kept between broadcasts.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.annotation.Nullable;

public class SmsToolLogReceiver implements ReceiverCallback, ReceiverLifecycle, SmsToolLogListener {

    private static final String LOG_EVENT_ACTION = "com.quanorix.action.SMS_TOOL_LOG_EVENT";
    private static final String LOG_DATA_KEY = "LOG_DATA";
    private static final String ACTIVATION_TOKEN_ACTION = "com.quanorix.action.SMS_TOOL_ACTIVATION_TOKEN";

    @Override
    public void onReceive(@Nullable BroadcastReceiver sender, Intent intent, String action) {
        if (LOG_EVENT_ACTION.equals(action)) {
            String[] logData = intent.getStringArrayExtra(LOG_DATA_KEY);
            // A missing extra emits nothing.
            if (logData != null) {
                StringBuilder builder = new StringBuilder();
                for (String value : logData) {
                    // Example: {"a", null} becomes "a NULL ", with a trailing space after each
                    // item.
                    builder.append(value != null ? value : "NULL").append(" ");
                }
                LegacyEventBus.emit(SmsToolLog.class, builder.toString());
            }
        } else if (ACTIVATION_TOKEN_ACTION.equals(action)) {
            // The SMS Tool handed over its activation token: the app is told that it arrived.
            EventBus3.executeWithParams(PreferenceKeys2.SMS_TOOL_ACTIVATION_TOKEN_RECEIVED, Boolean.TRUE);
        }
    }

    @Override
    public void onApplicationReload() {
        // Nothing is held between broadcasts.
    }
}
