/*
 * Holds one string value, read through getValue; the field is public and not final.
 */
package unnamed;

public class ValueHolder2 {
    public String value;

    public ValueHolder2(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
