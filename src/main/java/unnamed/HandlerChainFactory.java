/*
 * Builds a ModuleCollection of camera handlers. A CameraCharacteristicsHandler is added only when
 * it reports itself applicable to the given characteristics cache.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class HandlerChainFactory {
    @NonNull
    public static ModuleCollection createChain(@NonNull String fileId, @NonNull CameraCharacteristicsCache characteristicsCache) {
        List<Module> handlers = new ArrayList<>();
        if (CameraCharacteristicsHandler.isApplicable(characteristicsCache)) {
            CameraCharacteristicsHandler ccHandler = new CameraCharacteristicsHandler(characteristicsCache);
            handlers.add(ccHandler);
        }
        // When the handler is not applicable, the collection is built from an empty list.
        return new ModuleCollection(handlers);
    }
}
