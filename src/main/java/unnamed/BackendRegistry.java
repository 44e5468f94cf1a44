package unnamed;

import androidx.annotation.Nullable;

/**
 * Looks up the TransportBackend registered under a backend name.
 */
public interface BackendRegistry {
    /**
     * Returns null when no backend is registered under the name; EventUploader then drops the
     * batch as a fatal error.
     */
    @Nullable
    TransportBackend get(String backendName);
}
