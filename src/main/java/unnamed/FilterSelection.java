package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A group of filter chips (the features or the severities of the activity log). While no chip of
 * the group is on, the group lets every item through; otherwise an item passes when one of the
 * chips that are on matches it. ALL is the group without chips.
 */
public class FilterSelection {
    public static final FilterSelection ALL = new FilterSelection(Collections.<ToggleBase>emptyList());

    private final List<ToggleBase> toggles;

    public FilterSelection(List<? extends ToggleBase> toggles) {
        this.toggles = new ArrayList<>(toggles);
    }

    /** Starts the group with every chip off, so that it shows everything. */
    public void load() {
        for (ToggleBase toggle : this.toggles) {
            toggle.setEnabled(false);
        }
    }

    public List<ToggleBase> getToggles() {
        return Collections.unmodifiableList(this.toggles);
    }

    public void update(ToggleBase item, boolean selected) {
        if (this.toggles.contains(item)) {
            item.setEnabled(selected);
        }
    }

    /** True while at least one chip of the group is on. */
    public boolean isActive() {
        for (ToggleBase toggle : this.toggles) {
            if (toggle.getEnabled()) {
                return true;
            }
        }
        return false;
    }

    public boolean matches(Object item) {
        if (!isActive()) {
            return true;
        }
        for (ToggleBase toggle : this.toggles) {
            if (toggle.getEnabled() && toggle.matches(item)) {
                return true;
            }
        }
        return false;
    }
}
