/*
 * Accepts a string only when it is non-null and at least minLength characters long. With 4, "abcd"
 * passes, while "abc" and null fail.
 */
package unnamed;

public class MinLengthValidator implements ItemPredicate<String> {
    @Override
    public boolean test(String value) {
        return value != null && value.length() >= minLength;
    }

    public MinLengthValidator(int minLength) {
        this.minLength = minLength;
    }

    public final int minLength;
}
