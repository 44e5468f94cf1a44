/*
 * Shows an activation error page for a numeric code taken from the fragment arguments, picking its
 * title and detail text from the code's range and a few specific values. Codes above 100000 take
 * their strings from ErrorCodes and also show the code in hexadecimal. Lower codes map to a small
 * fixed set of messages, with a generic communication error as the fallback. The single visible
 * button dismisses the page with a result that is chosen from the same stored code.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

public class ActivationErrorFragment extends StartupWizardPage implements PageHost, ActionBarProvider, BottomBarHost {

    /**
     * Reads the arguments bundle on every call and returns -1 when the key is absent;
     * requireArguments throws if no arguments were set.
     */
    public final long getErrorCode() {
        return requireArguments().getLong("error_code", -1L);
    }

    public static String formatErrorWithCode(int titleResId, long errorCode) {
        // Hex is lowercase with no prefix, so 255 gives "ff" and a negative code such as -1 gives
        // sixteen f characters; the resolved string is followed by this hex in parentheses.
        String errorCodeStr = Long.toHexString(errorCode);
        return StringUtils2.format("%s (%s)", ResourceHelper.getString2(titleResId), errorCodeStr);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) getContainer()).setTitle(R.string.myeset_actionbar_title);
        // Capping both width and height at the menu icon size keeps the error drawable icon-sized.
        getHeaderImage().setMaxWidth(ResourceHelper.getDimensionPixelSize(R.dimen.menu_item_icon_size));
        getHeaderImage().setMaxHeight(ResourceHelper.getDimensionPixelSize(R.dimen.menu_item_icon_size));
        getHeaderImage().setImageDrawable(ResourceHelper.getDrawable2(R.drawable.validation_error));
        getHeaderImage().setVisibility(View.VISIBLE);
        long errorCode = getErrorCode();
        // Codes above 100000 come with their own title and detail text
        if (errorCode > 100000L) {
            getTitleView().setText(ErrorCodes.getTitleId(errorCode));
            getDescriptionView().setText(ActivationErrorFragment.formatErrorWithCode(ErrorCodes.getMessageId(errorCode), errorCode));
        } else {
            // Values here are at most 100000, so every positive code survives the cast; any code
            // not listed below, including the -1 default, takes the generic branch.
            int intError = (int) errorCode;
            switch (intError) {
                case 1: {
                    getTitleView().setText(R.string.common_no_internet_connection);
                    getDescriptionView().setText(R.string.common_check_internet_connection);
                    break;
                }
                case 20: {
                    getTitleView().setText(ResourceHelper.getString2(R.string.activation_error_imsi_not_allowed));
                    getDescriptionView().setText(ResourceHelper.getString2(R.string.activation_error_imsi_not_allowed_detail));
                    break;
                }
                case 183: {
                    getTitleView().setText(ResourceHelper.getString2(R.string.status_license_expired));
                    getDescriptionView().setText(ResourceHelper.getString2(R.string.activation_error_license_expired));
                    break;
                }
                default: {
                    getTitleView().setText(ResourceHelper.getString2(R.string.common_communication_error));
                    getDescriptionView().setText(ResourceHelper.getString2(R.string.common_communication_error_detail));
                    break;
                }
            }
        }

        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_retry);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onRightClick);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonVisible(false);

        LocaleUtils.refreshView(view);
    }

    /**
     * Bound as the right button's click listener; the clicked view is ignored.
     */
    private void onRightClick(View view) {
        onErrorAction();
    }

    /**
     * Result 0 is sent only for one specific stored code and 3 for every other code, including the
     * -1 default; what each result means is decided by whoever opened the page.
     */
    public final void onErrorAction() {
        if (getErrorCode() == 542183426L) {
            dismissWithResult(0);
        } else {
            dismissWithResult(3);
        }
    }
}
