/*
 * Maps the choice to leave or proceed to a stable int code and back.
 */
package unnamed;

public enum UserDecision {

    LEAVE(0),
    PROCEED_ANYWAY(1);

    public final int value;

    UserDecision(int value) {
        this.value = value;
    }

    public static UserDecision fromValue( final int value )
    {
        for (UserDecision type : values()) {
            if (type.getValue() == value)
            {
                return type;
            }
        }
        // Unknown codes yield null, so callers must check.
        return null;
    }

    public int getValue() {
        return this.value;
    }
}
