package unnamed;

/**
 * A separator line between groups of drawer entries.
 */
public class DividerItem extends BaseItem {
    @Override
    public ItemType2 getItemType() {
        return ItemType2.DIVIDER;
    }
}
