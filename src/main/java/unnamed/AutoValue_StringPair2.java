package unnamed;

import javax.annotation.Nonnull;

/**
 * Value class behind StringPair2, in the form the AutoValue processor would generate (the build
 * runs without annotation processing).
 */
final class AutoValue_StringPair2 extends StringPair2 {
    private final String first;
    private final String second;

    AutoValue_StringPair2(String first, String second) {
        if (first == null) {
            throw new NullPointerException("Null first");
        }
        if (second == null) {
            throw new NullPointerException("Null second");
        }
        this.first = first;
        this.second = second;
    }

    @Nonnull
    @Override
    public String getFirst() {
        return first;
    }

    @Nonnull
    @Override
    public String getSecond() {
        return second;
    }

    @Override
    public String toString() {
        return "StringPair2{first=" + first + ", second=" + second + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StringPair2)) {
            return false;
        }
        StringPair2 that = (StringPair2) o;
        return first.equals(that.getFirst()) && second.equals(that.getSecond());
    }

    @Override
    public int hashCode() {
        int h = 1000003;
        h = (h * 1000003) ^ first.hashCode();
        return (h * 1000003) ^ second.hashCode();
    }
}
