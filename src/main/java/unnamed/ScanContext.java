/*
 * Mutable per-scan holder for the data source types allowed and refused, the location request
 * tags, and the settings observed so far. It also keeps an enabled flag, a one-way finished flag,
 * a callback and the trigger that owns the scan. It has no locking, and its getters return the
 * live collections rather than copies.
 */
package unnamed;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ScanContext {

    /**
     * Whitelist and blacklist are independent sets, so one type may sit in both; each check reads
     * only its own set.
     */
    public Set<DataSourceType> whitelist = new HashSet<>();

    public Set<DataSourceType> blacklist = new HashSet<>();

    public Set<LocationRequestParams> tags = new HashSet<>();

    /**
     * Unlike the sets, this list keeps duplicates and insertion order.
     */
    public List<ObservedSetting> results = new LinkedList<>();

    public boolean enabled;

    public boolean finished = false;

    public OnDemandAction callback;

    public ScanTrigger parent;

    public ScanContext(ScanTrigger scanTrigger) {
        this.parent = scanTrigger;
    }

    public void addResult(ObservedSetting observedSetting) {
        results.add(observedSetting);
    }

    public List<ObservedSetting> getResults() {
        return this.results;
    }

    public OnDemandAction getCallback() {
        return this.callback;
    }

    public ScanTrigger getParent() {
        return this.parent;
    }

    public Set<LocationRequestParams> getTags() {
        return this.tags;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isParentEnabled() {
        // Reports whether the owning trigger was user-initiated; the parent must be non-null.
        return this.parent.isUserInitiated();
    }

    public boolean isWhitelisted(DataSourceType permissionType) {
        return whitelist.contains(permissionType);
    }

    public boolean isBlacklisted(DataSourceType permissionType) {
        return blacklist.contains(permissionType);
    }

    public void setEnabled(boolean bl) {
        this.enabled = bl;
    }

    /**
     * There is no way to clear it again.
     */
    public void markFinished() {
        this.finished = true;
    }

    public void setCallback(OnDemandAction onDemandAction) {
        this.callback = onDemandAction;
    }

    public void addTags(LocationRequestParams... newTags) {
        for (LocationRequestParams tag : newTags) {
            tags.add(tag);
        }
    }

    public void addWhitelisted(DataSourceType... permissionTypes) {
        for (DataSourceType permissionType : permissionTypes) {
            whitelist.add(permissionType);
        }
    }

    public void addBlacklisted(DataSourceType permissionType) {
        blacklist.add(permissionType);
    }
}
