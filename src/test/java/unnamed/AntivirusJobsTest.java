package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quanorix.commoncore.core.broadcast.CoreReceiver;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.AppStart;
import com.quanorix.ems2.tele2.AppStartSetUp;
import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The antivirus jobs from their start in the started app (AppStartSetUp): the on-demand scan of
 * the apps, the scan of an installed app and the resolution of its threat, mounted media scanned as
 * the setting says and its warning withdrawn once its threats are removed, "Remove all" on the
 * ignored threats, real-time protection's notification following its switch, a module update with
 * nothing newer, and the threat dialogs closing on their buttons.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class AntivirusJobsTest {
    // Split, so that this source file does not hold the test string itself.
    private static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$" + "EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

    private Context context;

    @Before
    public void setUp() throws InterruptedException {
        context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestComponents.awaitAppStart();
    }

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    @Test
    public void minimalScanTakesTheUserAppsOnly() throws Exception {
        String userApk = install("com.example.badapp", 0, EICAR);
        install("com.example.badsystem", ApplicationInfo.FLAG_SYSTEM, EICAR);

        new StatusViewModel().startScan();
        List<RecordItem> unresolved = awaitUnresolved();

        assertEquals(1, unresolved.size());
        assertEquals(userApk, unresolved.get(0).getPath());
    }

    @Test
    public void appThreatFoundOnInstallIsListedAndResolvedByUninstallingItsPackage() throws Exception {
        AppStartSetUp.activateLicense();
        install("com.example.badapp", 0, EICAR);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo("com.example.badapp")
                .applicationInfo.nonLocalizedLabel = "Bad App";
        deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.badapp"))
                .putExtra(Intent.EXTRA_UID, 12345));

        List<RecordItem> unresolved = awaitUnresolved();
        assertEquals(1, unresolved.size());
        assertEquals("Bad App", unresolved.get(0).getDisplayName());
        new ThreatsViewModel().processThreats(unresolved, ThreatsViewModel.ACTION_REMOVE);
        Intent uninstall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.badapp", uninstall.getDataString());

        shadowOf(context.getPackageManager()).deletePackage("com.example.badapp");
        deliver(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.badapp"))
                .putExtra(Intent.EXTRA_UID, 12345));
        assertTrue(await(() -> unresolved().isEmpty()));

        // A clean app installed now is logged as new, its log entry and scan under its label.
        install("com.example.clean", 0, "clean");
        PackageInfo clean = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo("com.example.clean");
        clean.applicationInfo.nonLocalizedLabel = "Clean App";
        clean.firstInstallTime = System.currentTimeMillis();
        deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.clean")).putExtra(Intent.EXTRA_UID, 12346));
        assertTrue(await(() -> ClassFinder.find(ItemListViewModel.class).items.stream().anyMatch(e -> e.getType() == LogEventType.NEW_APP_SCANNED && "Clean App".equals(e.getTitle()))
                && "Clean App".equals(ScanLogTexts.getScanTitle(InstanceRegistry.getOrCreate(ScanLogStore.class).getLogs().get(0)))));
    }

    @Test
    public void installedAppWithTheTestStringGivesThreatFound() throws Exception {
        install("com.example.badapp", 0, EICAR);

        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.badapp"))
                .putExtra(Intent.EXTRA_UID, 12345);
        deliver(added);

        assertTrue(await(() -> hasEntry("ON_ACCESS_THREAT_FOUND")));
    }

    @Test
    public void mountedMediaIsScannedOrOfferedAsTheSettingSays() throws Exception {
        File media = new File(context.getCacheDir(), "usb");
        write(new File(media, "eicar.com"), EICAR);
        write(new File(media, "clean.txt"), "clean");

        SettingsAccess2.putValue(AntivirusSettings2.removableMediaAction, ExternalMediaScanOption.SHOW_OPTIONS.getValue());
        mount(media);
        assertTrue(unresolved().isEmpty());
        // A tap on the notification (MainActivity's intent handler) scans the media.
        new NotificationIntentHandler(null).handleIntent(new Intent("com.quanorix.ems2.action.NOTIFICATION_CLICK")
                .putExtra("NOTIFICATION_ID", entry("REMOVABLE_MEDIA_DETECTED").getConfig().getId())
                .putExtra("com.quanorix.core.NOTIFICATION_ACTION", NotificationActionID.CLICK));
        List<RecordItem> unresolved = awaitUnresolved();
        assertEquals(1, unresolved.size());
        assertEquals(new File(media, "eicar.com").getPath(), unresolved.get(0).getPath());
        assertTrue(await(() -> hasEntry("EXTERNAL_MEDIA_MULTIPLE_THREAT_FOUND")));

        File other = new File(context.getCacheDir(), "usb2");
        write(new File(other, "eicar.com"), EICAR);
        SettingsAccess2.putValue(AntivirusSettings2.removableMediaAction, ExternalMediaScanOption.ALWAYS_SCAN.getValue());
        mount(other);
        assertTrue(await(() -> unresolved().size() == 2));
    }

    @Test
    public void removingTheMediaThreatsWithdrawsTheirWarningAndTheDashboardIsProtected() throws Exception {
        // Nothing else is at risk: the modules were just updated and the storage grant is announced.
        SettingsAccess2.putValue(AppSettings2.updaterLastSuccessUpdateTime, System.currentTimeMillis());
        EventBus3.execute(PreferenceKeys2.KEY_SETTING_37);
        EventBus3.executeWithParams(PreferenceKeys2.STRING_SETTING_17, "android.permission.READ_EXTERNAL_STORAGE");
        File media = new File(context.getCacheDir(), "usb");
        write(new File(media, "eicar.com"), EICAR);
        write(new File(media, "sub/eicar.com"), EICAR);
        SettingsAccess2.putValue(AntivirusSettings2.removableMediaAction, ExternalMediaScanOption.ALWAYS_SCAN.getValue());
        mount(media);
        assertTrue(await(() -> hasEntry("EXTERNAL_MEDIA_MULTIPLE_THREAT_FOUND") && unresolved().size() == 2));
        assertEquals(AttentionStatus.SECURITY_RISK, EventBus3.getParams(SettingsKeys8.statusKey).getPriority());

        // "Remove all" on the unresolved threats page.
        new ThreatsViewModel().removeThreats(unresolved());
        assertTrue(await(() -> !hasEntry("EXTERNAL_MEDIA_MULTIPLE_THREAT_FOUND")));
        assertTrue(unresolved().isEmpty());
        assertEquals(AttentionStatus.NORMAL, EventBus3.getParams(SettingsKeys8.statusKey).getPriority());
    }

    @Test
    public void removeAllOnTheIgnoredListRestoresEveryThreatAndClosesThePage() {
        SettingsAccess2.setValue(AntivirusSettings2.ignoreThreatsList, new ThreatItem("/sdcard/a.com", "Eicar", false));
        SettingsAccess2.setValue(AntivirusSettings2.ignoreThreatsList, new ThreatItem("/sdcard/b.com", "Eicar", false));
        Activity activity = AppStart.launchFromLauncher();
        IgnoredThreatsFragment page = new IgnoredThreatsFragment();
        ((Navigator) activity.findViewById(R.id.page_container).getTag(R.id.tag_page_container)).openPage(page);
        shadowOf(Looper.getMainLooper()).idle();

        EmsActionBar actionBar = (EmsActionBar) page.getContainer();
        actionBar.getMoreButton().performClick();
        actionBar.popupMenu.getMenu().performIdentifierAction(R.id.remove_all, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new AntivirusSettings().getIgnoredThreats().isEmpty());
        assertFalse(page.isAdded());
    }

    /** An installation whose real-time protection was switched off earlier. */
    public static class RealtimeOffApplication extends AppStartSetUp.SetUpApplication {
        @Override
        public void onCreate() {
            new SharedPrefsStorage(PreferenceManager.getDefaultSharedPreferences(this))
                    .putBoolean(AntivirusSettings2.realTimeProtection.getKey(), false);
            super.onCreate();
        }
    }

    /** The real-time scanner's state reaches its notification: at the start, then on each switch of the settings page. */
    @Test
    @Config(application = RealtimeOffApplication.class)
    public void realTimeProtectionOffShowsItsNotificationAndOnWithdrawsIt() throws Exception {
        AppStartSetUp.activateLicense();
        assertTrue(await(() -> hasEntry("REALTIME_PROTECTION_DISABLED_NOTIFICATION")));
        Activity activity = AppStart.launchFromLauncher();
        ((Navigator) activity.findViewById(R.id.page_container).getTag(R.id.tag_page_container))
                .openPage(new AntivirusSettingsPage());
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.menu_item_real_time_protection).performClick();
        assertTrue(await(() -> !hasEntry("REALTIME_PROTECTION_DISABLED_NOTIFICATION")));
        activity.findViewById(R.id.menu_item_real_time_protection).performClick();
        assertTrue(await(() -> hasEntry("REALTIME_PROTECTION_DISABLED_NOTIFICATION")));
    }

    @Test
    public void threatDialogsCloseOnTheirButtons() throws Exception {
        AppStartSetUp.activateLicense();
        install("com.example.badapp", 0, EICAR);
        deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.badapp"))
                .putExtra(Intent.EXTRA_UID, 12345));
        assertTrue(await(() -> hasEntry("ON_ACCESS_THREAT_FOUND")));
        // A tap on the on-access notification opens the threat's dialog (ConfirmationStep).
        new NotificationIntentHandler(null).handleIntent(new Intent("com.quanorix.ems2.action.NOTIFICATION_CLICK")
                .putExtra("NOTIFICATION_ID", entry("ON_ACCESS_THREAT_FOUND").getConfig().getId())
                .putExtra("com.quanorix.core.NOTIFICATION_ACTION", NotificationActionID.CLICK));
        assertTrue(clickInOpenedDialog(R.id.button_left).isFinishing());
        assertTrue(await(() -> unresolved().isEmpty()));

        // A spyware app, its dialog (DangerousAppDialog) opened at once as the setting says.
        new PropertyStoreAdapter().put(PreferenceKeys2.SHOW_DIALOG_DIRECTLY, true);
        new MainEventHandler().getRouter(SpyWareChecker.class).getThreatsObservable()
                .setValue(new RecordItem("/data/app/spy.apk", "Android/Spy.Agent", "Spy", "com.example.spy"));
        assertTrue(clickInOpenedDialog(R.id.button_left).isFinishing());
    }

    @Test
    public void updateWithNothingNewerIsUpToDateAndNoError() {
        PeriodicEvent result = ((NativeNetworkClient) SharedInstanceHolder.getInstance().getModule(NativeNetworkClient.class))
                .sendRequest("user", 1, "installation", "", "", 0);

        assertTrue(result.isUpToDate());
        String description = ErrorMessageFormatter.formatError(new LevelEntry("1.0", "", 0, true), result);
        // An error reads "<on_demand_scan_error>: 0x<code>".
        assertFalse(description.contains(ResourceHelper.getString2(R.string.on_demand_scan_error) + ": 0x"));
    }

    private String install(String packageName, int flags, String content) throws IOException {
        File apk = new File(context.getCacheDir(), packageName + ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(content.getBytes(StandardCharsets.US_ASCII));
            zip.closeEntry();
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(context.getPackageManager()).installPackage(info);
        return apk.getPath();
    }

    /** Starts the page activity the app asked for (PageNavigator), clicks the button of its dialog; the activity. */
    private static Activity clickInOpenedDialog(int buttonId) {
        Activity activity = AppStart.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        DialogFragment page = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
        page.requireDialog().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void mount(File media) {
        deliver(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(media)));
    }

    /**
     * Hands the broadcast to the manifest's receiver, as the system does (Robolectric matches its
     * manifest receivers by action alone, so a broadcast with data reaches none of them).
     */
    private void deliver(Intent intent) {
        new CoreReceiver().onReceive(context, intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the app's notifications (the list the status bar and the app's pages show) hold one of the type. */
    static boolean hasEntry(String type) {
        return entry(type) != null;
    }

    static NotificationController entry(String type) {
        for (NotificationController entry : EntryRegistry.getInstance().getItems()) {
            if (type.equals(entry.getConfig().getType())) {
                return entry;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<RecordItem> unresolved() {
        return EventBus3.createTask(ValueConverters.listOutput).getResult();
    }

    static List<RecordItem> awaitUnresolved() throws InterruptedException {
        await(() -> !Boolean.TRUE.equals(EventBus3.createTask(ValueConverters.vdi).getResult()) && !unresolved().isEmpty());
        return unresolved();
    }

    /** Runs the main looper (up to 10 s) until the condition holds; whether it held. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    private static void write(File file, String content) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.US_ASCII));
        }
    }
}
