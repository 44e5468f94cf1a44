package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsDialogActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems.guipages.view.SimpleMenuItemView;
import com.quanorix.ems2.tele2.R;

import java.io.File;
import java.util.List;

/**
 * Modal dialog used for backup file selection before restore.
 */
@AnalyticsName("Restore dialog")
public class RestoreDialog extends PageCommonFragment implements ButtonsBottomBarProvider, DialogActionBarProvider {

    /**
     * Browse answers RESULT_OK with an empty bundle. Lacking a "file" key is what sets it apart
     * from the two choices that carry a path.
     */
    private void onBrowseClicked(View v) {
        // Browse was selected
        setResult(Activity.RESULT_OK, new Bundle());
        onBackPressed2();
    }

    private void onLastBackupClicked(String selectedBackup, View v) {
        // Last backup was selected
        final Bundle data = new Bundle();
        data.putString("file", selectedBackup);
        setResult(Activity.RESULT_OK, data);
        onBackPressed2();
    }

    /**
     * The cancel button and a cancel from outside both answer RESULT_CANCELED with null data.
     */
    private void onCancelClicked(View v) {
        // Canceled from dialog
        setResult(Activity.RESULT_CANCELED, null);
        onBackPressed2();
    }

    private void onRestoreClicked(View v) {
        // Restore selected - pass backup path to caller for handling
        final Bundle data = new Bundle();
        // Restore returns the same "file" argument as the last backup item, so both give an
        // identical result.
        final String fileToRestore = getArguments().getString("file");
        data.putString("file", fileToRestore);
        setResult(Activity.RESULT_OK, data);
        onBackPressed2();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set up bottom bar
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(R.string.common_cancel);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftClickListener(this::onCancelClicked);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.restore_data_menu);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onRestoreClicked);
        // Set action bar title
        ((EmsDialogActionBar) getContainer()).setTitle(R.string.restore_data_menu);
        // The bottom bar must be set up first, because setupLastBackupItem enables or disables its
        // right button.
        setupLastBackupItem(view);
        setupBrowseItem(view);
        LocaleUtils.refreshView(view);
    }

    /**
     * Create browse intent that shows one of backup file formats.
     *
     * @return intent.
     */
    public final Intent createBrowseIntent() {
        // The primary type and EXTRA_MIME_TYPES together let pickers offer any of the three types.
        // isBrowseAvailable resolves this same intent.
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType("application/vnd.ems.backup")
                .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/vnd.ems.backup", "application/octet-stream", "application/emsbackup"})
                .addCategory(Intent.CATEGORY_OPENABLE);
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        super.onCancel(dialog);
        // Canceled from outside
        setResult(Activity.RESULT_CANCELED, null);
    }

    /**
     * Set up browse button.
     *
     * @param view Original view.
     */
    public final void setupBrowseItem(View view) {
        final SimpleMenuItemView browseItem = (SimpleMenuItemView) view.findViewById(R.id.menu_item_browse);

        // GONE also frees the item's space in the layout, unlike INVISIBLE.
        browseItem.setVisibility(isBrowseAvailable() ? View.VISIBLE : View.GONE); // HIDE it if not available
        browseItem.setOnClickListener(this::onBrowseClicked);
    }

    /**
     * Set up last created backup UI.
     *
     * @param view Original view.
     */
    public final void setupLastBackupItem(View view) {
        final SimpleMenuItemView lastItem = (SimpleMenuItemView) view.findViewById(R.id.menu_item_last_backup);

        final String file = getArguments().getString("file");
        // A blank path hides the item and, below, disables the restore button, so restore is
        // clickable only with a path.
        if (StringUtils2.isBlank(file)) { // Hide it if there's no backup
            lastItem.setVisibility(View.GONE);
        } else { // or set description and click listener otherwise
            // File.lastModified returns 0 for a missing or unreadable file, and that 0 is
            // formatted as it stands.
            lastItem.setDescription(DateTimeUtils.formatDateTime(new File(file).lastModified()));
            // The lambda captures the path read at setup time.
            lastItem.setOnClickListener(v -> onLastBackupClicked(file, v));
        }
        // Restore button is enabled only when there is a backup
        ((EmsButtonsBottomBar) getBottomBarView()).getRightButton().setEnabled(!StringUtils2.isBlank(file));
    }

    /**
     * Determine whether we can show the Browse for backup file option.
     *
     * @return true if we can.
     */
    public boolean isBrowseAvailable() {
        final List<ResolveInfo> list =
                ServiceLocator2.getContext().getPackageManager().queryIntentActivities(createBrowseIntent(), PackageManager.MATCH_DEFAULT_ONLY);
        // With no resolving activity there is no picker, so the browse item is hidden.
        if (list == null || list.isEmpty()) {
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.restore_dialog;
    }

    @Override
    public ViewGroup createView(Context context) {
        return DialogViewFactory.createContentView(this, context);
    }

    @Override
    public EmsDialogActionBar createActionBar(Context context) {
        return DialogViewFactory.createActionBar(this, context);
    }

    @Override
    public ViewGroup createContentView(Context context) {
        return BottomBarFactory2.createBottomBarView(this, context);
    }

    @Override
    public EmsButtonsBottomBar createButtonsBottomBar(Context context) {
        return BottomBarFactory2.createDialogButtonsBottomBar(this, context);
    }

    @Override
    public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

}
