/*
 * Lazily creates and caches one FirebaseABTesting instance per origin service name, built from the
 * stored context and analytics-connector provider. getAbTesting is synchronized on the provider,
 * so callers asking for the same name concurrently still get one shared instance. createAbTesting
 * is the single construction point and is marked visible for testing.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.GuardedBy;
import androidx.annotation.VisibleForTesting;

import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;

import java.util.HashMap;
import java.util.Map;

public class AbTestingProvider {

    public final Context context;
    public final Provider<AnalyticsConnector> config;

    /**
     * Keyed by origin service name and guarded by this provider's monitor, so read or write it
     * only while holding that lock, as getAbTesting does.
     */
    @GuardedBy("this")
    public final Map<String, FirebaseABTesting> instances = new HashMap<>();

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public AbTestingProvider(Context context, Provider<AnalyticsConnector> config) {
        this.context = context;
        this.config = config;
    }

    @VisibleForTesting
    public FirebaseABTesting createAbTesting(String originService) {
        return new FirebaseABTesting(context, config, originService);
    }

    /**
     * @param originService service name the instance is created for
     * @return cached FirebaseABTesting instance, created on first request
     */
    public synchronized FirebaseABTesting getAbTesting(String originService) {
        // The check and the put are atomic only because the method is synchronized; later calls
        // with the same name return the cached instance. A null name is a legal HashMap key and is
        // cached like any other.
        if (!instances.containsKey(originService)) {
            instances.put(originService, createAbTesting(originService));
        }
        return instances.get(originService);
    }
}
