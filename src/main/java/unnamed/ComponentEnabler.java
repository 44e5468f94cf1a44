/*
 * Turns an app component on or off at runtime through PackageManager and logs the outcome under
 * TAG. The component is addressed by its class name within the context's package.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

public class ComponentEnabler {
    public static final String TAG = Logger.formatTag("PackageManagerHelper");

    public static void setComponentEnabled(@NonNull final Context context, @NonNull final Class<?> componentClass,
                                           final boolean enabled) {
        try {
            ComponentName componentName = new ComponentName(context, componentClass.getName());
            PackageManager packageManager = context.getPackageManager();

            // DONT_KILL_APP keeps the running app process alive when the component state changes.
            packageManager.setComponentEnabledSetting(componentName,
                    (enabled
                            ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED),
                    PackageManager.DONT_KILL_APP);

            Logger.getInstance().debug(TAG, String.format("%s %s", componentClass.getName(), enabled
                    ? "enabled"
                    : "disabled"));
        } catch (Exception e) {
            // Any failure is only logged, never rethrown, so a caller gets no signal that the
            // setting did not take effect.
            Logger.getInstance().error(TAG,
                    String.format("%s could not be %s", componentClass.getName(), (enabled
                            ? "enabled"
                            : "disabled")),
                    e);
        }

    }
}
