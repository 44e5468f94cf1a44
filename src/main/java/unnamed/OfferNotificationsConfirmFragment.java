/*
 * Confirm page with yes and no buttons; each answer is first stored through
 * SecureFlagSetting.setSecureFlag and then decides navigation. No always returns to the main page,
 * while yes opens a license page built for the device module unless StatefulFragment's state value
 * is null, in which case it also returns to the main page.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

public class OfferNotificationsConfirmFragment extends PageCommonFragment {
    @Override
    public int getLayoutRes() {
        return R.layout.offer_notifications_confirm_page;
    }

    private void onYesClicked(View view) {
        getViewModel(SecureFlagSetting.class).setSecureFlag(true);
        // Only whether the state value is null matters here; its content is not read.
        Object licenseInfo = getViewModel(StatefulFragment.class).getState().getValue();
        if (licenseInfo != null) {
            PremiumOfferType deviceModule = getViewModel(ModuleLookup.class).getDeviceModule();
            PageCommonFragment license = LicenseFactory.createLicense(deviceModule);
            getNavigator().openPage(license);
        } else {
            getNavigator().getPageState().returnToMainPage();
        }
    }

    private void onNoClicked(View view) {
        getViewModel(SecureFlagSetting.class).setSecureFlag(false);
        getNavigator().getPageState().returnToMainPage();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.yes_button).setOnClickListener(v -> onYesClicked(v));
        view.findViewById(R.id.no_button).setOnClickListener(v -> onNoClicked(v));
        TextView textView = view.findViewById(R.id.special_offer_text);
        // The description string is rendered as HTML through ResourceHelper.getHtml.
        textView.setText(ResourceHelper.getHtml(R.string.offer_enable_description));
    }
}
