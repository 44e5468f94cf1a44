package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * Interceptor of the broadcasts that start the app and that no other interceptor takes: the end of
 * the device's boot and the replacement of the app by an update (the core receiver's manifest
 * filters; the core receiver itself starts the app on them). AppModuleRegistrar2 registers it
 * app-wide. Each such start is written to the application log (ApplicationLogCategory, as the
 * other start and monitoring steps log theirs), so the debug report shows why the app started.
 */
public class RequestInterceptor implements ReceiverCallback, ComponentProvider4 {
    @Override
    public void onReceive(@Nullable BroadcastReceiver receiver, Intent intent, String action) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(action) || Intent.ACTION_MY_PACKAGE_REPLACED.equals(action)) {
            getViewModel2(EventDispatcher2.class).dispatchTracked(ApplicationLogCategory.class, "started by ", action);
        }
    }
}
