package unnamed;

import com.quanorix.ems2.tele2.R;

import java.util.Arrays;
import java.util.List;

/**
 * What a call filter rule does with the calls it covers.
 */
public enum RuleAction {
    BLOCK(R.string.call_filter_rule_block),
    ALLOW(R.string.call_filter_rule_allow);

    public final int label;

    RuleAction(int label) {
        this.label = label;
    }

    public static List<RuleAction> getAll() {
        return Arrays.asList(values());
    }

    @Override
    public String toString() {
        return ResourceHelper.getString2(label);
    }
}
