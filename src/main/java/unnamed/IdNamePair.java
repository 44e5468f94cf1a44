/*
 * Pairs an int id with a name; both fields are final and set once.
 */
package unnamed;

public class IdNamePair {
    public final int id;
    public final String name;

    public IdNamePair(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
