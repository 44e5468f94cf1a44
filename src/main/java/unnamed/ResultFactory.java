/*
 * Static helpers that build RangeRule objects, with the access level defaulting to EVERYONE.
 */
package unnamed;

public class ResultFactory {
    public static RangeRule createEveryone(int i) {
        return createWithScope(i, 0, AccessLevel.EVERYONE);
    }

    public static RangeRule createEveryone(int i, int i2) {
        return createWithScope(i, i2, AccessLevel.EVERYONE);
    }

    public static RangeRule create(int start, int end, int step) {
        return create(start, end, step, AccessLevel.EVERYONE);
    }

    public static RangeRule create(int start, int end, int step, AccessLevel accessLevel) {
        return new RangeRule(start, end, step, accessLevel);
    }

    public static RangeRule createWithScope(int i, int i2, AccessLevel accessLevel) {
        // The first argument is the fallback code. Example: createEveryone(5) calls resolveCode(0,
        // 5), which returns 5, so the result is RangeRule(5, 5, 0, EVERYONE).
        int resolveCode = resolveCode(i2, i);
        return new RangeRule(resolveCode, i, i2, accessLevel);
    }

    public static int resolveCode(int preferred, int fallback) {
        // Zero means unset. The preferred value wins if set, else the fallback; if both are zero,
        // an error is logged and -1 is returned.
        if (preferred == 0) {
            if (fallback != 0) {
                return fallback;
            }
            Logger3.error(ResultFactory.class, "${981}");
            return -1;
        }
        return preferred;
    }
}
