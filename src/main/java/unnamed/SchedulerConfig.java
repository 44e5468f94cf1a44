package unnamed;

import com.google.android.datatransport.Priority;

import java.util.Map;

/**
 * Upload scheduling settings: the clock the scheduler reads and one ConfigValue per event
 * priority. SchedulerConfigValue is the value implementation.
 */
public abstract class SchedulerConfig {

    public abstract TimestampProvider2 getClock();

    public abstract Map<Priority, ConfigValue> getValues();

    /**
     * The scheduling settings kept for one priority.
     */
    public abstract static class ConfigValue {
    }
}
