/*
 * Per-feature result entry with a fixed type, name, title and key, a mutable severity that starts
 * at ATTENTION, and a reported flag that one method tests and sets while another tests and clears.
 * equals accepts a NotificationController, a String or another ResultItem.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ResultItem {
    /**
     * Placeholder with the UNKNOWN type and every string set to UNDEFINED.
     */
    public static final ResultItem DEFAULT =
        new ResultItem(
            ProtectionFeature.UNKNOWN,
            "UNDEFINED",
            "UNDEFINED", "UNDEFINED"
        );
    public final ProtectionFeature type;
    public final String name;
    public final String title;
    public final String key;
    public CardModel.Severity state;
    public boolean reported;

    public ResultItem(
        @NonNull ProtectionFeature type,
        @NonNull String name,
        @NonNull String title,
        @NonNull String key
    )
    {
        this.state = CardModel.Severity.ATTENTION;
        this.type = type;
        this.reported = false;
        this.name = name;
        this.title = title;
        this.key = key;
    }

    public boolean tryMarkShown()
    {
        // Returns true only on the first call since the last reset: an unreported item gives true
        // and sets the flag, so a second call gives false.
        boolean wasShown = !this.reported;
        this.reported = true;
        return wasShown;
    }

    public boolean consumeShown()
    {
        // Returns whether the item was reported and clears the flag, so the next tryMarkShown
        // returns true again.
        boolean wasReported = this.reported;
        this.reported = false;
        return wasReported;
    }

    public ProtectionFeature getType()
    {
        return this.type;
    }

    public String getTitle()
    {
        return this.title;
    }

    public String getName()
    {
        return this.name;
    }

    public CardModel.Severity getState()
    {
        return this.state;
    }

    public boolean isReported()
    {
        return this.reported;
    }

    @Override
    public boolean equals(@Nullable Object other)
    {
        // A controller matches when its config type equals key, a String when it equals key, and
        // another ResultItem when the names are equal.
        if (other instanceof NotificationController) {
            return this.matchesKey(((NotificationController)other).getConfig()
                .getType());
        }
        else if (other instanceof String) {
            return this.matchesKey((String)other);
        }
        else {
            return other instanceof ResultItem ?
                this.name.equals(((ResultItem)other).name) :
                false;
        }
    }

    public final boolean matchesKey(@NonNull String key)
    {
        return this.key.equals(key);
    }
}
