/*
 * Intro page for the payment protection feature. When its view is created it sets the action bar
 * title and help page, fills the image, headline and description from the banking protection
 * resources, and records a visit for BANKING_PROTECTION. The right button cancels the page.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.reporting.firstdive.FirstDive;
import com.quanorix.ems2.tele2.R;

@FirstDive("Payment Protection intro")
public class PaymentProtectionIntroPage extends FeatureEnablePage implements PageHost {
    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((EmsActionBar) getContainer()).setTitle(R.string.banking_protection_label);
        ((EmsActionBar) getContainer()).setHelpPage(PaymentProtection.paymentProtectionHelp);
        setPlaceholderImage(R.drawable.banking_protection_feature_icon);
        setHeadline(R.string.banking_protection_feature_title);
        setDescriptionRes(R.string.banking_protection_feature_description);
        // This runs on every view creation, so recreating the view records another visit.
        getViewModel(ProtectionFeatureTracker.class).trackFeatureVisit(FeatureType.BANKING_PROTECTION);
        LocaleUtils.refreshView(view);
    }

    @Override
    public void onRightButtonClick() {
        // Cancelling is the only action taken here; no feature state is changed.
        cancel();
    }

    @Override
    public void onLinkClick() {
        // The link leads to the feature's help page.
        getViewModel(ProtectionEventHandler.class).onEvent(PaymentProtection.paymentProtectionHelp);
    }

}
