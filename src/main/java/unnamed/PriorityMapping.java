package unnamed;

import com.google.android.datatransport.Priority;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.EnumMap;

public final class PriorityMapping {
    public static SparseArray<Priority> a = new SparseArray<>();
    public static EnumMap<Priority, Integer> b = new EnumMap<>(Priority.class);
    static{
        b.put(Priority.DEFAULT, 0);
        b.put(Priority.VERY_LOW, 1);
        b.put(Priority.HIGHEST, 2);
        // Builds the reverse lookup from b, so both maps hold the same three pairs.
        for (Priority priority : b.keySet()) {
            a.append(b.get(priority), priority);
        }
    }

    /**
     * Example: HIGHEST maps to 2, and b(2) returns HIGHEST. Any Priority not listed in b throws.
     */
    public static int a(@NonNull Priority priority) {
        Integer i = b.get(priority);
        if(i != null)
        {
            return i.intValue();
        }
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    @NonNull
    public static Priority b(int level) {
        Priority priority =  a.get(level);
        if(priority != null)
        {
            return priority;
        }
        // Levels other than 0, 1 and 2 throw.
        throw new IllegalArgumentException("Unknown Priority for value " + level);

    }
}
