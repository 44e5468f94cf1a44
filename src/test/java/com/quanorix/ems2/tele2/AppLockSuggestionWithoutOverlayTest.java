package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

import unnamed.LockedAppInfo;
import unnamed.ServiceLocator2;
import unnamed.ToggleFeature;

/**
 * The app lock's "lock this app?" suggestion on a device where the app may not draw over other
 * apps: no window can be added, so the system dialogs are closed instead (the app lock's
 * DialogManager, which the app registers with the rest of the app lock).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class AppLockSuggestionWithoutOverlayTest {

    @Test
    public void withoutTheOverlayPermissionTheSuggestionClosesTheSystemDialogs() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowSettings.setCanDrawOverlays(false);

        ToggleFeature suggestion = ServiceLocator2.getManager(ToggleFeature.class);
        suggestion.onStateChanged(new LockedAppInfo("com.example.bank", null, "Bank", LockedAppInfo.ProtectionState.UNPROTECTED));

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS, sent.get(sent.size() - 1).getAction());
    }
}
