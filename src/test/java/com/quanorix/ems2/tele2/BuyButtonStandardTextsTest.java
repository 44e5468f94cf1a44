package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.PremiumUpgradeScreen;

/**
 * This build (billing off) shows the premium page's one-year buy button (BuyButtonComponent): it
 * has its standard buy text as it shows, though no billing event has come and the store lists no
 * product to price.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class BuyButtonStandardTextsTest {

    @Test
    public void thePremiumPagesBuyButtonShowsItsBuyText() throws Exception {
        AppStartSetUp.activateLicense();
        Activity activity = GooglePlayPurchaseTest.openPage(new PremiumUpgradeScreen());

        TextView header = activity.findViewById(R.id.buy_button_header);
        assertEquals(activity.getString(R.string.premium_buy), header.getText().toString());
    }
}
