package unnamed;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Iterator;

public class CollectionUtils {
    /**
     * A null collection counts as empty.
     */
    public static boolean isNullOrEmpty(Collection<?> col) {
        return col == null || col.isEmpty();
    }

    /**
     * False when col or item is null; otherwise compares without regard to case.
     */
    public static boolean containsIgnoreCase(@Nullable Collection<String> col, String item) {
        if (col != null && item != null) {
            Iterator<String> iterator = col.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().equalsIgnoreCase(item)) {
                    return true;
                }
            }
        }
        return false;
    }
}
