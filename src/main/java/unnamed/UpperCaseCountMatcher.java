/*
 * Accepts a string with at least minUpperCount uppercase characters. For example, "AbC" passes
 * with 2 and fails with 3.
 */
package unnamed;

public class UpperCaseCountMatcher implements ItemPredicate<String> {
    public final int minUpperCount;

    public UpperCaseCountMatcher(int minUpperCount) {
        this.minUpperCount = minUpperCount;
    }

    @Override
    public boolean test(String input) {
        int upperCount = 0;

        // Null counts as zero uppercase characters, so it passes only when the minimum is zero or
        // less.
        if (input != null) {
            for (char c : input.toCharArray()) {
                upperCount += Character.isUpperCase(c) ? 1 : 0;
            }
        }

        return upperCount >= this.minUpperCount;
    }
}
