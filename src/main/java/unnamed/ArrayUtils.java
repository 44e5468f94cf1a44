/*
 * Static helpers for sorted-array lookup, null-tolerant equality and array sizing, plus shared
 * zero-length arrays so callers need not allocate empties. The two binary searches run the same
 * algorithm over int and long elements. The int and long sizing methods convert a count to bytes,
 * round up through idealByteArraySize, and divide back.
 */
package unnamed;

public class ArrayUtils {
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Searches only the first size elements, which must be sorted ascending. It returns the index
     * of a match, or the complement of the insertion point when the value is absent. Example:
     * searching 5 in {1,3,7} ends with lo=2 and returns ~2 = -3.
     */
    public static int binarySearchInt(int[] array, int size, int value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift halves the sum even if lo + hi overflows into the sign bit.
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal <= value) {
                return mid;
            } else {
                hi = mid - 1;
            }
        }
        return ~lo;
    }

    /**
     * Same contract and return encoding as binarySearchInt, over long elements.
     */
    public static int binarySearchLong(long[] array, int size, long value) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            long midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal <= value) {
                return mid;
            } else {
                hi = mid - 1;
            }
        }
        return ~lo;
    }

    public static boolean objectsEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Example: 4 ints are 16 bytes, which round up to 20 bytes, giving 5 ints.
     */
    public static int idealIntArraySize(int size) {
        return idealByteArraySize(size * 4) / 4;
    }

    public static int idealLongArraySize(int size) {
        return idealByteArraySize(size * 8) / 8;
    }

    /**
     * Returns the first value (1 << i) - 12, for i from 4 upward, that is at least size; 20 stays
     * 20 and 21 becomes 52. Sizes beyond every candidate are returned unchanged.
     */
    public static int idealByteArraySize(int size) {
        for (int i = 4; i < 32; i++) {
            int candidate = (1 << i) - 12;
            if (size <= candidate) {
                return candidate;
            }
        }
        return size;
    }
}
