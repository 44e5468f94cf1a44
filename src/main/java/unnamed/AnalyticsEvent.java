/*
 * Defines named events that each link to a next event and carry skippable, reversible and terminal
 * flags, with four shared static instances built when the class loads. The setters return this, so
 * flags and links can be chained. Through ItemInfo the fields are exposed as getKey (name),
 * isEnabled (terminal), isSelected (reversible) and getSource (nextEvent), and events sort by
 * name.
 */
package unnamed;

import androidx.annotation.NonNull;

public class AnalyticsEvent implements Comparable<AnalyticsEvent>, ItemInfo {

    public static AnalyticsEvent PAGE_OPENED = new AnalyticsEvent("page_opened");
    public static AnalyticsEvent BACK = new AnalyticsEvent("back");


    /**
     * NEXT and SKIP stay null until the static block runs; PAGE_OPENED and BACK are built earlier,
     * in declaration order, so BACK already exists there.
     */
    public static AnalyticsEvent NEXT;
    public static AnalyticsEvent SKIP;

    // NEXT and BACK point to themselves as their next event
    static {
        NEXT = new AnalyticsEvent("next", true);
        NEXT.setNextEvent(NEXT).setTerminal(true).setSkippable(true);
        // SKIP links to NEXT, so it has to be built after NEXT is assigned.
        SKIP = new AnalyticsEvent("skip", true).setNextEvent(NEXT).setSkippable(true);
        BACK.setNextEvent(BACK);
    }

    public final String name;
    public AnalyticsEvent nextEvent;
    public boolean skippable = false;
    public boolean reversible = false;
    public boolean terminal = false;

    public AnalyticsEvent(String name) {
        this(name, false);
    }

    public AnalyticsEvent(String name, boolean reversible) {
        this(name, reversible, null);
    }

    public AnalyticsEvent(String name, boolean reversible, AnalyticsEvent next) {
        this.name = name;
        this.nextEvent = next;
        this.reversible = reversible;
    }

    @Override
    public String getKey() {
        return name;
    }

    @Override
    public boolean isEnabled() {
        return terminal;
    }

    @Override
    public boolean isSelected() {
        return reversible;
    }

    @Override
    public AnalyticsEvent getSource() {
        return nextEvent;
    }

    @Override
    public int compareTo(@NonNull AnalyticsEvent analyticsEvent) {
        // Throws NullPointerException if either name is null.
        return name.compareTo(analyticsEvent.name);
    }

    public boolean isSkippable() {
        return skippable;
    }

    public AnalyticsEvent setSkippable(boolean skippable) {
        this.skippable = skippable;
        return this;
    }

    public AnalyticsEvent setNextEvent(AnalyticsEvent next) {
        this.nextEvent = next;
        return this;
    }

    public AnalyticsEvent setTerminal(boolean terminal) {
        this.terminal = terminal;
        return this;
    }

    @Override
    public String toString() {
        return "Event[" + name + "]";
    }
}
