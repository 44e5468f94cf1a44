/*
 * Contract for named items with a group id and an ordinal; redeclaring equals makes each
 * implementer define its own equality.
 */
package unnamed;

public abstract interface Groupable {
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    public static final int FLAG_FIRST = 0;
    public static final int FLAG_SECOND = 1;

    public abstract String getName();

    public abstract int getGroupId();

    @Override
    public abstract boolean equals(Object other);

    public abstract int getOrdinal();
}
