package unnamed;

import android.app.PendingIntent;
import android.content.Intent;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * State of one split install session, read through its getters; {@link SplitSessionState} holds
 * the values.
 */
public abstract class SplitSessionStateBase {

    public abstract int getSessionId();

    public abstract int getStatus();

    public abstract int getErrorCode();

    public abstract long getBytesDownloaded();

    public abstract long getTotalBytesToDownload();

    @Nullable
    public abstract List<String> getModuleNames();

    @Nullable
    public abstract List<String> getLanguages();

    @Deprecated
    @Nullable
    public abstract PendingIntent getResolutionIntent();

    @Nullable
    public abstract List<Intent> getSplitFileIntents();
}
