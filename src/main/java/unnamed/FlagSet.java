/*
 * Stores a set of Flag values as the bitwise OR of their bits. Two sets are equal when their
 * combined masks match.
 */
package unnamed;

public class FlagSet {

    public interface Flag {
        int getBit();
    }

    public int flags = 0;

    public FlagSet(Flag... flags) {
        for (Flag flag : flags) {
            add(flag);
        }
    }

    public void add(Flag flag) {
        this.flags |= flag.getBit();
    }

    public boolean has(Flag flag) {
        // A flag whose getBit() is 0 never reports as present.
        return (this.flags & flag.getBit()) > 0;
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof FlagSet && (object == this || ((FlagSet) object).flags == this.flags);
    }
}
