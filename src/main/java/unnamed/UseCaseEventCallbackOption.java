package unnamed;

import androidx.annotation.Nullable;

/**
 * Interface to wrap a {@link CameraUseCase.Callback} with {@link ConfigStore}.
 */
public interface UseCaseEventCallbackOption extends SettingsStore2 {
    /**
     * The callback is stored and found under this id and type, so readers must use this same key.
     */
    ConfigStore.Key<CameraUseCase.Callback> EVENT_CALLBACK_KEY =
            ConfigStore.Key.of("camerax.core.useCaseEventCallback", CameraUseCase.Callback.class);

    /**
     * Option to set the {@link CameraUseCase.Callback}.
     */
    @Nullable
    CameraUseCase.Callback replaceEventCallback(@Nullable CameraUseCase.Callback eventCallback);
}
