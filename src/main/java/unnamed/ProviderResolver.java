package unnamed;

import android.content.pm.ProviderInfo;

/**
 * Resolves a {@link ShareTargetProvider} from the given identifiers and provider infos.
 */
public interface ProviderResolver {
    /**
     * @param deviceId first identifier
     * @param itemPath second identifier
     * @param itemInfo provider infos
     * @return {@link ShareTargetProvider} for the given input
     */
    ShareTargetProvider
    resolveProvider(String deviceId,
                    String itemPath,
                    ProviderInfo[] itemInfo);
}
