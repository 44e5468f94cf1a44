package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One level of a ViewTreeNavigator: starts at the record its provider gives, moves along the
 * records' bindings as events arrive, and remembers the path so that a step can return to the one
 * it was reached from (findRecord) and the level can be written and read back.
 */
public class NavigationNode implements ConfigSource2, Persistable {
    public final ViewTreeNavigator navigator;
    public final Map<ConfigSource2.Key, Object> attributes;
    public final AnalyticsEvent state;
    public final ListProvider provider;
    public String tag;
    public Record record;
    public ItemInfo lastEvent;
    public boolean entered = false;
    /**
     * State of the current record read back by readFrom, handed to it on the next refresh.
     */
    public byte[] savedState;
    /**
     * The records in the order they were entered; path.get(i + 1) was reached from path.get(i)
     * with the event keyed moves.get(i).
     */
    public final List<Record> path = new ArrayList<>();
    public final List<String> moves = new ArrayList<>();

    /**
     * A finished step goes on with the event that entered it (ActionHandler commits after its
     * action).
     */
    public final Editor editor = new Editor() {
        @Override
        public void commit() {
            navigator.postEvent(lastEvent);
        }
    };

    public NavigationNode(ViewTreeNavigator navigator, Map<ConfigSource2.Key, Object> attributes,
            AnalyticsEvent state, ListProvider provider) {
        this.navigator = navigator;
        this.attributes = attributes;
        this.state = state;
        this.provider = provider;
        this.lastEvent = state;
        Record first = provider == null ? null : provider.getNode(this);
        this.record = first == null ? EventFactory.create() : first;
        path.add(record);
    }

    /**
     * A level opened by the parent's ScanResponse, sharing the parent's navigator and attributes.
     */
    public NavigationNode(NavigationNode parent, AnalyticsEvent state, ListProvider provider) {
        this(parent.navigator, parent.attributes, state, provider);
    }

    @Override
    public Record getCurrent() {
        return record;
    }

    public Record getRecord() {
        return record;
    }

    @Override
    public Editor getEditor() {
        return editor;
    }

    public Object getAttribute(ConfigSource2.Key key) {
        return attributes.get(key);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * @return the event this level was started with
     */
    public AnalyticsEvent getState() {
        return state;
    }

    public ItemInfo getLastEvent() {
        return lastEvent;
    }

    /**
     * Enters the first record (once) and tells whether the navigator must process it at once: a
     * result record ends the level, a ScanResponse opens the level below.
     */
    public boolean shouldAdvance() {
        if (!entered) {
            enter(record, state, null);
        }
        return record instanceof ResultRecord || record instanceof ScanResponse;
    }

    /**
     * Moves to the record the current one binds to the event and enters it.
     *
     * @return false when the current record does not handle the event
     */
    public boolean acceptEvent(ItemInfo event) {
        ListProvider next = record.getTransition(event);
        Record target = next == null ? null : next.getNode(this);
        if (target == null) {
            return false;
        }
        moveTo(target, event.getKey());
        enter(target, event, null);
        return true;
    }

    /**
     * @return the record from which the latest visit of the given one was reached, or null when
     * it is the first record of this level or was not visited
     */
    public Record findRecord(Record target) {
        for (int i = path.size() - 1; i > 0; i--) {
            if (path.get(i) == target) {
                return path.get(i - 1);
            }
        }
        return null;
    }

    /**
     * Enters the current record again, with the state read back for it if any.
     */
    public void refresh() {
        byte[] restored = savedState;
        savedState = null;
        navigator.dispatchToListeners(record);
        record.restoreStateWithoutController(this, restored);
    }

    /**
     * @return the position of the current record in this level, counting from 1
     */
    public int getDepth() {
        return path.size();
    }

    /**
     * @return the records of this level: those the provider lists, or those passed so far when
     * there are more
     */
    public int getSize() {
        return Math.max(provider == null ? 0 : provider.getItems().size(), path.size());
    }

    public final void moveTo(Record target, String eventKey) {
        path.add(target);
        moves.add(eventKey);
        record = target;
    }

    public final void enter(Record target, ItemInfo event, byte[] restored) {
        entered = true;
        lastEvent = event;
        target.payload = event;
        // A step whose condition does not hold is passed over: the level goes on with NEXT.
        if (!target.isApplicable(this)) {
            navigator.postEvent(AnalyticsEvent.NEXT);
            return;
        }
        for (RecordListener listener : new ArrayList<>(target.listeners)) {
            listener.onEntered(target, event);
        }
        navigator.dispatchToListeners(target);
        target.execute(this, event, restored);
    }

    /**
     * Writes the keys of the events taken (count at 0, keys at 1..n) and the current record's
     * state at n + 1.
     */
    @Override
    public void writeTo(ListWriter listWriter) {
        listWriter.putInt(0, moves.size());
        for (int i = 0; i < moves.size(); i++) {
            listWriter.putString(i + 1, moves.get(i));
        }
        byte[] current = record.saveState(this);
        if (current != null) {
            listWriter.putBytes(moves.size() + 1, current);
        }
    }

    /**
     * Takes the written events again from the first record, without entering the records passed.
     */
    @Override
    public void readFrom(ListReader listReader) {
        int count = listReader.getInt(0);
        for (int i = 0; i < count; i++) {
            String key = listReader.getString(i + 1);
            AnalyticsEvent event = record.getEvent(key);
            ListProvider next = record.getTransition(event);
            Record target = next == null ? null : next.getNode(this);
            if (target == null) {
                Logger3.error(NavigationNode.class, "no step for " + key + " after " + record);
                break;
            }
            moveTo(target, key);
            lastEvent = event;
        }
        entered = true;
        savedState = listReader.hasKey(count + 1) ? listReader.getBytes(count + 1) : null;
    }

    @Override
    public String toString() {
        return "NavigationNode[" + tag + ": " + record + "]";
    }
}
