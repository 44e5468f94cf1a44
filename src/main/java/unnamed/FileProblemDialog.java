/*
 * Shows an error dialog for a failed file operation. createArguments packs a SourcedValue's source
 * as the error type and its value as the file name into a Bundle. onCreate reads both back and
 * closes the page if either is unusable. onViewCreated then fills the description by formatting
 * the error's message with the file name. A single OK button on the bottom bar closes the dialog.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

public class FileProblemDialog extends PageCommonFragment implements ButtonsBottomBarProvider {

    private static final String BUNDLE_EXTRA_FILE_NAME = "BUNDLE_EXTRA_FILE_NAME";
    private static final String BUNDLE_EXTRA_TYPE = "BUNDLE_EXTRA_TYPE";

    public String mFileName;
    public FileOperationError mErrorType;

    /**
     * Maps each listed error to its own description string; any value not listed falls through to
     * the generic restore-failed description.
     */
    @StringRes
    public static int getErrorDescriptionRes(FileOperationError errorType) {
        switch (errorType) {
            case RESTORATION_FAILED_NOT_ENOUGH_MEMORY:
                return R.string.quarantine_restore_failed_full_memory_description;
            case RESTORATION_FAILED_EXTERNAL_MEMORY_NOT_MOUNTED:
                return R.string.quarantine_restore_failed_memory_not_mounted_description;
            case RESTORATION_FAILED_FILE_ON_EXTERNAL_STORAGE_KIT_KAT:
                return R.string.quarantine_restore_failed_external_storage_on_kit_kat_description;
            case RESTORATION_FAILED_FILE_WITH_SAME_NAME_ALREADY_EXISTS:
                return R.string.quarantine_restore_failed_same_file_exists_description;
            case REMOVAL_FAILED_NOT_ENOUGH_PERMISSIONS:
                return R.string.remove_file_failed_not_enough_rights_description;
            case REMOVAL_FAILED_FILE_ON_EXTERNAL_STORAGE_KIT_KAT:
                return R.string.remove_file_failed_external_storage_on_kit_kat_description;
            case QUARANTINE_FILE_FAILED_FULL_QUARANTINE:
                return R.string.quarantine_file_failed_full_quarantine_description;
            case QUARANTINE_FILE_FAILED_FILE_ON_EXTERNAL_STORAGE_KIT_KAT:
                return R.string.quarantine_file_failed_external_storage_on_kit_kat_description;
            case QUARANTINE_BACKUP_APPLICATION_FAILED_UNKNOWN_REASON:
                return R.string.quarantine_app_failed_unknown_reason_description;
            case QUARANTINE_BACKUP_APPLICATION_FAILED_FULL_QUARANTINE:
                return R.string.quarantine_app_failed_full_quarantine_description;
            case QUARANTINE_FILE_FAILED_UNKNOWN_REASON:
                return R.string.quarantine_file_failed_unknown_reason_description;
            case APPLICATION_CANT_BE_REMOVED:
                return R.string.unremovable_app_description;
            default:
                return R.string.quarantine_restore_failed_unknown_reason_description;
        }
    }

    /**
     * The source must be a FileOperationError, because onCreate casts it back, and the value
     * becomes the file name; these keys are the ones onCreate reads.
     */
    public static Bundle createArguments(SourcedValue value) {
        Bundle args = new Bundle();
        args.putSerializable(BUNDLE_EXTRA_TYPE, value.getSource());
        args.putString(BUNDLE_EXTRA_FILE_NAME, value.getValue());
        return args;
    }

    /**
     * OK is handled as back navigation, which closes the dialog.
     */
    private void onOkClick(View view) {
        onBackPressed2();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonVisible(false);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonVisible(true);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_ok);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onOkClick);

        ((TextView) view.findViewById(R.id.dialog_header_text)).setText(ResourceHelper.getString(R.string.common_error));
        ((TextView) view.findViewById(R.id.description)).setText(String.format(ResourceHelper.getString(getErrorDescriptionRes(mErrorType)), mFileName));

        // Refreshes the whole view for the current locale after both texts have been filled in.
        LocaleUtils.refreshView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects arguments to have been set, normally from createArguments.
        final Bundle args = getArguments();

        mFileName = args.getString(BUNDLE_EXTRA_FILE_NAME);
        // The cast requires the stored source to be a FileOperationError; a missing entry yields
        // null, which checkArguments then catches.
        mErrorType = (FileOperationError) args.getSerializable(BUNDLE_EXTRA_TYPE);

        // Validation must run after both fields are read, since it tests them.
        checkArguments();
    }

    /**
     * A blank file name or a null error type makes the page close itself through back navigation
     * and log an error.
     */
    public final void checkArguments() {
        if (StringUtils2.isBlank(mFileName) || mErrorType == null) {
            onBackPressed2();

            Logger3.error(getClass(), "${682}");
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.common_file_manipulation_problem_dialog;
    }

    /**
     * The content view and the dialog-style button bar both come from BottomBarFactory2;
     * getBottomBarView returns that bar, which onViewCreated casts to EmsButtonsBottomBar.
     */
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

}
