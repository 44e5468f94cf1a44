package unnamed;

/**
 * Both ids are set once in the static block and are final afterwards.
 */
public final class ResourceIds7 {
    public static final int secondResId;
    public static final int firstResId;

    static {
        firstResId = 2131231494;
        secondResId = 2131232509;
    }
}
