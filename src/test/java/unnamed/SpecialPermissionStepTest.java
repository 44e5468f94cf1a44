package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** The special-permission steps read the grant from the system each time they are asked. */
@RunWith(RobolectricTestRunner.class)
public class SpecialPermissionStepTest {

    @Test
    public void overlayStepFollowsTheSystemGrant() {
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        OverlayPermissionStep2 step = new OverlayPermissionStep2();

        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(step.isGranted());
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(step.isGranted());
    }

    @Test
    public void usageStatsStepTellsGrantedFromTurnedOff() {
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        Context context = AppComponentRegistry.getInstance().getContext();
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        UsageStatsPermissionStep step = new UsageStatsPermissionStep();

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertFalse(step.isGranted());
        assertTrue(step.isDenied());

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(step.isGranted());
        assertFalse(step.isDenied());
    }
}
