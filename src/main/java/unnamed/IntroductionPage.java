/*
 * First wizard step, introducing the payment protection feature. Entering shows the
 * "PK_BP_INTRODUCTION" page, and when the step returns RESULT_OK the account store is refreshed
 * before the base class handles the result.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Step 1 - Introduction page")
public class IntroductionPage extends BaseStepActivity {
    @Override
    public boolean shouldShow() {
        // Shown while the protection is off: its page is the feature's enable page.
        return !getRouter(PaymentProtectionFeature.class).isEnabled();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        showPage("PK_BP_INTRODUCTION");
    }

    @Override
    public void onStepResult(int resultCode, @Nullable Object data) {
        // Any other result code skips the refresh but still reaches the base class.
        if (resultCode == Activity.RESULT_OK) {
            getRouter(AccountStore.class).refresh();
        }
        super.onStepResult(resultCode, data);
    }
}
