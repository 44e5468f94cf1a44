/*
 * Looks up Google Play services availability for an API client's minimum APK version and caches
 * each answer in a SparseIntArray keyed by that version until clearCache empties it. Clients that
 * don't need Play services get 0 without touching the cache.
 */
package unnamed;

import android.content.Context;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;

public class ErrorCodeCache {
    public final SparseIntArray codeCache = new SparseIntArray();
    public GoogleApiAvailabilityLight resolver;

    public ErrorCodeCache(@NonNull GoogleApiAvailabilityLight resolver) {
        Preconditions2.checkNotNull(resolver);
        this.resolver = resolver;
    }

    public void clearCache() {
        this.codeCache.clear();
    }

    public int resolveCode(@NonNull Context context, @NonNull Api.Client response) {
        Preconditions2.checkNotNull(context);
        Preconditions2.checkNotNull(response);
        if (!response.requiresGooglePlayServices()) {
            return 0;
        }
        int minVersion = response.getMinApkVersion();
        // -1 marks a version that has not been cached yet.
        int code = this.codeCache.get(minVersion, -1);
        if (code == -1) {
            int index = 0;
            // A cached success for a higher version also covers this one.
            while (true) {
                if (index >= this.codeCache.size()) {
                    code = -1;
                    break;
                }
                int keyAt = this.codeCache.keyAt(index);
                // Example: with {20: 0} cached, a client needing 15 finds 20 > 15 mapped to 0 and
                // gets 0 without calling the resolver.
                if (keyAt > minVersion && this.codeCache.get(keyAt) == 0) {
                    code = 0;
                    break;
                }
                index++;
            }
            if (code == -1) {
                code = this.resolver.isGooglePlayServicesAvailable(context, minVersion);
            }
            // The result is cached for this version whether it is 0 or an error code, so the
            // version is not checked again until clearCache.
            this.codeCache.put(minVersion, code);
        }
        return code;
    }
}
