package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

import unnamed.AirtelLicenseFragment;
import unnamed.BeelineKzLicensePage;
import unnamed.LicenseActivationPage;
import unnamed.LicenseInfoPage;
import unnamed.LicenseKeyWizardFragment;
import unnamed.MegafonLicensePage;
import unnamed.OrangeLicenseFragment;
import unnamed.Navigator;
import unnamed.StartupWizardSteps;
import unnamed.UpgradeToPremiumFragment;
import unnamed.WaitingPage;

/**
 * A new installation of each distribution channel's build (the store of its configuration): the startup
 * wizard reaches its licence step, which shows the channel's licence page, and the page's buttons do what
 * they name: links open the configured address, the online (USSD) activation calls the configured code
 * on a phone with a ready SIM, and the licence key button opens the wizard's key step.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelLicencePagesTest {

    private Activity activity;

    public static class Tele2 extends ConfiguredApplication.Channel {
        @Override
        public String store() {
            return "Tele2";
        }
    }

    /** Goes through the wizard's first steps as a user does: language, consent, storage, e-mail. */
    private Fragment licenceStep() throws Exception {
        activity = AppStart.launchFromLauncher();
        click(R.id.button_right);
        click(R.id.button_right);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(activity);
        host.callActivityOnResume(activity);
        // A FragmentActivity resumes its pages in onPostResume.
        Method postResume = Activity.class.getDeclaredMethod("onPostResume");
        postResume.setAccessible(true);
        postResume.invoke(activity);
        AppStart.idle();
        click(R.id.button_right);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "user@example.com"));
        AppStart.idle();
        shadowOf(activity).getNextStartedActivity();
        // A phone with a ready SIM, for the USSD activation.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
        // The activation goes to the licence server (its stand-in), which refuses it: the wizard goes on.
        for (int i = 0; i < 50 && page() instanceof WaitingPage; i++) {
            Thread.sleep(100);
            AppStart.idle();
        }
        return page();
    }

    private Fragment page() {
        Fragment wizard = ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
        assertTrue(wizard instanceof StartupWizardSteps);
        Fragment shown = null;
        for (Fragment child : wizard.getChildFragmentManager().getFragments()) {
            shown = child.isVisible() ? child : shown;
        }
        return shown;
    }

    private void click(int id) {
        AppStart.idle();
        activity.findViewById(id).performClick();
        AppStart.idle();
    }

    /** The activity the click starts, as its action and address. */
    private String opens(int id) {
        click(id);
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started.getAction() + " " + started.getData();
    }

    /**
     * A finger down and up on the text's link, as a tap reaches it, and the activity that starts.
     */
    private Intent tapLink(int id) {
        TextView text = activity.findViewById(id);
        text.requestRectangleOnScreen(new Rect(0, 0, text.getWidth(), text.getHeight()), true);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        int middle = (((Spanned) text.getText()).getSpanStart(links[0]) + ((Spanned) text.getText()).getSpanEnd(links[0])) / 2;
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(middle);
        int[] at = new int[2];
        text.getLocationInWindow(at);
        float x = at[0] + text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(middle);
        float y = at[1] + text.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long now = SystemClock.uptimeMillis();
        View root = text.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppStart.idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void keyStepOpensWith(int id) {
        click(id);
        assertTrue(String.valueOf(page()), page() instanceof LicenseKeyWizardFragment);
    }

    /** The wizard's consent page: its programme text's link opens the privacy policy. */
    @Test
    @Config(application = Tele2.class)
    public void consentDetailLink() {
        activity = AppStart.launchFromLauncher();
        click(R.id.button_right);
        String opened = String.valueOf(tapLink(R.id.customer_experience_program_label).getExtras());
        assertTrue(opened, opened.contains("privacy_policy.htm"));
    }

    /** Tele2's licence page: its bottom text's link opens the terms. */
    @Test
    @Config(application = Tele2.class)
    public void tele2() throws Exception {
        assertTrue(licenceStep() instanceof LicenseActivationPage);
        assertEquals("https://example.com/terms", tapLink(R.id.customization_license_page_bottom_text_1).getDataString());
    }

    @Test
    @Config(application = ConfiguredApplication.Airtel.class)
    public void airtel() throws Exception {
        assertTrue(licenceStep() instanceof AirtelLicenseFragment);
        assertEquals(Intent.ACTION_VIEW + " https://example.com/terms", opens(R.id.customization_visit_website_option));
        keyStepOpensWith(R.id.customization_license_key_option);
    }

    @Test
    @Config(application = ConfiguredApplication.Megafon.class)
    public void megafon() throws Exception {
        assertTrue(licenceStep() instanceof MegafonLicensePage);
        assertEquals(Intent.ACTION_CALL + " tel:*100%23", opens(R.id.item_online_activation));
        keyStepOpensWith(R.id.item_license_key_activation);
    }

    @Test
    @Config(application = ConfiguredApplication.Orange.class)
    public void orange() throws Exception {
        assertTrue(licenceStep() instanceof OrangeLicenseFragment);
        assertEquals(Intent.ACTION_VIEW + " https://example.com/activate", opens(R.id.item_online_activation));
        assertEquals(Intent.ACTION_VIEW + " https://example.com/shop", opens(R.id.item_visit_shop));
        keyStepOpensWith(R.id.item_enter_license_key);
    }

    @Test
    @Config(application = ConfiguredApplication.BeelineKz.class)
    public void beelineKz() throws Exception {
        assertTrue(licenceStep() instanceof BeelineKzLicensePage);
        assertEquals(Intent.ACTION_CALL + " tel:*100%23", opens(R.id.item_online_activation));
        // The page's link (its bottom text) opens the terms.
        assertEquals("https://example.com/terms", tapLink(R.id.bottom_info).getDataString());
        keyStepOpensWith(R.id.item_license_key_activation);
    }

    /**
     * The Amazon build (store billing on): the licence step shows its licence page, whose licence key
     * button opens the key step, and its upgrade page shows.
     */
    @Test
    @Config(application = ConfiguredApplication.Amazon.class)
    public void amazon() throws Exception {
        Fragment licence = licenceStep();
        assertTrue(String.valueOf(licence), licence instanceof LicenseInfoPage);
        keyStepOpensWith(R.id.enter_license_key);

        ((Navigator) activity.findViewById(R.id.page_container).getTag(R.id.tag_page_container)).openPage(new UpgradeToPremiumFragment());
        AppStart.idle();
        assertTrue(activity.findViewById(R.id.premium_features_list).isShown());
    }
}
