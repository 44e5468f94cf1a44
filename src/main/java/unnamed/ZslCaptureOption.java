/*
 * Adds zero-shutter-lag settings to capture requests for image capture configs. After the parent
 * configure runs, the config must be an ImageCaptureConfig. When ZSL is enabled, the mode is
 * turned into a CONTROL_ENABLE_ZSL option, but only on Pixel 2 or Pixel 3 devices from Google
 * running Android O or newer. Device info is read once at construction, and INSTANCE2 is a shared
 * instance.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;

import androidx.annotation.NonNull;

public final class ZslCaptureOption extends Camera2RequestBuilder {
    public static final ZslCaptureOption INSTANCE2 = new ZslCaptureOption();

    public DeviceInfo3 deviceInfo;

    public ZslCaptureOption() {
        deviceInfo = DeviceInfo3.getCurrent();
    }

    @Override
    public void configure(@NonNull Config<?> config,
            @NonNull Item.Builder config2Builder) {
        super.configure(config, config2Builder);

        // The check comes after super.configure, so the parent's changes are already applied when
        // the exception is thrown.
        if (!(config instanceof ImageCaptureConfig)) {
            throw new IllegalArgumentException("config is not ImageCaptureConfig");
        }

        ImageCaptureConfig imageCaptureConfig = (ImageCaptureConfig) config;

        Camera2ConfigConverter.CaptureRequestBuilder optionsBuilder =
                new Camera2ConfigConverter.CaptureRequestBuilder();

        if (imageCaptureConfig.isZslEnabled()) {
            applyZslSetting(imageCaptureConfig.getZslMode(), optionsBuilder);
        }

        // Options are set even when no ZSL key was added, giving an empty option set.
        config2Builder.setOptions(optionsBuilder.build());
    }

    @SuppressLint("NewApi")
    public final void applyZslSetting(int zslMode, Camera2ConfigConverter.CaptureRequestBuilder optionsBuilder) {
        // The SDK level comes from deviceInfo rather than Build.VERSION, and on any other device
        // or older SDK no key is set.
        if ("Google".equals(deviceInfo.getManufacturer())
                && ("Pixel 2".equals(deviceInfo.getModel()) || "Pixel 3".equals(deviceInfo.getModel()))
                && deviceInfo.getSdkVersion() >= Build.VERSION_CODES.O) {
            // Mode 0 enables ZSL and mode 1 disables it; any other value leaves the key unset.
            switch (zslMode) {
                case 0:
                    optionsBuilder.set(CaptureRequest.CONTROL_ENABLE_ZSL, true);
                    break;
                case 1:
                    optionsBuilder.set(CaptureRequest.CONTROL_ENABLE_ZSL, false);
                    break;
            }
        }
    }
}
