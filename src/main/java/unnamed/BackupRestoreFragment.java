/*
 * Drives the backup-and-restore page: two menu items open dialogs whose results come back through
 * onFragmentResult under request codes 1 and 2. A backup to device storage stores the chosen name
 * in pendingFileName and requests the SETTINGS_BACKUP permission; the grant callback then saves a
 * path in the download directory. Other storage types save straight into the export folder. The
 * view model's path LiveData then shares exported files and refreshes the last-backup text. A
 * restore uses the file the dialog returned, or else a system file picker under request code 30,
 * and a successful import finishes the host activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.view.SimpleMenuItemView;
import com.quanorix.ems2.tele2.R;

import java.io.File;

@AnalyticsName("Backup and Restore")
public class BackupRestoreFragment extends PageCommonFragment implements ActionBarHost, ComponentProvider4 {

    /**
     * Set in onCreate, so it is ready before onViewCreated and the bind methods read it.
     */
    public BackupStorageViewModel backupViewModel;
    public SimpleMenuItemView backupMenuItem;
    /**
     * Holds the file name between the backup dialog result and the permission grant; it becomes an
     * empty string when the dialog returned no bundle.
     */
    public String pendingFileName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backupViewModel = getViewModel(BackupStorageViewModel.class);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_import_export_main_menu_page;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) getContainer()).setTitle(ResourceHelper.getString2(R.string.backup_restore_data_menu));
        bindFeatureHeader(view);
        bindBackupButton(view);
        bindRestoreButton(view);
        // Observed with the view lifecycle owner, so callbacks stop once the view is destroyed and
        // onFileSelected never touches a stale backupMenuItem.
        backupViewModel.getPathData().observe(getViewLifecycleOwner(), this::onFileSelected);
        // Runs only after SETTINGS_BACKUP is granted, which onStorageChosen requests for the
        // device-storage option.
        createPermissionRequester(Feature.SETTINGS_BACKUP).setOnGranted(this::restoreSelectedFile);
    }

    private void restoreSelectedFile() {
        // A blank name, for example from a null result bundle, saves nothing.
        if (!StringUtils2.isBlank(pendingFileName)) {
            backupViewModel.savePath(BackupHelper.buildBackupFileName(backupViewModel.getDownloadDir(), pendingFileName));
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Codes 1 and 2 match the showChild calls in showBackupDialog and showRestoreDialog; any
        // result other than RESULT_OK is ignored.
        switch (requestCode){
            case 1:
                if (Activity.RESULT_OK == resultCode){
                    onStorageChosen(data);
                }
                break;
            case 2:
                if (Activity.RESULT_OK == resultCode){
                    onRestoreFileResult(data);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 30 is the one launchFilePicker uses; a cancelled picker yields no Uri and nothing
        // is imported.
        if (requestCode == 30) {
            if (data != null && data.getData() != null) {
                importBackupFile(data.getData());
            }
        }
    }

    private void onFileSelected(String path) {
        // Only paths inside the export folder are shared, so device-storage saves are not; the
        // description is refreshed in every case.
        if (!StringUtils2.isBlank(path) && path.startsWith(BackupHelper.getExportFolder())) {
            ActivityUtils.shareFile(getEnvironment(), path);
        }
        updateLastBackupDescription();
    }

    public final void onStorageChosen(@Nullable Bundle data) {
        // A null bundle counts as the device-storage option, which sends it down the permission
        // path with an empty name that restoreSelectedFile then skips. This is also why data is
        // non-null in the else branch.
        int selectedStorageType = data != null ? data.getInt("storageType") : R.id.option_storage;
        if (selectedStorageType == R.id.option_storage) {
            pendingFileName = data != null ? data.getString("filename") : "";
            requestFeaturePermissions(Feature.SETTINGS_BACKUP);
        } else {
            backupViewModel.savePath(BackupHelper.buildBackupFileName(BackupHelper.getExportFolder(), data.getString("filename")));
        }
    }

    public final void onRestoreFileResult(@Nullable Bundle data) {
        // A missing or blank file path falls back to the system file picker.
        String filePath = data != null ? data.getString("file") : "";
        if (!StringUtils2.isBlank(filePath)) {
            importBackupFile(Uri.fromFile(new File(filePath)));
        } else {
            launchFilePicker();
        }
    }

    public final void importBackupFile(Uri uri) {
        LiveData<Boolean> restoreResult = backupViewModel.chooseUri(uri);
        // Clearing this fragment's observers first keeps onRestoreFinished from being registered
        // twice if chooseUri returns the same LiveData again. The fragment, not its view, is the
        // owner here.
        restoreResult.removeObservers(this);
        restoreResult.observe(this, this::onRestoreFinished);
    }

    private void onRestoreFinished(Boolean success) {
        // The host activity is finished before the AndroidVersion module is reset; a failed import
        // leaves the page open.
        if (success && getHostActivity() != null) {
            getHostActivity().finish();
            ServiceLocator2.getModule(AndroidVersion.class).reset();
        }
    }

    public final void launchFilePicker() {
        Intent intent = createFilePickerIntent();
        startActivityForResult(intent, 30);
    }

    public final Intent createFilePickerIntent() {
        // The primary type together with EXTRA_MIME_TYPES widens the match to three backup types,
        // and CATEGORY_OPENABLE limits results to files that can be opened as streams.
        return new Intent("android.intent.action.GET_CONTENT")
                .setType("application/vnd.ems.backup")
                .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/vnd.ems.backup", "application/octet-stream", "application/emsbackup"})
                .addCategory(Intent.CATEGORY_OPENABLE);
    }

    public final void bindFeatureHeader(View view) {
        ((TextView) view.findViewById(R.id.tv_feature_description)).setText(ResourceHelper.getString2(R.string.backup_restore_description));
        ((ImageView) view.findViewById(R.id.iv_feature_icon)).setImageResource(R.drawable.icon_backuprestore);
    }

    public final void bindBackupButton(View view) {
        backupMenuItem = view.findViewById(R.id.menu_item_backup);
        backupMenuItem.setOnClickListener(this::showBackupDialog);
        // Sets the initial description as soon as the item is bound.
        updateLastBackupDescription();
    }

    public final void updateLastBackupDescription() {
        String lastPath = backupViewModel.getLastPath();
        if (!StringUtils2.isBlank(lastPath)) {
            // File.lastModified returns 0 for a file that no longer exists, so a deleted backup
            // still shows a formatted date.
            String formattedDate = DateTimeUtils.formatDateTime(new File(lastPath).lastModified());
            backupMenuItem.setDescription(ResourceHelper.getFormattedString(R.string.backup_last_backup_file, formattedDate));
        }
    }

    public final void bindRestoreButton(View view) {
        ((SimpleMenuItemView) view.findViewById(R.id.menu_item_restore)).setOnClickListener(this::showRestoreDialog);
    }

    private void showBackupDialog(View view) {
        BackupDialog dialog = new BackupDialog();
        Bundle args = new Bundle();
        // The dialog gets the download directory to show as the device storage location.
        args.putString("deviceStoragePath", backupViewModel.getDownloadDir());
        dialog.setArguments(args);
        dialog.showChild(this, 1);
    }

    private void showRestoreDialog(View view) {
        RestoreDialog dialog = new RestoreDialog();
        Bundle args = new Bundle();
        // Preselects the last backup path; the dialog's result comes back under code 2.
        args.putString("file", backupViewModel.getLastPath());
        dialog.setArguments(args);
        dialog.showChild(this, 2);
    }

    public boolean handleAction(@NonNull String action) {
        // No action-bar actions are handled here.
        return false;
    }

    /**
     * This and the following overrides delegate lookups to ComponentAccessKt, PageRootHelper or
     * ActionBarFactory, passing this fragment.
     */
    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public ViewGroup createView(Context context) {
        return ActionBarFactory.createContainer(this, context);
    }

    @Override
    public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory.createActionBar(this, context);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> c) {
        // Unchecked cast: a lookup returning another type fails at the caller's assignment, not
        // here.
        return (T) ComponentAccessKt.getFeature(this, c);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> c) {
        return (T) ComponentAccessKt.getComponent(this, c);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> c) {
        return (T) ComponentAccessKt.getModule(this, c);
    }
}
