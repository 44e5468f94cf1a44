package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversions of primitive arrays to collections.
 */
public final class ArrayConverter {
    private ArrayConverter() {
    }

    /**
     * The values in their order; an empty list for null.
     */
    public static List<Integer> toList(int[] values) {
        List<Integer> list = new ArrayList<>(values != null ? values.length : 0);
        if (values != null) {
            for (int value : values) {
                list.add(value);
            }
        }
        return list;
    }
}
