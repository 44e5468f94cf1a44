package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A step of a wizard's navigation tree. It shadows java.lang.Record for the classes of this
 * package. Each step binds events to the provider of the step that follows (StepNavigator builds
 * these bindings); a NavigationNode enters the step with execute when an event leads to it, and
 * keeps its state with saveState.
 */
public abstract class Record {
    /**
     * Providers of the following steps, by event key.
     */
    public final Map<String, ListProvider> transitions = new LinkedHashMap<>();
    /**
     * The bound events themselves, by the same keys.
     */
    public final Map<String, AnalyticsEvent> events = new LinkedHashMap<>();
    public final List<RecordListener> listeners = new ArrayList<>();
    /**
     * The event the step was last entered with (NavigationNode.enter sets it); null before that
     * and after a restore.
     */
    public ItemInfo payload;
    /**
     * When set, the step is shown only while it holds; otherwise it is passed over (StepConditions).
     */
    public ItemPredicate<ConfigSource2> condition;

    /**
     * Binds the event to the step that follows it; a second binding of the same event replaces
     * the first.
     */
    public void bind(AnalyticsEvent event, ListProvider next) {
        transitions.put(event.getKey(), next);
        events.put(event.getKey(), event);
    }

    /**
     * @return the provider bound to the event's key, or null when this step does not handle it
     */
    public ListProvider getTransition(ItemInfo event) {
        return event == null ? null : transitions.get(event.getKey());
    }

    /**
     * @return the bound event with this key, or null
     */
    public AnalyticsEvent getEvent(String key) {
        return events.get(key);
    }

    /**
     * @return the events that lead away from this step
     */
    public Set<AnalyticsEvent> getCancelSteps() {
        return new LinkedHashSet<>(events.values());
    }

    public Record setCondition(ItemPredicate<ConfigSource2> condition) {
        this.condition = condition;
        return this;
    }

    /**
     * @return whether the step is to be shown when the node enters it
     */
    public boolean isApplicable(ConfigSource2 configSource) {
        return condition == null || condition.test(configSource);
    }

    /**
     * @return the event the step was last entered with, e.g. a KeyedValue carrying the value the
     * previous page handed on
     */
    public ItemInfo getPayload() {
        return payload;
    }

    public Record attachListener(RecordListener listener) {
        listeners.add(listener);
        return this;
    }

    public String getDescription() {
        return getClass().getSimpleName();
    }

    /**
     * Runs when a node enters this step with the event (null when it is re-entered after a
     * restore) and the state saveState gave before. A plain step has nothing to run: the
     * navigator's listeners show it.
     */
    public void execute(ConfigSource2 configSource, ItemInfo event, byte[] state) {
        // nothing to run
    }

    /**
     * Enters the step again without an event, as after the wizard state was read back.
     */
    public void restoreStateWithoutController(ConfigSource2 configSource, byte[] state) {
        execute(configSource, null, state);
    }

    /**
     * @return the state to hand to execute when the step is entered again; a plain step keeps
     * none (null)
     */
    public byte[] saveState(ConfigSource2 configSource) {
        return null;
    }

    @Override
    public String toString() {
        return getDescription();
    }
}
