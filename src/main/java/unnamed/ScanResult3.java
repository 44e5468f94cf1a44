/*
 * Holds one scan's settings and its detected items, together with derived views of those items.
 * The constructor copies the trigger, name, mode and two flags from the request. Items enter the
 * master list, excludedItems, through filterExcluded or addItem. mainItems and filteredItems are
 * caches split from that list according to the PUA and unsafe detection flags. Any change to the
 * items or the flags nulls both caches, and the getters rebuild them lazily through
 * partitionItems.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class ScanResult3 implements Cloneable {
    /**
     * Each trigger carries an integer code, which getCode returns.
     */
    public enum ScanTrigger {
        UNDEFINED(-1),
        ON_DEMAND(50397440),
        ON_ACCESS(50397441),
        ON_SILENT(50397442),
        SCAN_WHILE_CHARGING(50397443),
        SCHEDULED(50397444),
        REMOTE_SCAN(50397446),
        FIRST_SCAN(50397445),
        TV_BOOT_UP_SCAN(50397447),
        USB_SCAN(50397448),
        EXTERNAL_MEDIA_SCAN(50397449);

        public int code;

        ScanTrigger(int code){
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * timeMillis and scanCount are set only together, through setTimeAndCount.
     */
    public long timeMillis;
    public int scanCount;
    public boolean silent;
    public String name;
    public Date createdAt;
    public ScanTrigger trigger;
    public int version;
    public List<RecordItem> excludedItems;
    public boolean deepScan;
    public boolean detectPua;
    public boolean detectUnsafe;
    public boolean finished;

    public List<RecordItem> mainItems;
    public List<RecordItem> filteredItems;

    public ScanResult3(FrameRequest request){
        createdAt = new Date();
        excludedItems = new LinkedList<>();
        mainItems = new LinkedList<>();
        filteredItems = new LinkedList<>();
        trigger = request.getType();
        name = request.getName();
        version = request.getMode();
        deepScan = request.isDirty();
        silent = request.isExpanded();
    }

    /**
     * Adds to the master list each item it does not already hold, and returns a new list of the
     * added items that pass the detection flags. A null input returns null and adds nothing.
     */
    public List<RecordItem> filterExcluded(List<RecordItem> allItems) {
        List<RecordItem> filteredItems = null;

        if (allItems != null) {
            filteredItems = new ArrayList<>();

            for (RecordItem item : allItems) {
                // addItem puts each item into the master list, so a later duplicate of an item in
                // allItems is skipped here as well.
                if (excludedItems.contains(item)) {
                    continue;
                }

                addItem(item);
                // An item is returned only if each filter is either on or does not flag the item.
                // Example: with detectPua false, an unwanted app is recorded but left out of the
                // result.
                if ((detectPua || !UnwantedAppFilter.isUnwanted(item))
                        && (detectUnsafe || !SafeItemFilter.isUnsafe(item))
                ) {
                    filteredItems.add(item);
                }
            }
        }
        return filteredItems;
    }

    public final void addItem(RecordItem item) {
        // New items go to the front, so the master list runs newest first. Clearing both caches
        // makes the next getter split the list again.
        excludedItems.add(0, item);
        mainItems=null;
        this.filteredItems=null;
    }

    /**
     * Partitions {@link #excludedItems} into {@link #mainItems} and {@link #filteredItems}.
     */
    public final void partitionItems() {
        // Rebuilds only when a cache is missing; if either one is null, both are rebuilt together.
        if (mainItems==null || filteredItems==null) {
            mainItems = new ArrayList<RecordItem>(excludedItems.size());
            filteredItems = new ArrayList<RecordItem>(excludedItems.size());
            // With both flags on nothing is filtered out, so mainItems becomes a copy of the whole
            // master list.
            if (detectPua && detectUnsafe) {
                mainItems = new ArrayList<RecordItem>(excludedItems);
                filteredItems = new ArrayList<RecordItem>();
            } else {
                for (RecordItem item : excludedItems) {
                    // An unwanted item is filtered only when PUA detection is off. Otherwise it is
                    // filtered as unsafe only when unsafe detection is off, and any remaining item
                    // goes to mainItems.
                    if (UnwantedAppFilter.isUnwanted(item) && !detectPua) {
                        filteredItems.add(item);
                    } else if (SafeItemFilter.isUnsafe(item) && !detectUnsafe) {
                        filteredItems.add(item);
                    } else {
                        mainItems.add(item);
                    }
                }
            }
        }
    }

    public boolean isFinished() {
        return finished;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public List<RecordItem> getFilteredItems() {
        if (filteredItems == null) {
            partitionItems();
        }
        return filteredItems;
    }

    public int getScanCount() {
        return scanCount;
    }

    public List<RecordItem> getMainItems() {
        if (mainItems==null) {
            partitionItems();
        }
        return mainItems;
    }

    /**
     * Items without an index count as active; countActive applies the same test without building a
     * list.
     */
    public List<RecordItem> getActiveItems() {
        List<RecordItem> result = new ArrayList<RecordItem>();
        for (RecordItem item : getMainItems()) {
            if (!item.hasIndex()) {
                result.add(item);
            }
        }
        return result;
    }

    public int countActive() {
        int i = 0;
        for (RecordItem item : getMainItems()) {
            if (!item.hasIndex()) {
                i++;
            }
        }
        return i;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public ScanTrigger getTrigger() {
        return trigger;
    }

    /**
     * Only the main partition counts, so a result whose items are all filtered out reports no
     * items.
     */
    public boolean hasItems() {
        return !getMainItems().isEmpty();
    }

    public boolean isSilent() {
        return silent;
    }

    public boolean isDeepScan() {
        return deepScan;
    }

    public void markFinished() {
        this.finished = true;
    }

    public void setFilters(boolean detectPua, boolean detectUnsafe){
        // The caches are cleared only when a flag actually changes, so passing the same settings
        // again keeps the current split.
        if (this.detectPua != detectPua || this.detectUnsafe != detectUnsafe) {
            this.detectPua = detectPua;
            this.detectUnsafe = detectUnsafe;
            mainItems = null;
            filteredItems = null;
        }
    }

    public void setTimeAndCount(long timeMillis, int scanCount){
        this.timeMillis = timeMillis;
        this.scanCount = scanCount;
    }
}
