package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The tags of the app type filter and their state; system apps are left out until their tag is
 * turned on.
 */
public class AppTypeFilterModel {

    public final List<AppTypeFilterTag> tags =
            Collections.singletonList(new AppTypeFilterTag(AppTypeFilterTag.TYPE_SYSTEM, false));

    public List<AppTypeFilterTag> getTags() {
        return tags;
    }

    public void setTagActive(AppTypeFilterTag tag, boolean active) {
        tag.setActive(active);
    }

    /**
     * The filter as it is now; later tag changes do not alter the returned result.
     */
    public AppTypeFilterResult getResult() {
        boolean systemApps = false;
        for (AppTypeFilterTag tag : tags) {
            if (tag.getType() == AppTypeFilterTag.TYPE_SYSTEM && tag.isActive()) {
                systemApps = true;
            }
        }
        return new AppTypeFilterResult(systemApps);
    }
}
