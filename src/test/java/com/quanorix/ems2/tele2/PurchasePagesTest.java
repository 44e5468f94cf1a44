package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.quanorix.billing.localdb.LocalBillingDatabase;

import com.quanorix.ems.gui.MainActivity;
import com.quanorix.ems.oem.api.ESETPartnerProviderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ActivationEvent;
import unnamed.ActiveUser;
import unnamed.ClassFinder;
import unnamed.IPartnerProvider;
import unnamed.LicenseInfoPage;
import unnamed.ModuleStorageKey;
import unnamed.PremiumUpgradeScreen;
import unnamed.PurchaseActivationHandler;
import unnamed.ServiceLocator2;
import unnamed.TestComponents;
import unnamed.TrialActivationPage;
import unnamed.TrialOfferScreen;
import unnamed.UpgradeToPremiumFragment2;

import java.util.List;

/**
 * The activation and purchase pages: the trial request of the Google Play build and of this build
 * comes back to its page, refused; a refused Play purchase activation is retried by its worker; an
 * expired licence's Subscribe opens the premium page, whose purchase comes back unpaid; this
 * build (Tele2, billing off) opens the trial offer and answers its buy with an error; a partner app
 * that the configuration names gets past the partner lookup and its request selects its module.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchasePagesTest {

    /** The partner build, whose configuration names its partner app. */
    public static class WithPartner extends ConfiguredApplication {
        @Override
        public String values() {
            return "<value id=\"storeName\">Partner</value>"
                    + "<value id=\"partnerPackage\">com.example.partner</value>"
                    + "<value id=\"partnerModuleId\">300</value>";
        }
    }

    /** The Amazon build (billing on) whose startup wizard was completed, with no licence. */
    public static class AmazonSetUp extends ConfiguredApplication.Amazon {
        @Override
        public boolean wizardCompleted() {
            return true;
        }
    }

    @Test
    @Config(application = ConfiguredApplication.GooglePlay.class)
    public void theTrialRequestComesBackToItsPage() {
        trialRequestComesBack();
    }

    /** This build (Tele2) answers the trial request too: the licence server's refusal comes back. */
    @Test
    @Config(application = AppStartSetUp.SetUpApplication.class)
    public void theTrialRequestComesBackToItsPageInThisBuild() {
        trialRequestComesBack();
    }

    /** The trial page sends its request and gets the answer back; no licence comes of it. */
    private static void trialRequestComesBack() {
        TrialActivationPage page = new TrialActivationPage();
        GooglePlayPurchaseTest.openPage(page);
        GooglePlayPurchaseTest.idle(3000);

        assertFalse(page.isActivationRequested);
        assertFalse(ActiveUser.isActive());
    }

    /**
     * A Play purchase whose activation the licence server refuses is retried in the background: the
     * retry worker runs and ends, as billing holds no acknowledged purchase to activate again.
     */
    @Test
    @Config(application = ConfiguredApplication.GooglePlay.class)
    public void aRefusedPurchaseActivationIsRetriedByItsWorker() throws Exception {
        GooglePlayPurchaseTest.openPage(new TrialOfferScreen());
        PurchaseActivationHandler handler = ServiceLocator2.getManager(PurchaseActivationHandler.class);
        handler.activatePurchase(new ActivationEvent(ActivationEvent.Source.FRONTEND_ACTIVATION,
                new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"eset.gp.subscription.yearly.ems\","
                        + "\"acknowledged\":true}", "signature"), "Subscription wizard activation"));
        GooglePlayPurchaseTest.idle(2000);

        List<WorkInfo> retry = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosForUniqueWork("GP_ACTIVATION_RETRY_WORKER").get();
        assertEquals(WorkInfo.State.SUCCEEDED, retry.get(0).getState());
        assertFalse(handler.hasPendingPurchase());
        assertFalse(ActiveUser.isActive());
    }

    /**
     * An expired licence's page (the home page of MainActivity's expired mode, which drops page
     * intents) opens the premium page by its Subscribe, in the page activity; the page's monthly
     * subscription goes to the store and comes back unpaid (a store error would leave the buttons
     * off), its buttons given back.
     */
    @Test
    @Config(application = ConfiguredApplication.GooglePlay.class)
    public void anExpiredLicencesSubscribeOpensThePremiumPageWhosePurchaseAnswersUnpaid() throws Exception {
        BillingClient.addTestSkuDetails(new SkuDetails(
                "{\"productId\":\"ems.gp.subscription.monthly\",\"type\":\"subs\",\"price\":\"1.99\"}"));
        try {
            TestComponents.awaitAppStart();
            AppStartSetUp.expireLicense();
            AppStart.launchFromLauncher().findViewById(R.id.subscribe_first_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PremiumUpgradeScreen.class, opened.getSerializableExtra("KEY_PAGE_CLASS"));

            Activity activity = AppStart.launch(opened);
            GooglePlayPurchaseTest.idle(500);
            Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
            assertTrue(shown instanceof PremiumUpgradeScreen);
            View subscribe = shown.requireView().findViewById(R.id.subscribe_first_button);
            assertTrue(subscribe.isEnabled());
            subscribe.performClick();
            assertFalse(subscribe.isEnabled());
            GooglePlayPurchaseTest.idle(500);

            assertTrue(subscribe.isEnabled());
            // Closing the page ends its watch on the store's purchases (a database that later tests
            // would share).
            Instrumentation host = InstrumentationRegistry.getInstrumentation();
            host.callActivityOnPause(activity);
            host.callActivityOnStop(activity);
            host.callActivityOnDestroy(activity);
        } finally {
            BillingClient.clearTestData();
            LocalBillingDatabase.instance = null;
        }
    }

    @Test
    @Config(application = AppStartSetUp.SetUpApplication.class)
    public void withBillingOffTheOfferPageOpensAndBuyAnswersUnavailable() {
        Activity activity = GooglePlayPurchaseTest.openPage(new TrialOfferScreen());
        activity.findViewById(R.id.btn_purchase).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.purchase_error).getVisibility());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A link whose address names the upgrade ("internet-security") opens the upgrade page in this
     * build, which has no store billing: the page shows with its buy button.
     */
    @Test
    @Config(application = AppStartSetUp.SetUpApplication.class)
    public void theUpgradeLinkOpensTheUpgradePage() throws InterruptedException {
        AppStartSetUp.activateLicense();
        Uri link = Uri.parse("https://www.example.com/internet-security");
        AppStart.launch(new Intent(Intent.ACTION_VIEW, link, RuntimeEnvironment.getApplication(), MainActivity.class));
        FragmentActivity activity = (FragmentActivity) AppStart.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        GooglePlayPurchaseTest.idle(500);

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.page_container) instanceof UpgradeToPremiumFragment2);
        assertTrue(activity.findViewById(UpgradeToPremiumFragment2.PREMIUM_BUTTON_ID).isShown());
    }

    @Test
    @Config(application = WithPartner.class)
    public void aKnownPartnerGetsPastTheLookup() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        ESETPartnerProviderService service = Robolectric.buildService(ESETPartnerProviderService.class).create().get();
        IPartnerProvider partner = IPartnerProvider.Stub.asInterface(service.onBind(new Intent()));

        assertEquals(2, partner.requestActivation("{\"information\":{\"package_name\":\"com.example.other\"},\"data\":{}}"));
        assertEquals(0, partner.requestActivation("{\"information\":{\"package_name\":\"com.example.partner\"},\"data\":{}}"));
        Intent started = shadowOf(service).getNextStartedActivity();
        assertTrue(started.getBooleanExtra("EXTRA_EXTERNAL_ACTIVATION_INTENT", false));

        // MainActivity hands the request on: the partner's module is the one the app runs in.
        Robolectric.buildActivity(MainActivity.class, started).setup();
        GooglePlayPurchaseTest.idle(1000);
        assertEquals("com.example.partner", ClassFinder.find(ModuleStorageKey.class).getActivationType().getName());
        assertFalse(ActiveUser.isActive());
        assertEquals(2, partner.getSecurityState());
    }

    /**
     * The Amazon build's licence page: its Subscribe asks the Amazon store (the stand-in), whose unpaid
     * answer shows the purchase error and leaves the buttons off.
     */
    @Test
    @Config(application = AmazonSetUp.class)
    public void theAmazonStoreAnswersTheLicencePagesBuyUnpaid() {
        Activity activity = GooglePlayPurchaseTest.openPage(new LicenseInfoPage());
        activity.findViewById(R.id.subscribe_first_button).performClick();
        GooglePlayPurchaseTest.idle(500);

        TextView error = activity.findViewById(R.id.purchase_error);
        assertEquals(activity.getString(R.string.activation_google_play_no_items_for_purchase), error.getText().toString());
        assertFalse(activity.findViewById(R.id.subscribe_first_button).isEnabled());
    }
}
