/*
 * Holds static permission groups: an antivirus CounterState with request and notification texts,
 * and read and write storage groups. Each storage group has a title, a description and one Android
 * storage permission.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

public class PermissionGroups2 {
    public static final CounterState ANTIVIRUS_GROUP = new CounterState("antivirus", R.string.antivirus_permission_request, R.string.antivirus_permission_notification);
    public static final ReportEvent2 STORAGE_READ_GROUP = new ReportEvent2(R.string.permission_read_files, R.string.antivirus_permission_desc_read_files, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
    public static final ReportEvent2 STORAGE_WRITE_GROUP = new ReportEvent2(R.string.permission_edit_files, R.string.antivirus_permission_desc_edit_files, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});

    static {
        new ReportEvent2(R.string.permission_edit_files, R.string.antivirus_permission_desc_edit_files_remove, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
    }
}
