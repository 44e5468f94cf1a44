/*
 * Predicate that passes when a string has at least the configured number of lowercase letters.
 */
package unnamed;

public class LowercaseCountValidator implements ItemPredicate<String> {
    public final int minLowercaseCount;

    public LowercaseCountValidator(int minLowercaseCount) {
        this.minLowercaseCount = minLowercaseCount;
    }

    @Override
    public boolean test(String text) {
        int count;
        // Null counts as zero lowercase letters, so it passes only when the minimum is zero or
        // less. For example, "aBc" with minimum 2 counts 2 and passes.
        if (text != null) {
            int lowercaseCount = 0;
            for (char c : text.toCharArray()) {
                if (Character.isLowerCase(c)) {
                    lowercaseCount++;
                }
            }
            count = lowercaseCount;
        } else {
            count = 0;
        }
        return count >= this.minLowercaseCount;
    }
}
