package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Provides a summary text.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface SummaryProvider {
    /**
     * @return Summary text, or null
     */
    @Nullable
    CharSequence getSummary();
}
