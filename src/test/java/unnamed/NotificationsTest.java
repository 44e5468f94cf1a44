package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quanorix.ems.gui.MainActivity;
import com.quanorix.ems.notifications.notificationCenters.dashboardNotificationCenter.gui.NotificationCardView;
import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Before
    public void setUp() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
    }

    /**
     * A spec becomes an Android notification on its channel (created when missing) with its
     * caption (content text) as the title and its detail (title, with the count) as the text, whose
     * tap carries the notification id and CLICK back to the notification center.
     */
    @Test
    public void specIsPostedOnItsChannelWithClickIntent() {
        RequestData config = new RequestData("NEW_DEVICES_FOUND_NOTIFICATION", 7);
        config.setStatus(CardModel.Severity.ATTENTION);
        Bundle extras = new Bundle();
        extras.putInt("NEW_COUNT", 3);
        config.mergeBundle(extras);
        NotificationSpec spec = new NotificationRegistry2().createSpec("NEW_DEVICES_FOUND_NOTIFICATION");
        spec.setConfig(config);

        Notification notification = new NotificationBuilder().build(spec);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(spec.getId(), notification);

        assertEquals("DEFAULT_CHANNEL_ID", notification.getChannelId());
        assertNotNull(manager.getNotificationChannel("DEFAULT_CHANNEL_ID"));
        assertEquals(ResourceHelper.getString(R.string.device_found_notification_header),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("3"));
        Intent click = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.quanorix.ems2.action.NOTIFICATION_CLICK", click.getAction());
        assertEquals(7, click.getIntExtra("NOTIFICATION_ID", 0));
        assertEquals(NotificationActionID.CLICK, click.getSerializableExtra("com.quanorix.core.NOTIFICATION_ACTION"));
        assertEquals(NotificationActionID.CLOSE, shadowOf(notification.deleteIntent).getSavedIntent()
                .getSerializableExtra("com.quanorix.core.NOTIFICATION_ACTION"));
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    /**
     * The on-demand scan's notification shows the scan's progress (in percent) on a bar of 100.
     */
    @Test
    public void scanProgressShowsItsPercentOfAHundred() {
        RequestData config = new RequestData("ON_DEMAND_SCAN_NOTIFICATION", 8);
        Bundle extras = new Bundle();
        extras.putInt("PROGRESS", 40);
        config.mergeBundle(extras);
        NotificationSpec spec = new NotificationRegistry2().createSpec("ON_DEMAND_SCAN_NOTIFICATION");
        spec.setConfig(config);

        Notification notification = new NotificationBuilder().build(spec);
        assertEquals(40, notification.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals(100, notification.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
    }

    /**
     * Caption over detail: the summary of several risks (the notification center's MULTIPLE_RISKS)
     * reads its count over its hint, and a device-audit card of the dashboard reads as that item's
     * notification.
     */
    @Test
    public void summaryAndDeviceAuditCardReadCaptionOverDetail() {
        NotificationSpec summary = new NotificationTypeRegistry().createSpec("MULTIPLE_RISKS");
        RequestData config = new RequestData("MULTIPLE_RISKS", 1);
        config.setStatus(CardModel.Severity.SECURITY_RISK);
        Bundle extras = new Bundle();
        extras.putInt("ISSUES_COUNT", 2);
        config.mergeBundle(extras);
        summary.setConfig(config);
        Notification built = new NotificationBuilder().build(summary);
        assertEquals("2 security issues", built.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Tap to review them", built.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        RequestData audit = new RequestData("DEBUG_MODE", 2);
        audit.setStatus(CardModel.Severity.ATTENTION);
        Bundle feature = new Bundle();
        feature.putString("DEVICE_AUDIT_FEATURE", "DEBUG_MODE");
        audit.mergeBundle(feature);
        NotificationSpec spec = new NotificationRegistry2().createSpec("DEBUG_MODE");
        spec.setConfig(audit);
        BaseNotification card = new DashboardNotificationRegistry().createSpec("DEBUG_MODE");
        card.setConfig(audit);
        NotificationCardView view = new NotificationCardView(RuntimeEnvironment.getApplication(), card);
        Notification notification = new NotificationBuilder().build(spec);
        assertEquals("Debug mode is on", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Debug mode is on", view.headerView.getText().toString());
        assertEquals(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString(), view.detailView.getText().toString());
    }

    /**
     * A notification with a button is built with the button's label (the no-supported-browser one
     * with Install, the offer of the unprotected browsers with Allow and Details), and Install opens
     * the browser's store page through the anti-phishing controller, as the page's install action.
     */
    @Test
    public void buttonsAreLabelledAndInstallOpensTheBrowsersStorePage() {
        TestComponents.startedBus(new BrowserProtectionCard());
        NotificationRegistry2 registry = new NotificationRegistry2();
        NotificationSpec noSupported = registry.createSpec("NO_SUPPORTED_BROWSER_NOTIFICATION");
        noSupported.setConfig(new RequestData("NO_SUPPORTED_BROWSER_NOTIFICATION", 1005));
        Notification.Action install = new NotificationBuilder().build(noSupported).actions[0];
        assertEquals(ResourceHelper.getString(R.string.common_install), install.title.toString());
        NotificationSpec offer = registry.createSpec("SOME_UNPROTECTED_BROWSER_NOTIFICATION");
        offer.setConfig(new RequestData("SOME_UNPROTECTED_BROWSER_NOTIFICATION", 1006));
        assertEquals(ResourceHelper.getString(R.string.common_details),
                new NotificationBuilder().build(offer).actions[1].title.toString());

        noSupported.getActionFor(NotificationActionID.ACCEPT).onCreateComponent();
        assertEquals("market://details?id=com.android.chrome",
                String.valueOf(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData()));
    }

    /**
     * The unprotected browsers' Details opens the accessibility page in the main activity and Allow
     * the system accessibility settings, as the anti-phishing page's cards do.
     */
    @Test
    public void detailsOpensTheAccessibilityPageAndAllowItsSettings() {
        TestComponents.startedBus(new BrowserProtectionCard());
        PageNavigator.setMainActivityClass(MainActivity.class);
        NotificationSpec offer = new NotificationRegistry2().createSpec("SOME_UNPROTECTED_BROWSER_NOTIFICATION");

        offer.getActionFor(NotificationActionID.DETAIL).onCreateComponent();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(EnableAccessibilityPage.class, details.getSerializableExtra("KEY_PAGE_CLASS"));
        offer.getActionFor(NotificationActionID.ACCEPT).onCreateComponent();
        assertEquals(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    /**
     * A persistable notification closed in one center stays closed there for a new controller of
     * the same notification (after a restart), until the notification is unregistered.
     */
    @Test
    public void closedStateOfPersistableNotificationIsKeptUntilUnregistered() {
        RequestData config = new RequestData("REFERRAL_CODE_NOTIFICATION", 42);
        Bundle extras = new Bundle();
        extras.putBoolean("IS_PERSISTABLE", true);
        config.mergeBundle(extras);

        NotificationController controller = new NotificationController(config);
        controller.setListener(actionId -> { });
        controller.updateAction("DASHBOARD_NOTIFICATION_CENTER", NotificationActionID.CLOSE);

        NotificationController restarted = new NotificationController(config);
        assertEquals(NotificationActionID.CLOSE, restarted.getActionStates().get("DASHBOARD_NOTIFICATION_CENTER"));
        assertFalse(restarted.isShownFor("DASHBOARD_NOTIFICATION_CENTER"));
        assertTrue(restarted.isShownFor("SYSTEM_NOTIFICATION_CENTER"));

        restarted.unregister();
        assertTrue(new NotificationController(config).getActionStates().isEmpty());
    }
}
