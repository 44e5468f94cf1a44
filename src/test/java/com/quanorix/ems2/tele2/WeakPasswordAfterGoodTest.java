package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The account connect page's create form, behind the licence check: a password made weak again
 * after a good one shows its failing rule under the field, as in a new form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", application = AppStartSetUp.SetUpApplication.class)
public class WeakPasswordAfterGoodTest {

    @Test
    public void aWeakPasswordAfterAGoodOneShowsItsFailingRule() throws Exception {
        AppStartSetUp.activateLicense();
        StartupWizardTest wizard = new StartupWizardTest();
        wizard.activity = AppStart.startByName("AccountActivationFragment");
        wizard.settle();
        View password = wizard.activity.findViewById(R.id.antitheft_create_account_password);
        EditText typed = password.findViewById(R.id.edittext);
        TextView rule = password.findViewById(R.id.error_text);
        String[][] tries = {{"N1netyOne", "N1nety", wizard.activity.getString(R.string.antitheft_password_policy_rule_length)},
                {"N1netyOne", "NoDigitsHere", wizard.activity.getString(R.string.antitheft_password_policy_rule_number)}};
        for (String[] t : tries) {
            typed.setText(t[0]);
            AppStart.idle();
            typed.setText(t[1]);
            AppStart.idle();

            assertEquals(t[1], View.VISIBLE, rule.getVisibility());
            assertEquals(t[1], t[2], rule.getText().toString());
        }
    }
}
