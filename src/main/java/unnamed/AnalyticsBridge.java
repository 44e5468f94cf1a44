/*
 * Contract for an analytics backend. It covers logging events, setting and reading user
 * properties, and setting, listing and clearing conditional user properties. Methods marked
 * @WorkerThread read stored data and are meant to run off the main thread. The @Size annotations
 * bound string lengths, for example logEvent's first argument must be 1 to 24 characters long.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;
import java.util.Map;

public interface AnalyticsBridge {

    @KeepForSdk
    public static class ConditionalUserProperty {

        @KeepForSdk
        public String value;
    }

    @KeepForSdk
    void clearConditionalUserProperty(@NonNull ConditionalUserProperty conditionalUserProperty);

    @WorkerThread
    @KeepForSdk
    List<ConditionalUserProperty> getConditionalUserProperties(@NonNull String str, @Nullable @Size(max = 23, min = 1) String str2);

    @WorkerThread
    @KeepForSdk
    int getMaxUserProperties(@NonNull @Size(min = 1) String str);

    @WorkerThread
    @KeepForSdk
    Map<String, Object> getUserProperties(boolean z);

    @KeepForSdk
    void logEvent(@NonNull @Size(max = 24, min = 1) String str, @Nullable String str2, @Nullable Bundle bundle);

    @KeepForSdk
    void setConditionalUserProperty(@NonNull String str, @NonNull String str2, Bundle bundle);

    @KeepForSdk
    void setUserProperty(@NonNull String str, @NonNull String str2, Object obj);
}
