/*
 * Wraps android.os.Trace sections so callers can mark them at any API level; below API 18 both
 * calls do nothing.
 */
package unnamed;

import android.os.Build;
import android.os.Trace;

import androidx.annotation.NonNull;

public final class TraceCompat {
    public static void beginSection(@NonNull String sectionName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.beginSection(sectionName);
        }
    }

    /**
     * Ends the section most recently begun on the same thread, so calls must pair with
     * beginSection.
     */
    public static void endSection() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Trace.endSection();
        }
    }
}
