/*
 * Unchecked exception that carries the unavailable Feature. Its message is "Missing " followed by
 * the feature's string form, or "Missing null" when no feature was given.
 */
package unnamed;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.annotation.KeepForSdk;

public final class MissingFeatureException extends UnsupportedOperationException {

    /**
     * Value of the missing feature.
     */
    public final Feature feature;

    @KeepForSdk
    public MissingFeatureException(Feature feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        String fs = String.valueOf(feature);
        // The extra 8 in the capacity is the length of "Missing ".
        return new StringBuilder(fs.length() + 8).append("Missing ").append(fs).toString();
    }
}
