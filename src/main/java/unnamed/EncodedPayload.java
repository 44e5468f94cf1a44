/*
 * Contract for a payload with a non-null content type and raw bytes that may be null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface EncodedPayload {

    @NonNull
    String getContentType();

    @Nullable
    byte[] getData();

}
