/*
 * Attribute arrays and indexes into them. ALL_ATTRS holds name, id and tag at 0, 1 and 2, and
 * NAME_TAG_ATTRS holds name and tag at 0 and 1.
 */
package unnamed;

public final class StyleableAttrs {
    public static final int[] ALL_ATTRS = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
    public static final int ID_INDEX = 1;
    public static final int NAME_INDEX = 0;
    public static final int SUBSET_NAME_INDEX = 0;
    public static final int SUBSET_TAG_INDEX = 1;
    public static final int TAG_INDEX = 2;

    public static final int[] NAME_TAG_ATTRS = {android.R.attr.name, android.R.attr.tag};
}
