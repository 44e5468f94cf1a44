package unnamed;

import com.quanorix.ems2.tele2.R;

import java.util.Arrays;
import java.util.List;

/**
 * Which callers a call filter rule covers; type is the rule's stored caller type
 * (DirectoryEntry.TYPE_*).
 */
public enum RecipientFilter {
    ALL(DirectoryEntry.TYPE_ALL, R.string.antispam_all),
    UNKNOWN(DirectoryEntry.TYPE_UNKNOWN, R.string.antispam_all_unknown),
    KNOWN(DirectoryEntry.TYPE_KNOWN, R.string.antispam_all_known),
    HIDDEN(DirectoryEntry.TYPE_HIDDEN, R.string.antispam_anonymous),
    PERSON(DirectoryEntry.TYPE_PERSON, R.string.call_filter_rule_person),
    GROUP(DirectoryEntry.TYPE_GROUP, R.string.call_filter_rule_group);

    public final int type;
    public final int label;

    RecipientFilter(int type, int label) {
        this.type = type;
        this.label = label;
    }

    public static List<RecipientFilter> getAll() {
        return Arrays.asList(values());
    }

    /** The filter of a stored caller type; ALL for an unknown value. */
    public static RecipientFilter fromType(int type) {
        for (RecipientFilter filter : values()) {
            if (filter.type == type) {
                return filter;
            }
        }
        return ALL;
    }

    @Override
    public String toString() {
        return ResourceHelper.getString2(label);
    }
}
