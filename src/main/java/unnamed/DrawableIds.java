package unnamed;

public final class DrawableIds {
    /**
     * Four int constants, set once when the class loads.
     */
    public static final int first;
    public static final int second;
    public static final int third;
    public static final int fourth;

    static {
        first = 2130837505;
        second = 2130837506;
        third = 2130837512;
        fourth = 2130837513;
    }
}
