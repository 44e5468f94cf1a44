package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Objects;

/**
 * Helper for accessing features in {@link java.util.Objects} in a backwards
 * compatible fashion.
 */
public class ObjectsCompat {

    /**
     * Returns {@code true} if the arguments are equal to each other
     * and {@code false} otherwise.
     * Consequently, if both arguments are {@code null}, {@code true}
     * is returned and if exactly one argument is {@code null}, {@code
     * false} is returned.  Otherwise, equality is determined by using
     * the {@link Object#equals equals} method of the first
     * argument.
     *
     * @param a an object
     * @param b an object to be compared with {@code a} for equality
     * @return {@code true} if the arguments are equal to each other
     * and {@code false} otherwise
     * @see Object#equals(Object)
     */
    public static boolean equalsCompat(@Nullable Object a, @Nullable Object b) {
        // java.util.Objects is only available from API 19, so older devices use the same null-safe
        // comparison inline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.equals(a, b);
        }

        // a == b covers the case where both are null. Otherwise a must be non-null, and a's equals
        // decides.
        return (a == b) || (a != null && a.equals(b));
    }

    /**
     * Generates a hash code for a sequence of input values. The hash
     * code is generated as if all the input values were placed into an
     * array, and that array were hashed by calling
     * {@link Arrays#hashCode(Object[])}.
     *
     * <p>This method is useful for implementing
     * {@link Object#hashCode()} on objects containing multiple fields.
     * For example, if an object that has three fields, {@code x},
     * {@code y}, and {@code z}, one could write:
     *
     * <blockquote><pre>
     * &#064;Override public int hashCode() {
     *     return ObjectsCompat.hashCodeCompat(x, y, z);
     * }
     * </pre></blockquote>
     *
     * @param values the values to be hashed
     * @return a hash value of the sequence of input values
     * @see Arrays#hashCode(Object[])
     */
    public static int hashCodeCompat(@Nullable Object... values) {
        // Objects.hash(values) returns Arrays.hashCode(values), so both branches agree. For
        // example, no arguments hash to 1 and a null array hashes to 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.hash(values);
        }

        return Arrays.hashCode(values);
    }
}
