package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quanorix.commoncore.core.accessibility.CoreAccessibilityService;
import com.quanorix.ems.gui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AntiphishingBrowserInfoFragment;
import unnamed.AntiphishingEnableFragment;
import unnamed.AppPackage;
import unnamed.AntiphishingPage;
import unnamed.AntiphishingViewModel;
import unnamed.BrowserBlockPageController;
import unnamed.BrowserListItem;
import unnamed.BrowserProtectionCard;
import unnamed.CardModel;
import unnamed.ClassFinder;
import unnamed.EventBus3;
import unnamed.HandlerRegistration;
import unnamed.HandlerRegistry;
import unnamed.Navigator;
import unnamed.PreferenceKeys2;
import unnamed.TestComponents;

/**
 * Anti-phishing behind the licence check (an active licence handed to the app's own licence
 * setter): turned on from its page, it lists the installed browsers as supported or not, and with
 * its accessibility service connected it reads the address a supported browser shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", application = AntiphishingJobsTest.InstalledApplication.class)
public class AntiphishingJobsTest {

    /**
     * The app as a build installs it: with a version code (the project's manifest names none), so
     * its first start is an update from version 0 and imports the shipped prescription.
     */
    public static class InstalledApplication extends AppStartSetUp.SetUpApplication {
        @Override
        public void onCreate() {
            shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).versionCode = 1;
            super.onCreate();
        }
    }

    static AntiphishingPage turnOnFromItsPage() throws InterruptedException {
        TestComponents.installBrowser("com.android.chrome", "Chrome");
        TestComponents.installBrowser("org.mozilla.firefox", "Firefox");
        TestComponents.installBrowser("org.example.browser", "Other");
        AppStartSetUp.activateLicense();
        MainActivity activity = (MainActivity) AppStart.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((Navigator) activity.findViewById(R.id.page_container).getTag(R.id.tag_page_container))
                .openPage(new AntiphishingEnableFragment());
        shadowOf(Looper.getMainLooper()).idle();
        ((AntiphishingEnableFragment) page(activity)).onRightButtonClick();
        AntiphishingPage page = (AntiphishingPage) page(activity);
        for (int i = 0; i < 100 && page.unsupportedAdapter.getItems().isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }

    private static Fragment page(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.page_container);
    }

    /** The packages of the listed browsers a module supports. */
    private static List<String> supported(List<BrowserListItem> items) {
        List<String> names = new ArrayList<>();
        for (BrowserListItem item : items) {
            if (item.isSelected()) {
                names.add(item.getUrl());
            }
        }
        return names;
    }

    /**
     * While the accessibility service is off, no browser is protected: Chrome and Firefox (which
     * the shipped rules support) and the other browser are listed, and the page asks for the service.
     */
    @Test
    public void thePageListsTheBrowsersAndAsksForTheAccessibilityService() throws Exception {
        AntiphishingPage page = turnOnFromItsPage();

        assertTrue(page.supportedAdapter.getItems().isEmpty());
        assertEquals(3, page.unsupportedAdapter.getItems().size());
        assertEquals(List.of("com.android.chrome", "org.mozilla.firefox"), supported(page.unsupportedAdapter.getItems()));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.unsupported_browsers_title).getVisibility());
        List<CardModel> cards = page.issueAdapter.getItems();
        assertEquals(1, cards.size());
        assertEquals(AntiphishingViewModel.ACTION_ENABLE_ACCESSIBILITY, cards.get(0).getPrimaryEnd());

        // The card's Allow opens the system settings; once the service is on, the app comes back.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        page.onActionButtonClick(R.id.secondary_action_button, cards.get(0));
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        EventBus3.postWithParams(PreferenceKeys2.BOOLEAN_SETTING_7, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Once the system connects the accessibility service, Chrome and Firefox are protected and the
     * address Chrome's address bar shows is handed to the URL check (the engine stand-in gives no
     * verdict); an event of the unsupported browser is not read. Chrome's page then shows its
     * checked pages.
     */
    @Test
    public void withTheServiceOnTheWatcherReadsChromesAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        AntiphishingPage page = turnOnFromItsPage();
        // The installed user apps as the foreground monitor takes them, as AppListManager posts them.
        AppPackage chrome = new AppPackage("com.android.chrome", "Chrome", "");
        chrome.setName("com.android.chrome");
        EventBus3.executeWithParams(PreferenceKeys2.LIST_SETTING_3, Collections.singletonList(chrome));
        CoreAccessibilityService service = Robolectric.setupService(CoreAccessibilityService.class);
        service.onServiceConnected();
        for (int i = 0; i < 100 && page.supportedAdapter.getItems().size() < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("com.android.chrome", "org.mozilla.firefox"), supported(page.supportedAdapter.getItems()));
        assertTrue(page.issueAdapter.getItems().isEmpty());

        BrowserBlockPageController watcher = null;
        for (List<HandlerRegistration> registrations : ClassFinder.find(HandlerRegistry.class).handlerDescriptors.byInvoker.values()) {
            for (HandlerRegistration registration : registrations) {
                if (registration.getTarget() instanceof BrowserProtectionCard) {
                    watcher = (BrowserBlockPageController) ((BrowserProtectionCard) registration.getTarget()).modules.get(0);
                }
            }
        }
        // Chrome comes to the foreground (a usage event, as the system records it).
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addEvent(
                ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage("com.android.chrome")
                        .setTimeStamp(System.currentTimeMillis())
                        .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
        for (int i = 0; i < 50 && !watcher.getBlockPageStore().mActive; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        showAddress(service, "org.example.browser", "https://other.example/");
        assertEquals(null, watcher.lastUrl);
        showAddress(service, "com.android.chrome", "https://www.example.com/login");
        assertEquals("https://www.example.com/login", watcher.lastUrl);
        showAddress(service, "com.android.chrome", "https://news.example.org/");
        // Chrome's page, opened from the list, counts both checked pages.
        page.openBrowserPage(page.supportedAdapter.getItems().get(0));
        AntiphishingBrowserInfoFragment info = (AntiphishingBrowserInfoFragment) page((MainActivity) page.getActivity());
        assertEquals("Antiphishing browser checked pages: 2",
                ((TextView) info.mCurrentView.findViewById(R.id.scanned_pages_counter)).getText().toString());
    }

    /** A browser window whose address bar shows the address, and the event the system sends for it. */
    private static void showAddress(CoreAccessibilityService service, String packageName, String url) throws InterruptedException {
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        root.setPackageName(packageName);
        AccessibilityNodeInfo urlBar = AccessibilityNodeInfo.obtain();
        urlBar.setPackageName(packageName);
        urlBar.setViewIdResourceName(packageName + ":id/url_bar");
        urlBar.setText(url);
        shadowOf(root).addChild(urlBar);
        shadowOf(service).setRootInActiveWindow(root);
        AccessibilityWindowInfo window = AccessibilityWindowInfo.obtain();
        shadowOf(window).setRoot(root);
        shadowOf(window).setType(AccessibilityWindowInfo.TYPE_APPLICATION);
        shadowOf(window).setActive(true);
        shadowOf(service).setWindows(List.of(window));
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(packageName);
        service.onAccessibilityEvent(event);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
