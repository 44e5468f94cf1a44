package unnamed;

import com.google.android.datatransport.Priority;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.EnumMap;

public final class PriorityMapping {
    public static SparseArray<Priority> PRIORITY_MAP = new SparseArray<>();
    public static EnumMap<Priority, Integer> PRIORITY_INT_MAP = new EnumMap<>(Priority.class);
    static{
        PRIORITY_INT_MAP.put(Priority.DEFAULT, 0);
        PRIORITY_INT_MAP.put(Priority.VERY_LOW, 1);
        PRIORITY_INT_MAP.put(Priority.HIGHEST, 2);
        // Builds the reverse lookup from PRIORITY_INT_MAP, so both maps hold the same three pairs.
        for (Priority priority : PRIORITY_INT_MAP.keySet()) {
            PRIORITY_MAP.append(PRIORITY_INT_MAP.get(priority), priority);
        }
    }

    /**
     * Example: HIGHEST maps to 2, and valueOf(2) returns HIGHEST. Any Priority not listed in PRIORITY_INT_MAP throws.
     */
    public static int toInt(@NonNull Priority priority) {
        Integer i = PRIORITY_INT_MAP.get(priority);
        if(i != null)
        {
            return i.intValue();
        }
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    @NonNull
    public static Priority valueOf(int level) {
        Priority priority =  PRIORITY_MAP.get(level);
        if(priority != null)
        {
            return priority;
        }
        // Levels other than 0, 1 and 2 throw.
        throw new IllegalArgumentException("Unknown Priority for value " + level);

    }
}
