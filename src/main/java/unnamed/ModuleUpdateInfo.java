/*
 * Carries one module update request. Its type is fixed at construction, and the reply values are
 * filled in later through setters and read through getters. The item list and the description have
 * non-null defaults; state and name start as null.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class ModuleUpdateInfo {
    /**
     * Final, so the kind of request cannot change after construction.
     */
    public final ModuleUpdateInfo.RequestType type;
    public long timestamp = 0L;
    public List<ModuleItem> items;
    public PeriodicEvent state;
    public int version = 0;
    public String name;
    public String description = "";

    public ModuleUpdateInfo(ModuleUpdateInfo.RequestType type) {
        // Starts as the shared immutable empty list, so items must be replaced through setItems,
        // not added to this list.
        this.items = Collections.emptyList();
        this.type = type;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public List<ModuleItem> getItems() {
        return this.items;
    }

    public ModuleUpdateInfo.RequestType getType() {
        return this.type;
    }

    public int getVersion() {
        return this.version;
    }

    public PeriodicEvent getState() {
        return this.state;
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }

    public void setTimestamp(long value) {
        this.timestamp = value;
    }

    public void setItems(List<ModuleItem> items) {
        this.items = items;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setState(PeriodicEvent value) {
        this.state = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public static enum RequestType {
        UPDATE,
        RELOAD_NATIVE_MODULES_VERSION,
        GET_NATIVE_MODULES_VERSION;
    }
}
