/*
 * Passes a string only when it is not blank and is exactly equal, case included, to the expected
 * value.
 */
package unnamed;

public class EqualsStringFilter implements ItemPredicate<String> {
    public final String expected;

    public EqualsStringFilter(String expected) {
        this.expected = expected;
    }

    @Override
    public boolean test(String value) {
        return !StringUtils2.isBlank(value) && value.equals(expected);
    }
}
