/*
 * Shows the verify-email screen with its resend button made visible and the bottom bar's right
 * button relabelled to OK. Both ways out report result code 10 to the caller: a resend click
 * reports true and closing the screen reports false.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems.reporting.firstdive.FirstDive;
import com.quanorix.ems2.tele2.R;

@AnalyticsName("ContosoHub - verify email required")
@FirstDive("ContosoHub - verify email required")
public class EmailVerificationPage extends VerifyEmailInfoFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        View resendView = view.findViewById(R.id.email_resend);
        resendView.setVisibility(View.VISIBLE);
        // A resend click goes through onUnderstandClicked, so it reports a result instead of
        // closing the screen.
        resendView.setOnClickListener(this::onUnderstandClicked);

        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_ok);
        LocaleUtils.refreshView(view);
    }

    @Override
    public void closeScreen() {
        deliverResult(10, false);
    }

    private void onUnderstandClicked(View view) {
        deliverResult(10, true);
    }
}
