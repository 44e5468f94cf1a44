package unnamed;

/**
 * The objects of one scan in the old scan_log database (data field 4 of an entry): a persisted
 * list of status nodes, read back by ScanLogMigration.
 */
public class ItemList3 extends SelectableList<WrappedStatusNode> {
    public ItemList3() {
        super(WrappedStatusNode.class);
    }
}
