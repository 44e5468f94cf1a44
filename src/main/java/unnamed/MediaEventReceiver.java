/*
 * Handles media eject, mount and bad-removal broadcasts: each is logged with the intent's data and
 * path, then reported on EventBus3 under its own preference key with the mount path; any other
 * action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

public class MediaEventReceiver implements ReceiverCallback {

    @Override
    public void onReceive(@Nullable BroadcastReceiver broadcastReceiver,
                          Intent intent,
                          String action) {
        if (Intent.ACTION_MEDIA_EJECT.equals(action)) {
            logMediaEvent(intent, "MEDIA_EJECT");
            // The path may be null when the intent carries no data URI.
            EventBus3.executeWithParams(PreferenceKeys2.STRING_SETTING_12, getMediaPath(intent));
        } else if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
            logMediaEvent(intent, "MEDIA_MOUNT");
            EventBus3.executeWithParams(PreferenceKeys2.STRING_SETTING_13, getMediaPath(intent));
        } else if (Intent.ACTION_MEDIA_BAD_REMOVAL.equals(action)) {
            logMediaEvent(intent, "MEDIA_BAD_REMOVAL");
            EventBus3.executeWithParams(PreferenceKeys2.STRING_SETTING_14, getMediaPath(intent));
        }
    }

    public final String getMediaPath(Intent intent) {
        Uri data = intent.getData();
        String path = null;
        if (data != null) {
            // Only the URI's path part is kept; scheme and host are dropped.
            path = data.getPath();
        }
        return path;
    }

    public final void logMediaEvent(Intent intent, String event) {
        LegacyEventBus.emit(MediaMountsSource.class,
                event,
                " - Data: ",
                (intent == null) ? "NULL" : String.valueOf(intent.getData()),
                " | Path: ",
                String.valueOf(getMediaPath(intent)));
    }

}
