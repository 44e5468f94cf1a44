package unnamed;

/**
 * Entry of the drawer menu list.
 */
public abstract class BaseItem {

    /**
     * Hidden entries get no view in the drawer.
     */
    public boolean visible = true;

    /**
     * @return the kind of the entry, which decides how it is shown
     */
    public abstract ItemType2 getItemType();

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
