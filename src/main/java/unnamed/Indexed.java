/*
 * A contract for types that expose an integer index through getIndex.
 */
package unnamed;

public interface Indexed {
    int getIndex();
}
