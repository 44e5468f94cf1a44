package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * An on/off flag kept in the private preferences of a context's application.
 */
public final class ContextFlagStore {
    public static final String PREFS_NAME = "context_flags";
    public static final String KEY_ENABLED = "enabled";

    public final SharedPreferences prefs;

    private ContextFlagStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static ContextFlagStore forContext(Context context) {
        return new ContextFlagStore(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
    }

    public void setEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_ENABLED, enabled).apply();
    }
}
