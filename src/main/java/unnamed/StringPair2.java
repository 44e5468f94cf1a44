/*
 * Immutable pair of two non-null strings; AutoValue generates the implementation with value
 * equality and rejects null arguments at creation.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

@AutoValue
public abstract class StringPair2 {
    @Nonnull
    public abstract String getFirst();

    @Nonnull
    public abstract String getSecond();

    public static StringPair2 create(String firstValue, String secValue) {
        return new AutoValue_StringPair2(firstValue, secValue);
    }
}
