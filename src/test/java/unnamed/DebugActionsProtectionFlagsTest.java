package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.quanorix.framework.commands.Handler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The debug menu's reset of the protection reminders: the protections turned on from a reminder are reminded again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebugActionsProtectionFlagsTest {

    public static class StateChanges implements CommandHandler {
        public int count;

        @Handler(declaredIn = ProtectionEvents.class, key = "PROTECTION_STATE_CHANGED")
        public void onChanged() {
            count++;
        }
    }

    public StateChanges stateChanges = new StateChanges();

    @Before
    public void setUp() {
        TestComponents.freshRegistry();
        AppComponentRegistry.getInstance().register(TaskQueueAdapter.class, new SettingsStorage());
        TestComponents.startedBus(stateChanges).delegate.releaseAll();
    }

    @Test
    public void resetRemindsOfEveryProtectionAgain() {
        ProtectionFeatureState reminders = new ProtectionFeatureState();
        List<FeatureType> all = Arrays.asList(FeatureType.ANTIVIRUS, FeatureType.BANKING_PROTECTION);
        reminders.enableProtection(FeatureType.ANTIVIRUS);
        reminders.enableProtection(FeatureType.BANKING_PROTECTION);
        reminders.setNotificationInterval(86400000L);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reminders.removeDisabledProtections(all).isEmpty());
        int before = stateChanges.count;

        new DebugMenuActions().resetFlagsToFalse();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(all, reminders.removeDisabledProtections(all));
        assertEquals(Long.valueOf(0L), reminders.getNotificationInterval());
        assertFalse(SettingsAccess2.getValue(ProtectionKeys.ANTIVIRUS_KEY));
        assertEquals(before + 1, stateChanges.count);
    }
}
