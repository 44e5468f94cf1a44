/*
 * Two int constants with fixed values; the class has no other members.
 */
package unnamed;

public final class ResourceIds4 {

    public static final int bq_add_file_button = 2131165701;

    public static final int bq_refresh_file_button = 2131165969;
}
