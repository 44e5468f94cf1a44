package unnamed;

import android.os.Bundle;

/**
 * Notification carrying the feature in its options bundle.
 */
public class FeatureFragment extends DismissibleNotification {
    public FeatureFragment(String text, CounterState feature, int iconResId) {
        super(text, iconResId);
        final Bundle b = new Bundle();
        // Stored under the "FEATURE" key; code reading the options must use the same key.
        BundleUtils.put(b,"FEATURE", feature);
        addOptions(b);
    }


}
