/*
 * Deprecated exception subtype that only passes its message to InvalidPayloadException.
 */
package unnamed;

import androidx.annotation.NonNull;

@Deprecated
public class LegacyWrapper extends InvalidPayloadException {
    public LegacyWrapper(@NonNull String message) {
        super(message);
    }
}
