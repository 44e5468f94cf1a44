/*
 * Checked exception for license errors, with or without a cause. Both arguments are @NonNull.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class LicenseException extends Exception {

    public LicenseException(@NonNull String message, @NonNull Exception cause) {
        super(message, cause);
    }

    public LicenseException(@NonNull String message) {
        super(message);
    }
}
