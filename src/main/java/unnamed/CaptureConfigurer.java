/*
 * Fills a camera capture builder from a use case's config. When the use case has its own capture
 * options, their camera id, flags and config are copied. The Camera2-specific template, callbacks
 * and request options are then derived from the same config and added on top. configure keeps no
 * state between calls, so the single shared INSTANCE serves every caller.
 */
package unnamed;

import androidx.camera.core.impl.UseCaseConfig;
import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;

public final class CaptureConfigurer implements CaptureOptions.Configurer {
    public static final CaptureConfigurer INSTANCE = new CaptureConfigurer();

    @Override
    public void configure(@NonNull UseCaseConfig<?> useCaseConfig, @NonNull CaptureOptions.Builder builder) {
        CaptureOptions captureOptions = useCaseConfig.getCaptureOptions(null);
        OptionsSet config = ReadOnlyOptions.emptyOptions();
        // Without capture options the default template type is used; otherwise the options' own
        // template type replaces it below.
        int templateType = CaptureOptions.defaults().getTemplateType();
        if (captureOptions != null) {
            templateType = captureOptions.getTemplateType();
            builder.setCameraId(captureOptions.getCameraId());
            builder.setStateFlags(captureOptions.getStateFlags());
            builder.setConfigFlags(captureOptions.getConfigFlags());
            config = captureOptions.getConfig();
        }
        builder.setConfig(config);
        Camera2ConfigConverter camera2ConfigConverter = new Camera2ConfigConverter(useCaseConfig);
        builder.setTemplate(camera2ConfigConverter.getCaptureTemplate(templateType));
        builder.setStateCallback(camera2ConfigConverter.getStateCallback(CameraStateCallbacks.noOp()));
        builder.setSessionCallbacks(camera2ConfigConverter.getSessionCallbacks(SessionCallbacks.noOp()));
        // Each getter takes a fallback: no-op state and session callbacks and a freshly created
        // capture-callback set, used when the config supplies none.
        builder.setCaptureCallback(CaptureCallbackHolder.of(camera2ConfigConverter.getCaptureCallback(CaptureCallbacks.create())));
        MutableOptions mutableOptions = MutableOptions.create();
        mutableOptions.insertOption(Camera2ConfigConverter.CAPTURE_KEY, camera2ConfigConverter.getRequestValue(ItemSet.create()));
        builder.setOptions(mutableOptions);
        Camera2ConfigConverter.CaptureRequestBuilder captureRequestBuilder = new Camera2ConfigConverter.CaptureRequestBuilder();
        // Each Camera2 option key carries its CaptureRequest.Key as its default value, cast here,
        // and is copied with its value and priority into the request-options builder.
        for (OptionsSet.Key<?> key : camera2ConfigConverter.getKeys()) {
            captureRequestBuilder.addOption((CaptureRequest.Key) key.getDefaultValue(), camera2ConfigConverter.getValue(key), camera2ConfigConverter.getPriority(key));
        }
        builder.setOptions(captureRequestBuilder.build());
    }
}
