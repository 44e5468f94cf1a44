/*
 * Holds a card's severity, key and label plus two optional text spans, each stored as a public
 * start and end index. Equality and hashing use only key and label, so severity and span values
 * never affect them.
 */
package unnamed;

import java.util.Objects;

public class CardModel {

    public enum Severity {
        SECURITY_RISK, ATTENTION, INFORMATION
    }

    public final Severity severity;

    public final String label;

    public final String key;

    /**
     * End indexes start at -1 and start indexes at 0 until a span is set, so an end of -1 marks a
     * span that was never set.
     */
    public int primaryEnd = -1;

    public int primaryStart;

    public int secondarySart;

    public int secondaryEnd = -1;

    public CardModel(Severity severity, String key, String label) {
        this.severity = severity;
        this.key = key;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getPrimaryEnd() {
        return primaryEnd;
    }

    public int getPrimaryStart() {
        return primaryStart;
    }

    public Severity getSeverity() {
        return severity;
    }

    public int getSecondaryEnd() {
        return secondaryEnd;
    }

    public int getSecondaryStart() {
        return secondarySart;
    }

    @Override
    public boolean equals(Object obj) {
        // Apart from the same instance, a card with a null key or label is never equal to
        // anything, even to another card whose key and label are also null.
        if (this == obj) {
            return true;
        }

        // Assert that other object is also a CardModel and has a valid key
        if ((!(obj instanceof CardModel))
                || (key == null)
                || (!(key.equals(((CardModel) obj).getKey())))
                || (label == null)
                || (!label.equals(((CardModel) obj).getLabel()))) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts nulls, so cards with null fields still hash without throwing.
        return Objects.hash(key, label);
    }

    public String getKey() {
        return key;
    }

    /**
     * Start and end are stored as given; nothing checks that start is at most end.
     */
    public void setPrimarySpan(int spanStart, int spanEnd) {
        this.primaryStart = spanStart;
        this.primaryEnd = spanEnd;
    }

    public void setSecondarySpan(int spanStart, int spanEnd) {
        this.secondarySart = spanStart;
        this.secondaryEnd = spanEnd;
    }
}
