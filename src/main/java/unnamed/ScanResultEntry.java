/*
 * Mutable holder for one scan result: plain fields with getters and setters, plus a map of
 * vulnerability logs keyed by MAC address. Mode starts as ANY and the numeric fields start at 0.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ScanResultEntry {
    /**
     * Keyed by getMacAddress, so adding a second entry with the same address replaces the first.
     * HashMap gives no fixed iteration order.
     */
    public Map<String, VulnerabilityResultLog> entries = new HashMap<>();
    public SyncStatus.Code mode = SyncStatus.Code.ANY;
    public int level;
    public String name;
    public int port;
    public int priority;
    public long timestamp;

    public void addEntry(VulnerabilityResultLog entry) {
        entries.put(entry.getMacAddress(), entry);
    }

    public String getName() {
        return name;
    }

    public SyncStatus.Code getMode() {
        return mode;
    }

    public int getLevel() {
        return level;
    }

    public int getPort() {
        return port;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int channel;

    public int getChannel() {
        return channel;
    }

    /**
     * Returns the live map, so changes made by a caller also change this entry.
     */
    public Map<String, VulnerabilityResultLog> getEntries() {
        return entries;
    }

    public int getPriority() {
        return priority;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMode(SyncStatus.Code mode) {
        this.mode = mode;
    }

    public void setDescription(String description) {
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
