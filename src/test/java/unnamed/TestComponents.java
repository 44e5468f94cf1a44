package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

/** The set-up the unit tests share: a fresh component registry, a started command bus, the app's start. */
public final class TestComponents {

    private TestComponents() {
    }

    /** A new component registry on the test's application, with the settings repository and the property store. */
    public static AppComponentRegistry freshRegistry() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry registry = AppComponentRegistry.getInstance();
        registry.attachContext(RuntimeEnvironment.getApplication());
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
        registry.register(PropertyStoreAdapter.class, new PropertyStoreAdapter());
        return registry;
    }

    /**
     * A new component registry that the app's first start task (BasicSetupTask: command bus, settings
     * and scheduler) has set up, with the property store and the event dispatcher; returns its bus.
     */
    public static HandlerRegistry basicSetUp() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry registry = AppComponentRegistry.getInstance();
        registry.attachContext(RuntimeEnvironment.getApplication());
        new BasicSetupTask().isReady();
        registry.register(PropertyStoreAdapter.class, new PropertyStoreAdapter());
        registry.register(EventDispatcher2.class, new EventDispatcher2());
        return registry.get(HandlerRegistry.class);
    }

    /** A started command bus with the given handlers, set as EventBus3's bus. */
    public static HandlerRegistry startedBus(Registrable... handlers) {
        HandlerRegistry bus = new HandlerRegistry();
        for (Registrable handler : handlers) {
            bus.registerHandler(handler);
        }
        bus.markStarted();
        EventBus3.setBus(bus);
        return bus;
    }

    /** Runs the bus's start tasks as the app's start does; the last one releases the held events. */
    public static void runStartTasks(HandlerRegistry bus) {
        for (Task task : bus.createStartTasks(false)) {
            task.run();
        }
    }

    /** Waits (up to 10 s) until the app's start (AppStartSetUp.SetUpApplication) has loaded. */
    public static void awaitAppStart() throws InterruptedException {
        for (int i = 0; i < 100 && !AppComponentRegistry.getInstance().getInitLoader().isLoaded(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /** Installs an app with a launcher activity. */
    public static void installLauncherApp(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = "/data/app/" + pkg + ".apk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    /** Installs an app with an activity for https links, as a browser is installed. */
    public static void installBrowser(String packageName, String label) {
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = packageName;
        appInfo.nonLocalizedLabel = label;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = appInfo;
        packageInfo.setLongVersionCode(100);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = packageName;
        handler.activityInfo.name = packageName + ".Main";
        handler.activityInfo.applicationInfo = appInfo;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example")), handler);
    }
}
