/*
 * Holds the settings for one scan request: a trigger type, a mode, a list of scan items and a
 * flags config, plus expanded, cacheable and dirty markers that all start false. The items and
 * config are either passed in directly or built by ScanTaskFactory from a scan level.
 */
package unnamed;

import java.util.List;

public class FrameRequest {
    public String name;
    public int mode;
    public List<ScanRequest> items;
    public ScanFlags config;
    public boolean expanded = false;
    public ScanResult3.ScanTrigger type;
    public boolean cacheable = false;
    public boolean dirty = false;

    /**
     * Delegates to the level-based constructor with cacheable set to false.
     */
    public FrameRequest(ScanResult3.ScanTrigger type, int mode) {
        this(type, mode, false);
    }

    public String getName() {
        return name;
    }

    public int getMode() {
        return mode;
    }

    public List<ScanRequest> getItems() {
        return items;
    }

    public ScanResult3.ScanTrigger getType() {
        return type;
    }

    public ScanFlags getConfig() {
        return config;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean d) {
        dirty = d;
    }

    /**
     * Uses the given items and config as they are and fixes mode at 2, leaving cacheable false.
     */
    public FrameRequest(ScanResult3.ScanTrigger type, List<ScanRequest> items, ScanFlags config) {
        this.type = type;
        this.items = items;
        this.config = config;
        this.mode = 2;
    }

    /**
     * The level serves three times: it builds the item list, selects the config and becomes the
     * mode.
     */
    public FrameRequest(ScanResult3.ScanTrigger type, int scanLevel, boolean cacheable) {
        this.type = type;
        this.items = ScanTaskFactory.tasksForProfile(scanLevel);
        this.config = ScanTaskFactory.configForLevel(scanLevel);
        this.mode = scanLevel;
        this.cacheable = cacheable;
    }
}
