/*
 * Dialog that asks the user to grant access to one SD card folder. onCreate reads the folder path
 * from the arguments made by createArguments and resolves it through StorageAccessViewModel. The
 * Select button launches the folder picker with request code 1. onActivityResult passes the
 * picker's result to the view model and then decides the outcome. finishWithResult returns the
 * folder path under KEY_PATH together with a result code and closes the page, and the dialog
 * closes through it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsDialogActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

@TargetApi(29)
public class SdCardAccessDialog extends PageCommonFragment implements ButtonsBottomBarProvider, DialogActionBarProvider {
    /**
     * One key serves both the incoming path argument and the outgoing result bundle.
     */
    private static final String KEY_PATH = "KEY_PATH";

    public StorageAccessViewModel sdCardPermissions;
    public ExternalMediaInfo selectedFolder;

    public static Bundle createArguments(String path) {
        Bundle args = new Bundle();
        args.putString(KEY_PATH, path);
        return args;
    }

    private void onSelectClicked(View v) {
        launchSdCardPicker();
    }

    private void onCancelClicked(View v) {
        finishWithResult(Activity.RESULT_CANCELED);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsDialogActionBar) getContainer()).setTitle(R.string.antivirus_grant_sd_card_access);
        ((EmsButtonsBottomBar) getBottomBarView())
                .setRightButtonText(R.string.common_select);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onSelectClicked);
        ((EmsButtonsBottomBar) getBottomBarView())
                .setLeftButtonText(R.string.common_cancel);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftClickListener(this::onCancelClicked);

        // If no folder was resolved, the dialog closes at once with code 10, the same code used
        // when no picker intent can be made.
        if (selectedFolder == null) {
            finishWithResult(10);
        }

        LocaleUtils.refreshView(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1, the one launchSdCardPicker uses, is handled here, and the view
        // model receives the result before the code looks at it.
        if (1 == requestCode) {
            sdCardPermissions.forwardActivityResult(resultCode, data);
            if (resultCode == Activity.RESULT_OK) {
                // After an OK result, the dialog finishes with RESULT_OK when needsPermission is
                // true for the view model's selected folder. Otherwise it stays open with the
                // incorrect-directory title so the user can pick again.
                if (sdCardPermissions.needsPermission(sdCardPermissions.getSelectedFolder())) {
                    finishWithResult(Activity.RESULT_OK);
                } else {
                    ((EmsDialogActionBar) getContainer()).setTitle(R.string.antivirus_grant_sd_card_access_incorrect_directory);
                }

            } else {
                finishWithResult(Activity.RESULT_CANCELED);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sdCardPermissions = getViewModel(StorageAccessViewModel.class);

        final Bundle args = requireArguments();
        // A missing path falls back to an empty string before the lookup.
        final String selectedFolderPath = args.getString(KEY_PATH, "");
        selectedFolder = sdCardPermissions.findFolder(selectedFolderPath);
    }

    public final void launchSdCardPicker() {
        Intent intent = sdCardPermissions.createFolderAccessIntent(selectedFolder.getPath());
        // When no intent is available, the dialog closes with code 10 instead of starting the
        // picker.
        if (intent != null) {
            startActivityForResult(intent, 1);
        } else {
            finishWithResult(10);
        }
    }

    public final void finishWithResult(int resultCode) {
        Bundle resultBundle = new Bundle();
        // An empty path is returned when no folder was resolved.
        resultBundle.putString(KEY_PATH, selectedFolder != null ? selectedFolder.getPath() : "");
        this.setResult(resultCode, resultBundle);
        // The result is set before onBackPressed2, so it is already in place when the page closes.
        this.onBackPressed2();
    }


    @Override
    public int getLayoutRes() {
        return R.layout.antivirus_grant_access_sdcard_root_dialog;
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
    public ViewGroup getContainer()
    {
        return PageRootHelper.getRootViewGroup(this);
    }
}
