package unnamed;

import android.os.Bundle;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Step 2.1 - Create account")
public class CreateAccountStep extends BaseStepActivity {
    @Override
    public void onEnter() {
        super.onEnter();
        // The step value must be a String or null; any other type throws ClassCastException. It is
        // logged under the key "email".
        String email = (String) getData();
        Bundle args = new Bundle();
        args.putString("email", email);
        showPage("antitheft_create_account", args);
    }
}
