/*
 * Pairs an OnDemandAction with an int position, both set by the constructor and read through the
 * getters.
 */
package unnamed;

public class ItemPosition {
    public OnDemandAction item;
    public int position;

    public ItemPosition(OnDemandAction item, int position) {
        this.item = item;
        this.position = position;
    }

    public OnDemandAction getItem() {
        return item;
    }

    public int getPosition() {
        return position;
    }
}
