package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quanorix.authorization.gui.components.pattern.PatternBoardView;

import com.quanorix.ems.guipages.view.SwitchMenuItemView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import unnamed.AppComponentRegistry;
import unnamed.AppLockAutoLockPage;
import unnamed.AppLockFragment;
import unnamed.AppLockSettingsFragment;
import unnamed.AppLockSetupFlow;
import unnamed.AuthorizationTypePage;
import unnamed.CreatePatternPage;
import unnamed.Navigator;
import unnamed.ResourceHelper;
import unnamed.TaskScheduler2;
import unnamed.TimeProvider;
import unnamed.UsageEventsWatcher;

/**
 * The app lock from its setup to a locked launch: Enable, a PIN typed twice and asked back by the
 * access dialog (a wrong one refused), apps chosen as protected from the installed list, the
 * settings page opened, and a protected app that comes to the foreground is locked until the PIN
 * is given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", application = AppLockOnLaunchTest.WithApps.class)
public class AppLockOnLaunchTest {

    /** The set-up app on a phone that already has two launchable apps. */
    public static class WithApps extends AppStartSetUp.SetUpApplication {
        @Override
        public void onCreate() {
            for (String pkg : new String[] {"com.example.bank", "com.example.chat"}) {
                PackageInfo info = new PackageInfo();
                info.packageName = pkg;
                info.versionName = "1.0";
                info.applicationInfo = new ApplicationInfo();
                info.applicationInfo.packageName = pkg;
                info.applicationInfo.nonLocalizedLabel = pkg.substring(12);
                shadowOf(getPackageManager()).installPackage(info);
                ComponentName main = new ComponentName(pkg, pkg + ".Main");
                IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
                launcher.addCategory(Intent.CATEGORY_LAUNCHER);
                shadowOf(getPackageManager()).addActivityIfNotPresent(main);
                try {
                    shadowOf(getPackageManager()).addIntentFilterForActivity(main, launcher);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            super.onCreate();
        }
    }

    private FragmentActivity activity;

    /**
     * The screen goes off as each test ends: the app stops its foreground monitor (DataSourceCoordinator's
     * forced stop), so that it reads no later test's usage events into that test's app lock. Waits until the
     * monitor's loop has ended and its last report has reached this test's app.
     */
    @After
    public void stopTheForegroundMonitor() throws InterruptedException {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        TaskScheduler2 tasks = AppComponentRegistry.getInstance().get(TaskScheduler2.class);
        for (int i = 0; i < 30 && tasks.taskStates.getAllValues().stream().anyMatch(t -> t instanceof UsageEventsWatcher); i++) {
            Thread.sleep(100);
            idle(100);
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Types the PIN on a keypad by its key tags, or its key labels where it has no tags. */
    static void enterPin(View board, String pin) {
        for (char c : (pin + "k").toCharArray()) {
            View key = board.findViewWithTag(c == 'k' ? 11 : c == '0' ? 10 : c - '1');
            (key != null ? key : labelled(board, c == 'k' ? "ok" : String.valueOf(c))).performClick();
        }
        idle(600);
    }

    private static View labelled(View view, String label) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(label)) {
            while (!view.isClickable()) {
                view = (View) view.getParent();
            }
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = labelled(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private Fragment shownPage() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.page_container);
    }

    @Test
    public void aProtectedAppIsLockedOnLaunchUntilThePinIsGiven() throws Exception {
        Navigator navigator = createThePin();
        // The new PIN unlocks the user level for the session: the app lock page opens without asking it.
        assertTrue(String.valueOf(shownPage()), shownPage() instanceof AppLockFragment);
        assertEquals(null, activity.findViewById(R.id.authorization_request_pin_page_pin_board));

        // The installed apps are listed; the bank app is chosen as protected.
        RecyclerView list = activity.findViewById(R.id.app_lock_main_list);
        assertNotNull(labelled(list, "chat"));
        labelled(list, "bank").performClick();
        idle(600);

        // The settings of the more menu: the auto-lock picker and the intruder alert switch.
        navigator.openPage(new AppLockSettingsFragment());
        idle(600);
        activity.findViewById(R.id.menu_item_session_type).performClick();
        idle(600);
        AppLockAutoLockPage picker = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AppLockAutoLockPage) {
                picker = (AppLockAutoLockPage) fragment;
            }
        }
        picker.radioGroup.getChildAt(2).performClick();
        idle(1000);
        assertTrue(texts(activity.findViewById(R.id.menu_item_session_type)).contains(
                ((TextView) picker.radioGroup.getChildAt(2)).getText()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.menu_item_intruder_alert).performClick();
        idle(600);
        assertTrue(((SwitchMenuItemView) activity.findViewById(R.id.menu_item_intruder_alert)).isChecked());

        // The bank app comes to the foreground: its lock covers it until the right PIN is given.
        shadowOf((UsageStatsManager) RuntimeEnvironment.getApplication().getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent("com.example.bank", System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        for (int i = 0; i < 30 && windows().size() < 2; i++) {
            Thread.sleep(100);
            idle(100);
        }
        assertEquals(2, windows().size());
        View lock = windows().get(1);
        View board = lock.findViewById(R.id.app_lock_pin_authorization_layout_component_pin_board);
        enterPin(board, "1111");
        assertTrue(texts(lock).contains(ResourceHelper.getString(R.string.app_lock_incorrect_pin)));
        assertTrue(lock.isAttachedToWindow());
        idle(2100);
        enterPin(board, "1234");
        assertEquals(1, windows().size());
        assertNull(lock.getParent());
    }

    /** A licensed start and app lock's setup up to the PIN 1234 typed twice; the main page's navigator. */
    private Navigator createThePin() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        AppStartSetUp.activateLicense();
        activity = (FragmentActivity) AppStart.launchFromLauncher();
        Navigator navigator = (Navigator) activity.findViewById(R.id.page_container).getTag(R.id.tag_page_container);
        navigator.openPage(new AppLockSetupFlow());
        idle(0);
        activity.findViewById(R.id.button_right).performClick();
        idle(600);
        enterPin(activity.findViewById(R.id.authorization_create_pin_page_pin_board), "1234");
        enterPin(activity.findViewById(R.id.authorization_create_pin_page_pin_board), "1234");
        return navigator;
    }

    /** A licensed start, app lock set up with the PIN 1234 and the bank app protected; the main page's navigator. */
    private Navigator protectTheBankWithAPin() throws InterruptedException {
        Navigator navigator = createThePin();
        labelled(activity.findViewById(R.id.app_lock_main_list), "bank").performClick();
        idle(600);
        return navigator;
    }

    /** Draws the dots (0 to 8, row by row) on the board as a finger does: down, moves, up. */
    private static void draw(PatternBoardView board, int... dots) {
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            board.dispatchTouchEvent(MotionEvent.obtain(now, now + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    board.getColumnCenter(dots[i] % 3), board.getRowCenter(dots[i] / 3), 0));
        }
        board.dispatchTouchEvent(MotionEvent.obtain(now, now + dots.length, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(600);
    }

    /**
     * The unlock pattern chosen in the settings: three dots are refused as too short, four dots
     * drawn twice are stored, and a protected app's lock then wants the pattern.
     */
    @Test
    public void aFourDotPatternIsSetAndUnlocksAProtectedApp() throws Exception {
        Navigator navigator = protectTheBankWithAPin();

        navigator.openPage(new AppLockSettingsFragment());
        idle(600);
        activity.findViewById(R.id.menu_item_authorization_type).performClick();
        idle(600);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AuthorizationTypePage) {
                labelled(fragment.getView(), ResourceHelper.getString(R.string.app_lock_use_pattern)).performClick();
            }
        }
        idle(1000);
        PatternBoardView board = activity.findViewById(R.id.authorization_create_pattern_page_pattern_board);
        TextView message = activity.findViewById(R.id.authorization_create_pattern_page_message);
        draw(board, 0, 1, 2);
        assertEquals(ResourceHelper.getString(R.string.app_lock_pattern_too_short), message.getText().toString());
        idle(2100);
        draw(board, 0, 4, 8, 5);
        assertEquals(ResourceHelper.getString(R.string.app_lock_confirm_pattern), message.getText().toString());
        draw(board, 0, 4, 8, 5);
        assertFalse(shownPage() instanceof CreatePatternPage);

        shadowOf((UsageStatsManager) RuntimeEnvironment.getApplication().getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent("com.example.bank", System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        for (int i = 0; i < 30 && windows().size() < 2; i++) {
            Thread.sleep(100);
            idle(100);
        }
        PatternBoardView lockBoard = windows().get(1).findViewById(R.id.app_lock_pattern_authorization_layout_component_pattern_board);
        draw(lockBoard, 2, 4, 6, 7);
        assertEquals(2, windows().size());
        idle(2100);
        draw(lockBoard, 0, 4, 8, 5);
        assertEquals(1, windows().size());
    }

    /** How far the app's clock (TimeProvider) is ahead of the host's; the time of the last usage event. */
    private long clockShift;
    private long lastEvent;

    /** The bank app comes to the foreground or leaves it, at the app's clock's time (each event at its own time). */
    private void bank(int eventType) {
        lastEvent = Math.max(System.currentTimeMillis() + clockShift, lastEvent + 1);
        shadowOf((UsageStatsManager) RuntimeEnvironment.getApplication().getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent("com.example.bank", lastEvent, eventType);
    }

    /** Waits up to the time given for the app lock's window; true when it covers the app. */
    private static boolean locked(int tenths) throws InterruptedException {
        for (int i = 0; i < tenths && windows().size() < 2; i++) {
            Thread.sleep(100);
            idle(100);
        }
        return windows().size() == 2;
    }

    private void unlock() throws InterruptedException {
        assertTrue(locked(30));
        enterPin(windows().get(1).findViewById(R.id.app_lock_pin_authorization_layout_component_pin_board), "1234");
        assertEquals(1, windows().size());
    }

    private void autoLock(Navigator navigator, int option) {
        navigator.openPage(new AppLockSettingsFragment());
        idle(600);
        activity.findViewById(R.id.menu_item_session_type).performClick();
        idle(600);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AppLockAutoLockPage) {
                ((AppLockAutoLockPage) fragment).radioGroup.getChildAt(option).performClick();
            }
        }
        idle(1000);
    }

    /**
     * When an unlocked app asks again: with "Immediately" once another app was in front, with
     * "After 1 minute" not on a quick return, but after a minute away.
     */
    @Test
    public void anUnlockedAppAsksAgainAfterItWasLeft() throws Exception {
        Navigator navigator = protectTheBankWithAPin();

        // "Immediately": asked for at each return from another app (the home screen).
        autoLock(navigator, 0);
        bank(UsageEvents.Event.MOVE_TO_FOREGROUND);
        unlock();
        bank(UsageEvents.Event.MOVE_TO_BACKGROUND);
        bank(UsageEvents.Event.MOVE_TO_FOREGROUND);
        unlock();

        // "After 1 minute": a quick return stays open.
        autoLock(navigator, 2);
        bank(UsageEvents.Event.MOVE_TO_BACKGROUND);
        bank(UsageEvents.Event.MOVE_TO_FOREGROUND);
        unlock();
        bank(UsageEvents.Event.MOVE_TO_BACKGROUND);
        bank(UsageEvents.Event.MOVE_TO_FOREGROUND);
        assertFalse(locked(25));
        // Left again; once the monitor has read it, a minute passes on the app's clock.
        bank(UsageEvents.Event.MOVE_TO_BACKGROUND);
        locked(15);
        clockShift = 61_000L;
        AppComponentRegistry.getInstance().register(TimeProvider.class, new TimeProvider() {
            @Override
            public long now() {
                return System.currentTimeMillis() + clockShift;
            }
        });
        bank(UsageEvents.Event.MOVE_TO_FOREGROUND);
        unlock();
    }

    private static List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + ";";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
