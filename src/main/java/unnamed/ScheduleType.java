package unnamed;

import com.quanorix.ems2.tele2.R;

import java.util.Arrays;
import java.util.List;

/**
 * When a call filter rule applies: always, or in its time window on its days.
 */
public enum ScheduleType {
    ALWAYS(R.string.call_filter_rule_always),
    CUSTOM(R.string.call_filter_rule_custom);

    public final int label;

    ScheduleType(int label) {
        this.label = label;
    }

    public static List<ScheduleType> getAll() {
        return Arrays.asList(values());
    }

    @Override
    public String toString() {
        return ResourceHelper.getString2(label);
    }
}
