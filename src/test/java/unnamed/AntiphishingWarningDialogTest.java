package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.quanorix.commongui.gui.DialogActivity;
import com.quanorix.ems2.tele2.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The antiphishing warning shown as a detached dialog (DialogActivity, as ActivityUtils.showDialog starts it):
 * it shows the threat type and the page address from its arguments, and its close button ends the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AntiphishingWarningDialogTest {

    @After
    public void tearDown() {
        EventBus3.setBus(null);
        AppComponentRegistry.instance = null;
    }

    @Test
    public void showsTheThreatAndCloses() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        AppComponentRegistry.getInstance().register(LanguageSettings.class, new LanguageSettings());
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
        CustomConfigStore config = new CustomConfigStore();
        config.settings = new AppSettings3(new SettingsReader());
        ClassFinder.put(CustomConfigStore.class, config);
        TestComponents.startedBus();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class);
        intent.putExtra(ExtraKeys.DETACHED_DIALOG_NAME, AntiphishingWarningDialog.class);
        intent.putExtras(DialogActivity.createControllerStateBundle(
                AntiphishingWarningDialog.createArguments(WebThreatType.PHISHING, "http://bad.example/login")));

        ActivityController<DialogActivity> controller = Robolectric.buildActivity(DialogActivity.class, intent).setup();
        DialogActivity activity = controller.get();
        // What onCreateAsync does once the app's start has loaded.
        activity.showDialog(intent, null);
        assertTrue(activity.permissionHost instanceof AntiphishingWarningDialog);
        assertFalse(activity.isFinishing());

        assertEquals(activity.getString(R.string.antiphishing_type_phishing),
                ((TextView) activity.findViewById(R.id.url)).getText().toString());
        assertEquals("http://bad.example/login", ((TextView) activity.findViewById(R.id.info)).getText().toString());
        assertEquals(activity.getString(R.string.antiphishing_warning), activity.getTitle().toString());

        activity.findViewById(R.id.button_ok).performClick();
        assertTrue(activity.isFinishing());
    }
}
