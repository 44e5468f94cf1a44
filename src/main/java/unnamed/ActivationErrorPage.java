/*
 * Shows the activation failure page. It reads a result code and a server error id from the
 * fragment arguments, shows a validation error icon, and picks the title and description from
 * those two values. readArguments must run before showError because showError reads
 * activationResult. The bottom bar shows only a Retry button, which dismisses the page with result
 * -2. The host callbacks all forward to PresenterBridge with this page as the argument.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

public class ActivationErrorPage extends OemActionBarScreen implements PageHost {
    public TextView descriptionView;

    public TextView titleView;

    public ImageView headerImage;

    public ServerResult activationResult;

    @Override
    public int getLayoutRes() {
        return R.layout.startup_wizard_base_page;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments bundle must be set before the view is created, because the field filled
        // here is read by showError below.
        readArguments();

        titleView = view.findViewById(R.id.content_title);
        descriptionView = view.findViewById(R.id.content_description);
        headerImage = view.findViewById(R.id.startup_wizard_header_image);

        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonVisible(false);

        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_retry);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonVisible(true);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onRetryClicked);

        showError();
    }

    private void onRetryClicked(View v) {
        // The left button is hidden, so Retry is the only bottom-bar action, and the presenter
        // receives it as result code -2.
        dismissWithResult(-2);
    }

    public final boolean hasActivationResult() {
        // -100 is the default that readArguments uses when the code key is missing, so it means no
        // code was passed. After readArguments the field is never null, so the code comparison
        // decides the outcome.
        return activationResult != null && activationResult.getResultCode() != -100;
    }

    public final void showError() {
        headerImage.setMaxWidth(ResourceHelper.getDimensionPixelSize(R.dimen.menu_item_icon_size));
        headerImage.setMaxHeight(ResourceHelper.getDimensionPixelSize(R.dimen.menu_item_icon_size));
        headerImage.setImageDrawable(ResourceHelper.getDrawable2(R.drawable.validation_error));
        headerImage.setVisibility(View.VISIBLE);

        // Without a result code only the icon is set, and the title and description keep whatever
        // text the layout gives them.
        if (hasActivationResult()) {
            // A server id of exactly 1 always shows the communication error, whatever the result
            // code is.
            if (1L == activationResult.getServerId()) {
                titleView.setText(ResourceHelper.getString2(R.string.common_communication_error));
                descriptionView.setText(ResourceHelper.getString2(R.string.common_communication_error_detail));
            } else {
                // For example, code 20 with server id 5 shows the IMSI texts. Code 183 goes to
                // showLicenseExpired, which may still end in showDexterError.
                switch (activationResult.getResultCode()) {
                    case 20:
                        showImsiNotAllowed();
                        break;

                    case 183:
                        showLicenseExpired();
                        break;

                    default:
                        showDexterError();
                }
            }
        }
    }

    public final void readArguments() {
        Bundle bundle = getArguments();

        // If a key is missing, that value defaults to -100.
        activationResult = new ServerResult(
                bundle.getInt("BUNDLE_KEY_ACTIVATION_RESULT_CODE", -100),
                bundle.getLong("BUNDLE_KEY_ACTIVATION_DEXTER_ERROR", -100L));
    }

    public final void showLicenseExpired() {
        // A positive server id wins over the license case. The license-expired texts show only
        // when the id is 0 or negative, which includes the -100 default.
        if (activationResult.getServerId() > 0L) {
            showDexterError();
        } else {
            titleView.setText(ResourceHelper.getString2(R.string.status_license_expired));
            descriptionView.setText(ResourceHelper.getString2(R.string.activation_error_license_expired));
        }
    }

    public final void showDexterError() {
        // ErrorCodes maps the server id to the string ids for the title and the message.
        titleView.setText(ErrorCodes.getTitleId(activationResult.getServerId()));
        descriptionView.setText(formatErrorCode(ErrorCodes.getMessageId(activationResult.getServerId()),
                activationResult.getServerId()));
    }

    public final void showImsiNotAllowed() {
        titleView.setText(ResourceHelper.getString2(R.string.activation_error_imsi_not_allowed));
        descriptionView.setText(ResourceHelper.getString2(R.string.activation_error_imsi_not_allowed_detail));
    }

    public static String formatErrorCode(int stringId, long errorCode) {
        // The code is shown in hex. For example, 255 gives "<message> (ff)", and a negative value
        // such as -100 prints as its 64-bit two's complement, "ffffffffffffff9c".
        String code = Long.toHexString(errorCode);
        return StringUtils2.format("%s (%s)",
                ResourceHelper.getString2(stringId),
                code);
    }

    @Override
    public boolean hasPresenter() {
        // Each host callback from here on delegates to PresenterBridge and passes this page.
        return PresenterBridge.hasPresenter(this);
    }

    @Override
    public void dismissWithResult(int resultCode) {
        PresenterBridge.dismissWithResult(this, resultCode);
    }

    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public void saveInstanceState(Bundle pageParams) {
        PresenterBridge.saveInstanceState(this, pageParams);
    }

    @Override
    public void deliverResult(int requestCode, Object resultData) {
        PresenterBridge.deliverResult(this, requestCode, resultData);
    }

    @Override
    public boolean handleBackPressed() {
        return PresenterBridge.handleBackPressed(this);
    }
}
