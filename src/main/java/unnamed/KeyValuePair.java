/*
 * Holds a name and a value as two public, mutable strings. EMPTY is one shared instance whose
 * fields are both empty strings.
 */
package unnamed;

public class KeyValuePair {
    public static final KeyValuePair EMPTY = new KeyValuePair("", "");

    public String name;
    public String value;

    public KeyValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
