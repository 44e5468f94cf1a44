package unnamed;

import androidx.annotation.NonNull;

/**
 * Range given by a start and an end index.
 */
public abstract class IndexRange {
    public final int startIndex;
    public final int endIndex;

    /**
     * Both indices are stored as given. Their order and sign are not checked.
     */
    public IndexRange(final int startIndex, final int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    /**
     * Applies this range to the given database.
     *
     * @param statement target database
     */
    public abstract void bind(@NonNull SqlDatabase statement);

}
