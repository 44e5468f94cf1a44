package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.HelpPage;
import unnamed.ShowEulaFragment;

/**
 * The startup wizard's first page of a new installation: the "privacy" link of its text shows the
 * privacy policy's help page, and the "EULA" link the EULA page, while the wizard runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStart.HostApplication.class)
public class StartupWizardEulaLinksTest {

    @Test
    public void theFirstPagesLinksShowThePrivacyPolicyAndTheEula() {
        FragmentActivity activity = (FragmentActivity) AppStart.launchFromLauncher();
        TextView text = activity.findViewById(R.id.content_description);

        link(text, "privacy").onClick(text);
        AppStart.idle();
        FragmentActivity help = (FragmentActivity) AppStart.launch(
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(help.getSupportFragmentManager().getFragments().stream().anyMatch(page -> page instanceof HelpPage));

        link(text, "EULA").onClick(text);
        AppStart.idle();
        Fragment wizard = activity.getSupportFragmentManager().findFragmentById(R.id.page_container);
        assertTrue(wizard.getChildFragmentManager().getFragments().stream()
                .anyMatch(step -> step instanceof ShowEulaFragment && step.isVisible()));
    }

    /** The one link over the word. */
    private static ClickableSpan link(TextView text, String word) {
        Spanned shown = (Spanned) text.getText();
        int at = shown.toString().indexOf(word);
        ClickableSpan[] links = shown.getSpans(at, at + word.length(), ClickableSpan.class);
        assertEquals(word, 1, links.length);
        return links[0];
    }
}
