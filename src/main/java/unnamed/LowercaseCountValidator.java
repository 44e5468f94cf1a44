package unnamed;

public class LowercaseCountValidator implements ItemPredicate<String> {
    public final int minLowercaseCount;

    public LowercaseCountValidator(int i) {
        this.minLowercaseCount = i;
    }

    @Override
    public boolean test(String str) {
        int i;
        if (str != null) {
            int i2 = 0;
            for (char c : str.toCharArray()) {
                if (Character.isLowerCase(c)) {
                    i2++;
                }
            }
            i = i2;
        } else {
            i = 0;
        }
        return i >= this.minLowercaseCount;
    }
}
