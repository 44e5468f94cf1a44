package unnamed;

/**
 * Told when a navigation node enters the step it is attached to (Record.attachListener).
 */
public interface RecordListener {
    void onEntered(Record record, ItemInfo event);
}
