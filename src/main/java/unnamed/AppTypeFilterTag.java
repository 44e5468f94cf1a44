package unnamed;

/**
 * One tag of the app type filter of the sample submission's app list (SelectAppFilterComponent):
 * a kind of app, and whether apps of that kind are listed.
 */
public class AppTypeFilterTag {

    /** System apps; SelectAppFilterComponent labels this type. */
    public static final int TYPE_SYSTEM = 1;

    public final int type;
    public boolean active;

    public AppTypeFilterTag(int type, boolean active) {
        this.type = type;
        this.active = active;
    }

    public int getType() {
        return type;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
