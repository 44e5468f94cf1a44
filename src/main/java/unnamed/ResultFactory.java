package unnamed;

public class ResultFactory {
    public static RangeRule createEveryone(int i) {
        return createWithScope(i, 0, AccessLevel.EVERYONE);
    }

    public static RangeRule createEveryone(int i, int i2) {
        return createWithScope(i, i2, AccessLevel.EVERYONE);
    }

    public static RangeRule create(int i, int i2, int i3) {
        return create(i, i2, i3, AccessLevel.EVERYONE);
    }

    public static RangeRule create(int i, int i2, int i3, AccessLevel accessLevel) {
        return new RangeRule(i, i2, i3, accessLevel);
    }

    public static RangeRule createWithScope(int i, int i2, AccessLevel accessLevel) {
        // resolveCode takes i2 first. createEveryone(5) gives code 5, and createEveryone(5, 7)
        // gives RangeRule(7, 5, 7, EVERYONE).
        int resolveCode = resolveCode(i2, i);
        return new RangeRule(resolveCode, i, i2, accessLevel);
    }

    /**
     * The first argument wins when non-zero, otherwise the second is used. When both are zero, an
     * error is logged and -1 is returned.
     */
    public static int resolveCode(int i, int i2) {
        if (i == 0) {
            if (i2 != 0) {
                return i2;
            }
            Logger3.error(ResultFactory.class, "${981}");
            return -1;
        }
        return i;
    }
}
