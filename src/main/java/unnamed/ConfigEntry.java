package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * One name=value entry of a remote-config list, such as a product code per network operator
 * prefix (RemoteConfig.products). EMPTY_CONFIG stands for "no entry".
 */
public class ConfigEntry {
    public static final ConfigEntry EMPTY_CONFIG = new ConfigEntry("", 0L);

    private final String name;
    private final long value;

    public ConfigEntry(@NonNull String name, long value) {
        this.name = name;
        this.value = value;
    }

    /** Entries from "name=value" items; an item without a name or a numeric value is skipped. */
    public static List<ConfigEntry> parseEntries(List<String> items) {
        List<ConfigEntry> entries = new ArrayList<>();
        for (String item : items) {
            int separator = item.indexOf('=');
            if (separator > 0) {
                try {
                    entries.add(new ConfigEntry(item.substring(0, separator).trim(),
                            Long.parseLong(item.substring(separator + 1).trim())));
                } catch (NumberFormatException e) {
                    Logger3.warn(ConfigEntry.class, "Skipped config entry", item);
                }
            }
        }
        return entries;
    }

    @NonNull
    public String getName() {
        return this.name;
    }

    public long getValue() {
        return this.value;
    }
}
