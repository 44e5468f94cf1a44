/*
 * Turns backup and restore events into toasts, with each @Handler method bound to a key declared
 * in BackupEvents. Backup results inflate a custom layout so the saved path can be shown. The
 * other results use a plain icon toast, and a restore request opens the setup wizard flow.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorix.ems2.tele2.R;
import com.quanorix.framework.commands.Handler;

public class BackupResultToastHandler extends MainEventHandler {
    @Handler(declaredIn = BackupEvents.class, key = "${480}")
    public void onBackupDataResult(final String backupPath) {
        // Inflated without a parent because the view becomes a toast's content.
        View inflate = LayoutInflater.from(getApplicationContext()).inflate(R.layout.backup_result_toast_layout, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.icon);
        TextView textView = (TextView) inflate.findViewById(R.id.message);
        TextView detailView = (TextView) inflate.findViewById(R.id.detail);
        if (!StringUtils2.isBlank(backupPath)) {
            if (!backupPath.startsWith(BackupHelper.getExportFolder())) {
                imageView.setImageDrawable(ResourceHelper.getDrawable(R.drawable.ic_fingerprint_success));
                textView.setText(ResourceHelper.getString(R.string.backup_data_success));
                detailView.setText(backupPath);
                ActivityUtils.showViewToast(inflate, Toast.LENGTH_LONG);
                return;
            }
            return;
        }
        textView.setText(ResourceHelper.getString(R.string.backup_data_error));
        detailView.setVisibility(View.GONE);
        imageView.setImageDrawable(ResourceHelper.getDrawable(R.drawable.ic_fingerprint_error));
        ActivityUtils.showViewToast(inflate, Toast.LENGTH_LONG);
    }

    @Handler(declaredIn = BackupEvents.class, key = "${477}")
    public void onNavigateToRestore() {
        PageNavigator.openPageKeepStack(SetupWizardFlow.class);
    }

    @Handler(declaredIn = BackupEvents.class, key = "${478}")
    public void onBackupNotValidFile() {
        ActivityUtils.showIconToastWithDuration(ResourceHelper.getString(R.string.backup_not_valid_file), R.drawable.ic_fingerprint_error, 1);
    }

    @Handler(declaredIn = BackupEvents.class, key = "${479}")
    public void onRestoreDataResult(boolean success) {
        if (success) {
            ActivityUtils.showIconToastWithDuration(ResourceHelper.getString(R.string.restore_data_success), R.drawable.ic_fingerprint_success, 1);
        } else {
            // A failed restore reuses the not-valid-file text and the error icon.
            ActivityUtils.showIconToastWithDuration(ResourceHelper.getString(R.string.backup_not_valid_file), R.drawable.ic_fingerprint_error, 1);
        }
    }
}
