package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quanorix.ems.gui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ActiveUser;
import unnamed.BaseItem;
import unnamed.BaseSettings;
import unnamed.ConfigSetting;
import unnamed.ContentItem;
import unnamed.CustomConfigStore;
import unnamed.DashboardTiles;
import unnamed.DrawerMenuProvider;
import unnamed.EventBus3;
import unnamed.FeatureItemsUnloadHandler;
import unnamed.FragmentPagerHost;
import unnamed.License;
import unnamed.LicenseActivationPage;
import unnamed.LicenseManager;
import unnamed.LicenseState;
import unnamed.LockEvents;
import unnamed.Navigator;
import unnamed.PremiumUpgradeScreen;
import unnamed.PropertyDefinitions2;
import unnamed.RecordItem;
import unnamed.ServiceLocator2;
import unnamed.ValueConverters;

/**
 * The main screen behind the licence check: the test hands an active licence to the app's own
 * licence setter, as an activation's end does, and starts MainActivity, which shows the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", application = AppStartSetUp.SetUpApplication.class)
public class DashboardShellTest {

    private static MainActivity startWithActiveLicence(Intent intent) throws InterruptedException {
        AppStartSetUp.activateLicense();
        return (MainActivity) AppStart.launch(intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    static Fragment shownPage(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.page_container);
    }

    /**
     * A finger down and up in the middle of the view, as a tap reaches it; the page is scrolled to the
     * view first, as a user scrolls to what lies below the screen.
     */
    static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aTapOnEachTileOpensItsPage() throws Exception {
        MainActivity activity = startWithActiveLicence(new Intent());
        assertEquals("DashboardPage", shownPage(activity).getClass().getSimpleName());

        int[] tiles = {R.id.tile_antivirus, R.id.tile_antiphishing, R.id.tile_connected_home, R.id.tile_settings};
        String[] pages = {"ScanContainerFragment", "AntiphishingPage", "ConnectedHomeFragment", "SettingsMenuPage"};
        for (int i = 0; i < tiles.length; i++) {
            tap(activity.findViewById(tiles[i]));
            assertEquals(pages[i], shownPage(activity).getClass().getSimpleName());
            activity.getActivationState().getPageState().returnToMainPage();
            assertEquals("DashboardPage", shownPage(activity).getClass().getSimpleName());
        }
    }

    /**
     * A product whose configuration leaves out modules has fewer features than the dashboard has
     * tiles: the main screen still starts whole, with the launch's shortcut handled, and the tiles
     * of the features it has open their pages.
     */
    @Test
    public void aProductWithFewerModulesThanTilesStartsItsMainScreen() throws Exception {
        AppStartSetUp.activateLicense();
        Map<ConfigSetting<?>, Object> modules = ServiceLocator2.getService(CustomConfigStore.class).getDefaults().values;
        modules.put(BaseSettings.ANTITHEFT, false);
        modules.put(BaseSettings.APPLOCK, false);
        modules.put(BaseSettings.CONNECTED_HOME_ENABLED, false);
        MainActivity activity = (MainActivity) AppStart.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("ems_shortcut_action", "activity_log"));
        assertEquals("ActivityLogFragment", shownPage(activity).getClass().getSimpleName());

        activity.getActivationState().getPageState().returnToMainPage();
        assertEquals("DashboardPage", shownPage(activity).getClass().getSimpleName());
        tap(activity.findViewById(R.id.tile_settings));
        assertEquals("SettingsMenuPage", shownPage(activity).getClass().getSimpleName());
    }

    /**
     * The licence that the app takes is announced: the statuses computed at the start, before it
     * came, are computed again, so the anti-theft tile opens the anti-theft setup, not the upsell.
     * A paid premium licence needs no upsell: the banking tile opens its pages and the security
     * audit tile, once the audit is turned on, the audit.
     */
    @Test
    public void behindAPaidPremiumLicenceThePremiumTilesOpenTheirFeatures() throws Exception {
        MainActivity activity = startWithActiveLicence(new Intent());
        int[] tiles = {R.id.tile_antitheft, R.id.tile_banking_protection, R.id.tile_security_audit};
        String[] pages = {"AntitheftLegacyWizardFragment", "BankingProtectionPagesFragment", "DisabledFeatureFragment"};
        for (int i = 0; i < tiles.length; i++) {
            tap(activity.findViewById(tiles[i]));
            assertEquals(pages[i], shownPage(activity).getClass().getSimpleName());
            activity.getActivationState().getPageState().returnToMainPage();
            shownPage(activity);
        }
        tap(activity.findViewById(R.id.tile_security_audit));
        shownPage(activity);
        activity.findViewById(R.id.button_right).performClick();
        activity.getActivationState().getPageState().returnToMainPage();
        shownPage(activity);
        tap(activity.findViewById(R.id.tile_security_audit));
        assertEquals("SecurityAuditFragment", shownPage(activity).getClass().getSimpleName());
    }

    /**
     * When the licence expires while the app runs, the banking, security audit and Connected home
     * tiles send the user to the upsell again: the licence change recomputes their statuses.
     */
    @Test
    public void anExpiredLicenceSendsThePremiumTilesToTheUpsell() throws Exception {
        MainActivity activity = startWithActiveLicence(new Intent());
        AppStartSetUp.expireLicense();
        shownPage(activity);

        for (int tile : new int[] {R.id.tile_banking_protection, R.id.tile_security_audit, R.id.tile_connected_home}) {
            tap(activity.findViewById(tile));
            assertEquals("PremiumUpgradeScreen", shownPage(activity).getClass().getSimpleName());
            activity.getActivationState().getPageState().returnToMainPage();
            shownPage(activity);
        }
    }

    /**
     * A paid premium licence reads as premium on the licence page, with nothing to buy, and an
     * upgrade link opens nothing; once the licence has run out, the page reads it expired and the
     * link offers premium again.
     */
    @Test
    public void aPaidPremiumLicenceIsShownPremiumAndOfferedNoUpgrade() throws Exception {
        Intent upgrade = new Intent(Intent.ACTION_VIEW, Uri.parse("https://go.example.com/mobile-security-android"));
        MainActivity activity = startWithActiveLicence(upgrade);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        activity.getActivationState().openPage(new LicenseActivationPage());
        shownPage(activity);
        assertEquals("About premium version",
                ((TextView) activity.findViewById(R.id.customization_license_page_top_text_1)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.customization_purchase_option).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.customization_license_key_option).getVisibility());

        LicenseManager manager = (LicenseManager) ActiveUser.getController();
        manager.notifyChange(new License.LicenseBuilder(manager.getDefaultRule())
                .withStatus(License.LicenseStatus.EXPIRED).build());
        assertEquals(LicenseState.EXPIRED, EventBus3.createTask(PropertyDefinitions2.objectProperty).getResult());
        activity.handleIntent(upgrade);
        assertEquals(PremiumUpgradeScreen.class, shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getSerializableExtra("KEY_PAGE_CLASS"));
    }

    @Test
    public void eachShortcutDoesWhatItNames() throws Exception {
        MainActivity activity = startWithActiveLicence(new Intent().putExtra("ems_shortcut_action", "activity_log"));
        assertEquals("ActivityLogFragment", shownPage(activity).getClass().getSimpleName());

        startWithActiveLicence(new Intent().putExtra("ems_shortcut_action", "update_modules"));
        assertEquals(Boolean.TRUE, EventBus3.createTask(LockEvents.updateRunning).getResult());

        // The scan's work shows in what it finds: the EICAR test file on the storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File eicar = new File(Environment.getExternalStorageDirectory(), "Download/eicar.com");
        eicar.getParentFile().mkdirs();
        Files.write(eicar.toPath(), ("X5O!P%@AP[4\\PZX54(P^)7CC)7}$" + "EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*").getBytes("US-ASCII"));
        startWithActiveLicence(new Intent().putExtra("ems_shortcut_action", "start_scan"));
        List<RecordItem> found = EventBus3.createTask(ValueConverters.listOutput).getResult();
        for (int i = 0; i < 100 && found.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            found = EventBus3.createTask(ValueConverters.listOutput).getResult();
        }
        assertEquals(eicar.getPath(), found.get(0).getPath());
    }

    /**
     * The security report requires its month: the tile and the drawer open the current one, the
     * report's notification (a month has ended) the previous one.
     */
    @Test
    public void securityReportOpenersGiveThePageItsMonth() throws Exception {
        startWithActiveLicence(new Intent());
        List<Fragment> opened = new ArrayList<>();
        Navigator host = new FragmentPagerHost() {
            @Override
            public void openPage(Fragment page) {
                opened.add(page);
            }
        };
        DashboardTiles.createSecurityReportTile().getDescription().open(host);
        for (BaseItem item : new DrawerMenuProvider().buildDrawerItems()) {
            if (item instanceof ContentItem && ((ContentItem) item).getViewId() == R.id.drawer_security_report) {
                ((ContentItem) item).getData().open(host);
            }
        }
        assertEquals(2, opened.size());
        for (Fragment page : opened) {
            assertFalse(page.requireArguments().getBoolean("SHOW_PREVIOS_MONTH", true));
        }

        new FeatureItemsUnloadHandler().onReportRequested();
        Intent notification = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(notification.getBundleExtra("KEY_PAGE_ARGS").getBoolean("SHOW_PREVIOS_MONTH"));
    }

    /** "License key" on the licence page opens the key entry. */
    @Test
    public void licenceKeyOptionOpensTheKeyEntry() {
        MainActivity activity = (MainActivity) AppStart.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        activity.getActivationState().openPage(new LicenseActivationPage());
        shownPage(activity);

        activity.findViewById(R.id.customization_license_key_option).performClick();
        Fragment wizard = shownPage(activity);
        assertEquals("LicenseKeyWizardFragment", wizard.getClass().getSimpleName());
        assertEquals("LicenseKeyActivationPage", wizard.getChildFragmentManager().getFragments().get(0).getClass().getSimpleName());
    }
}
