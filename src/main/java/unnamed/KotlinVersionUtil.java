/*
 * Returns the Kotlin standard library version as a string, or null when the KotlinVersion class
 * cannot be loaded at run time.
 */
package unnamed;

import androidx.annotation.Nullable;

import kotlin.KotlinVersion;

public final class KotlinVersionUtil {

    @Nullable
    public static String getKotlinVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError error) {
            return null;
        }
    }
}
