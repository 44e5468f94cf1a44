package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.CreateAccountFragment;
import unnamed.EnterDeviceNameFragment;

/**
 * The startup wizard's account connect page (AccountActivationFragment) on its account-creation way,
 * behind the licence check: Back on the device-name page goes back to the account check, which is
 * asked again and shows the account form (the stored e-mail has no account).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", application = AppStartSetUp.SetUpApplication.class)
public class AccountConnectBackTest {

    @Test
    public void backOnTheDeviceNamePageAsksTheAccountCheckAgain() throws Exception {
        AppStartSetUp.activateLicense();
        StartupWizardTest wizard = new StartupWizardTest();
        wizard.activity = AppStart.startByName("AccountActivationFragment");
        wizard.settle();
        int[] fields = {R.id.antitheft_create_account_email, R.id.antitheft_create_account_password,
                R.id.antitheft_create_account_confirm_password};
        String[] texts = {"connect.user@mail.test", "Secret123", "Secret123"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) wizard.activity.findViewById(fields[i]).findViewById(R.id.edittext)).setText(texts[i]);
        }
        wizard.click(R.id.antitheft_create_account_eula);
        wizard.click(R.id.button_right);
        wizard.click(R.id.button_right);
        assertTrue(String.valueOf(wizard.page()), wizard.page() instanceof EnterDeviceNameFragment);

        wizard.activity.onBackPressed();
        wizard.settle();

        assertTrue(String.valueOf(wizard.page()), wizard.page() instanceof CreateAccountFragment);
    }
}
