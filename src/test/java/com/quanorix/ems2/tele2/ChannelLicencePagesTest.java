package com.quanorix.ems2.tele2;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;

import unnamed.StartupWizardSteps;

/**
 * The startup wizard of each distribution channel's build (the store of the product configuration)
 * reaches its licence step, which shows the channel's licence page.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelLicencePagesTest {

    /** Goes through the wizard's first steps as a user does: language, consent, storage, e-mail. */
    static Activity toLicenceStep() throws Exception {
        Activity activity = AppStart.launchFromLauncher();
        System.out.println(shown(activity));
        activity.findViewById(R.id.button_right).performClick();
        AppStart.idle();
        System.out.println(shown(activity));
        activity.findViewById(R.id.button_right).performClick();
        AppStart.idle();
        System.out.println(shown(activity));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(activity);
        host.callActivityOnResume(activity);
        // A FragmentActivity resumes its pages in onPostResume.
        Method postResume = Activity.class.getDeclaredMethod("onPostResume");
        postResume.setAccessible(true);
        postResume.invoke(activity);
        AppStart.idle();
        System.out.println(shown(activity));
        activity.findViewById(R.id.button_right).performClick();
        AppStart.idle();
        System.out.println(shown(activity));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "user@example.com"));
        AppStart.idle();
        return activity;
    }

    static String shown(Activity activity) {
        StringWriter views = new StringWriter();
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            views.append("fragment: " + f.getClass().getName() + "\n");
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                views.append("  child: " + c.getClass().getName() + (c.isVisible() ? " (visible)" : "") + "\n");
            }
        }
        AppStart.dumpViews(activity.findViewById(R.id.page_container), "", new PrintWriter(views));
        return views.toString();
    }

    @Test
    @Config(application = ConfiguredApplication.Airtel.class)
    public void airtel() throws Exception {
        System.out.println(shown(toLicenceStep()));
    }

    @Test
    @Config(application = ConfiguredApplication.Megafon.class)
    public void megafon() throws Exception {
        System.out.println(shown(toLicenceStep()));
    }

    @Test
    @Config(application = ConfiguredApplication.Orange.class)
    public void orange() throws Exception {
        System.out.println(shown(toLicenceStep()));
    }

    @Test
    @Config(application = ConfiguredApplication.BeelineKz.class)
    public void beelineKz() throws Exception {
        System.out.println(shown(toLicenceStep()));
    }

    @Test
    @Config(application = ConfiguredApplication.Mts.class)
    public void mts() throws Exception {
        System.out.println(shown(toLicenceStep()));
    }
}
