package unnamed;

/**
 * The permission category an application audit list is filtered by: its permission flag
 * (PermissionFlags) and the title of the category.
 */
public class FilterState {
    public final int mask;

    public FilterState(int mask) {
        this.mask = mask;
    }

    public static FilterState create(int mask) {
        return new FilterState(mask);
    }

    public int getMask() {
        return mask;
    }

    /**
     * @return the title of the category, 0 for a mask that is no single category
     */
    public int getTitleRes() {
        return ApplicationAuditAdapter.getTitleRes(mask);
    }
}
