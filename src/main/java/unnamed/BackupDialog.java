/*
 * Shows a dialog where the user picks a backup destination, either device storage or sharing, and
 * a file name, then hands both back as the fragment result. Storage is preselected when write
 * permission is granted; otherwise share is preselected. The name field is prefilled with a date
 * tag. Editing the name or switching storage re-runs updateFileExistWarning, which asks
 * BackupStorageViewModel whether that file already exists in the chosen folder. Backup returns
 * RESULT_OK with "filename" and "storageType". Cancel, or cancelling the dialog, returns
 * RESULT_CANCELED.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.gui.aura.custom_views.AuraEditText;
import com.quanorix.ems.guipages.actionbars.EmsDialogActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

@AnalyticsName("Backup dialog")
public class BackupDialog extends PageCommonFragment implements ButtonsBottomBarProvider, DialogActionBarProvider {
    public BackupStorageViewModel backupViewModel;
    public RadioGroup storageGroup;
    public AuraEditText fileNameField;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backupViewModel = getViewModel(BackupStorageViewModel.class);
        storageGroup = view.findViewById(R.id.list);
        TextView path = view.findViewById(R.id.storage_description);

        // The storage path text is filled only in the storage branch; in the share branch the
        // description keeps its layout text.
        if (PermissionUtils.arePermissionsGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            storageGroup.check(R.id.option_storage);
            path.setText(requireArguments().getString("deviceStoragePath"));
        } else {
            storageGroup.check(R.id.option_share);
        }
        // The listener is attached after the initial check, so check() does not call
        // onStorageChanged. That matters because updateFileExistWarning reads fileNameField, which
        // is only assigned on the next line.
        storageGroup.setOnCheckedChangeListener((group, checkedId) -> onStorageChanged(path, group, checkedId));
        fileNameField = view.findViewById(R.id.file_name);

        fileNameField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextEdited() {
                updateFileExistWarning();
            }
        });

        // Prefills a date-based name, so the dialog opens with a usable file name.
        fileNameField.setText(BackupHelper.createBackupDateTag());

        EmsButtonsBottomBar bottomBar = (EmsButtonsBottomBar) getBottomBarView();
        bottomBar.setLeftButtonText(R.string.common_cancel);
        bottomBar.setLeftClickListener(this::onCancelClicked);
        bottomBar.setRightButtonText(R.string.backup_backup);
        bottomBar.setRightClickListener(this::onBackupClicked);
        EmsDialogActionBar actionBar = (EmsDialogActionBar) getContainer();
        actionBar.setTitle(R.string.backup_data_menu);
        LocaleUtils.refreshView(view);
    }

    /**
     * File existence depends on the selected folder, so the warning is recomputed on every switch.
     * INVISIBLE, unlike GONE, keeps the description's space in the layout.
     */
    private void onStorageChanged(TextView description, RadioGroup group, int checkedId) {
        updateFileExistWarning();
        description.setVisibility(checkedId == R.id.option_storage ? View.VISIBLE : View.INVISIBLE);
    }

    private void onCancelClicked(View v) {
        setResult(Activity.RESULT_CANCELED, null);
        onBackPressed2();
    }

    private void onBackupClicked(View v) {
        Bundle result = new Bundle();
        result.putString("filename", fileNameField.getText().toString());
        // Stores the raw radio button view id (option_storage or option_share), so the receiver
        // must compare against the same ids.
        result.putInt("storageType", storageGroup.getCheckedRadioButtonId());
        setResult(Activity.RESULT_OK, result);
        onBackPressed2();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        setResult(Activity.RESULT_CANCELED, null);
    }

    /**
     * A blank name skips the file lookup and hides the warning. When share is checked,
     * useExportFolder is true, so the export folder is checked instead of Downloads. GONE removes
     * the warning's space entirely.
     */
    public final void updateFileExistWarning() {
        View content = requireView();
        TextView fileExistWarning = content.findViewById(R.id.file_exist_warning);
        String fileName = fileNameField.getText().toString();
        if (!StringUtils2.isBlank(fileName)
                && backupViewModel.fileExists(storageGroup.getCheckedRadioButtonId() == R.id.option_share, fileName)) {
            fileExistWarning.setVisibility(View.VISIBLE);
        } else {
            fileExistWarning.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.backup_dialog;
    }
}
