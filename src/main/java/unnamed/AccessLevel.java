/*
 * Four access levels, each holding a distinct power-of-two bit that getBit exposes for FlagSet
 * combination.
 */
package unnamed;

public enum AccessLevel implements FlagSet.Flag {
    EVERYONE(1),
    USER(2),
    ALLOW_ONLY_ONE_ACTION(4),
    ADMIN(8);

    public final int value;

    private AccessLevel(int level) {
        this.value = level;
    }

    @Override
    public int getBit() {
        return this.value;
    }
}
