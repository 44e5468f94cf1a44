package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AppComponentRegistry;
import unnamed.ExecutableTask;
import unnamed.HandlerRegistry;
import unnamed.PreferenceKeys2;
import unnamed.PromoCodeInfo;
import unnamed.PromoCodeShareFragment;
import unnamed.SettingKeys3;
import unnamed.TestComponents;

/** The share page, open while the promo configuration's download ends, shows the downloaded code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class PromoCodeSharePageTest {

    @Test
    public void theDownloadedCodeShowsOnTheOpenPage() throws Exception {
        TestComponents.awaitAppStart();
        Activity activity = GooglePlayPurchaseTest.openPage(new PromoCodeShareFragment());

        // The download's end, as the promo code manager does it: the new state, then its event.
        PromoCodeInfo downloaded = new PromoCodeInfo("FRIEND42", 0, 12, 30);
        HandlerRegistry bus = AppComponentRegistry.getInstance().get(HandlerRegistry.class);
        bus.dispatch(new ExecutableTask<>(SettingKeys3.promoCodeConfigKey, downloaded));
        bus.dispatch(new ExecutableTask<>(PreferenceKeys2.PROMO_CODE_CONFIGURATION_DOWNLOADED, downloaded));
        GooglePlayPurchaseTest.idle(500);

        assertEquals("FRIEND42", ((TextView) activity.findViewById(R.id.share_code)).getText().toString());
    }
}
