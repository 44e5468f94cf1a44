package unnamed;

/**
 * These checks log on failure but never throw, so execution continues past a failed check.
 */
public class Preconditions3 {
    public static void checkNotNull(Object obj) {
        if (obj == null) {
            Logger3.error(Preconditions3.class, "${596}");
        }
    }

    public static void checkTrue(boolean z) {
        if (!z) {
            Logger3.error(Preconditions3.class, "${597}");
        }
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }
}
