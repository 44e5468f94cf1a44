/*
 * Null-or-blank string check: null, empty and whitespace-only input, as judged by trim, all give
 * true.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.util.VisibleForTesting;

import java.util.regex.Pattern;

@KeepForSdk
@VisibleForTesting
public class StringUtils {
    static {
        Pattern.compile("\\$\\{(.*?)\\}");
    }

    @KeepForSdk
    public static boolean isNullOrBlank(@Nullable String value) {
        return value == null || value.trim().isEmpty();
    }
}
