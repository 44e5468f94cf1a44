package unnamed;

import com.quanorix.ems2.tele2.R;

public class PermissionConstants2 {
    /**
     * A shared group with id "antispam" and its title and description (the texts of
     * PermissionGroups.antispamPermissionGroup, the same group).
     */
    public static final CounterState ANTISPAM_GROUP = new CounterState("antispam", R.string.call_filter_permission_request, R.string.call_filter_permission_notification);

    static {
        new ReportEvent2(R.string.permission_read_contacts, R.string.call_filter_permission_desc_read_contacts, new String[]{"android.permission.READ_CONTACTS"});
    }
}
