/*
 * Fills capture options from a use-case config. It takes the stored Item's priority, options and
 * config, or defaults when no Item is stored, then adds the template, the capture callbacks and
 * every request option read through Camera2ConfigConverter.
 */
package unnamed;

import androidx.camera.core.impl.UseCaseConfig;
import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;

public class Camera2RequestBuilder implements Item.Builder {
    /**
     * Shared instance; the class keeps no fields of its own.
     */
    public static final Camera2RequestBuilder INSTANCE = new Camera2RequestBuilder();

    @Override
    public void configure(@NonNull UseCaseConfig<?> config, @NonNull Item.Options optionsBuilder) {
        Item currentConfig = config.getItem(null);
        Config config1 = OptionsSet.emptyOptions();
        // The default template type comes from a freshly created default Item; a stored Item
        // overrides it, together with its options and config.
        int templateType = Item.createDefault().getPriority();
        if (currentConfig != null) {
            templateType = currentConfig.getPriority();
            optionsBuilder.setOptions(currentConfig.getOptions());
            config1 = currentConfig.getConfig();
        }
        optionsBuilder.setConfig(config1);
        Camera2ConfigConverter camera2Config = new Camera2ConfigConverter(config);
        optionsBuilder.setCameraOptions(camera2Config.getTemplate(templateType));
        optionsBuilder.setCaptureCallback(CaptureCallbackHolder.of(camera2Config.getCaptureCallbacks(DefaultCallbacks.getDefault())));
        Camera2ConfigConverter.CaptureRequestBuilder captureRequestOptionBuilder = new Camera2ConfigConverter.CaptureRequestBuilder();
        // Each option key's default value is used as the CaptureRequest.Key, paired with the
        // converter's value and priority for that key.
        for (Config.Key<?> key : camera2Config.getOptionEntries()) {
            captureRequestOptionBuilder.setOption((CaptureRequest.Key) key.getDefaultValue(), camera2Config.getValue(key), camera2Config.getValuePriority(key));
        }
        optionsBuilder.setRequestOptions(captureRequestOptionBuilder.build());
    }
}
