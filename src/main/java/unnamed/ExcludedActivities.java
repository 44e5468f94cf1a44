/*
 * Keeps a lazily built set of package and activity name pairs, holding one entry for the settings
 * app's overlay permission activity. isExcluded matches a pair when the package compares equal
 * ignoring case and the activity name passes safeEquals. getExcludedPackages copies only the
 * package names into a new set on each call.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

public class ExcludedActivities {

    public static Set<LowercaseKeyValue> cached;

    @NonNull
    public static Set<LowercaseKeyValue> getExcluded() {
        // Built on first use and cached for every later call.
        if (cached == null) {
            cached = createExcluded();
        }
        return cached;
    }

    @NonNull
    public static Set<String> getExcludedPackages() {
        Set<String> excluded = new HashSet<>();
        for (LowercaseKeyValue e : getExcluded()) {
            excluded.add(e.getKey());
        }

        return excluded;
    }

    public static boolean isExcluded(@NonNull LowercaseKeyValue activity) {
        for (LowercaseKeyValue a : getExcluded()) {
            boolean matchComponent = StringUtils2.equalsIgnoreCase(a.getKey(), activity.getKey());
            // Example: ("COM.ANDROID.SETTINGS", the same activity name) matches the stored entry
            // because only the package comparison ignores case.
            if (matchComponent && StringUtils2.safeEquals(a.getValue(), activity.getValue())) {
                return true;
            }
        }

        return false;
    }

    public static @NonNull
    Set<LowercaseKeyValue> createExcluded() {
        return new HashSet<LowercaseKeyValue>() {{
            add(new LowercaseKeyValue("com.android.settings", "com.android.settings.Settings$AppDrawOverlaySettingsActivity"));
        }};
    }
}
