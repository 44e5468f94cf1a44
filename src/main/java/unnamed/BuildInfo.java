package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Tells release builds from debuggable (development) builds of the app.
 */
public final class BuildInfo {

    private BuildInfo() {
    }

    /**
     * @return false when the installed app is debuggable; true otherwise, also before a context exists
     */
    public static boolean isRelease() {
        Context context = ServiceLocator2.getContext();
        return context == null || (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }
}
