package com.quanorix.ems2.tele2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import com.quanorix.commoncore.core.ServiceProtectedApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppComponentRegistry;
import unnamed.Navigator;
import unnamed.TestComponents;

/**
 * Starts the app under Robolectric the way a user does (README, "Start the app"):
 * {@code mvn -B test -Dtest=AppStart [-Dstart=<activity or page>]}.
 * Robolectric creates the Application named in the manifest (its onCreate runs the app's start),
 * with the host's part that Android does around it ({@link HostApplication}), then the launcher
 * intent's activity is created and the main looper runs; an activity that restarts itself into
 * another one is followed. With -Dstart=Name another activity of the manifest is started instead, in
 * the process its manifest entry names, or, when Name is a page (a Fragment class), the main activity
 * opens it through the page manager it keeps at its page container. The screen goes to
 * target/app-start/Name.png and the visible views with their texts to target/app-start/Name.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", application = AppStart.HostApplication.class)
public class AppStart {

    /**
     * The manifest's Application with the part Android's host does for it, which Robolectric does not:
     * the process is named after the manifest entry of the activity that -Dstart starts (the app picks
     * its boot mode by that name in onCreate), external storage is mounted, and each service of the
     * app that is bound or started is created, gets its start intents (onStartCommand) and hands its
     * own onBind to the connection. Each start gets a registry of its own, as a new process has,
     * since tests that start the app share one sandbox.
     */
    public static class HostApplication extends ServiceProtectedApplication {
        private final Map<ComponentName, Service> services = new HashMap<>();
        private final Map<Intent.FilterComparison, IBinder> binders = new HashMap<>();
        private int handledStarts;
        private int lastStartId;

        @Override
        public void onCreate() {
            // The vendor's server that the app reaches: its stand-in (stubs/ecpserver) on this machine,
            // which the app's server setting points at, runs before the app's start, whose uploader
            // sends at once.
            TestComponents.freshRegistry();
            try {
                EcpStandIn.shared();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            AppComponentRegistry.instance = null;
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            ShadowApplication.setProcessName(processOf(startName()));
            // The system creates the manifest's providers (androidx.startup's, which starts WorkManager)
            // before the app's start; Robolectric creates them on first use only, and keeps the
            // WorkManager that an earlier test of the run started.
            if (WorkManagerImpl.getInstance() == null) {
                Robolectric.setupContentProvider(InitializationProvider.class, getPackageName() + ".androidx-startup");
            }
            super.onCreate();
        }

        /**
         * The activity or page that the start opens (-Dstart).
         */
        protected String startName() {
            return System.getProperty("start", "").trim();
        }

        /**
         * The process of the activity of the manifest that ends with the given name, else the main
         * process (the package name).
         */
        final String processOf(String name) {
            try {
                for (ActivityInfo info : getPackageManager().getPackageInfo(getPackageName(),
                        PackageManager.GET_ACTIVITIES).activities) {
                    if (!name.isEmpty() && (info.name.equals(name) || info.name.endsWith("." + name))) {
                        return info.processName;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
            return getPackageName();
        }

        /**
         * Robolectric answers a bind with the binder set for its intent: the service is created (after
         * the start intents sent before the bind) and its onBind gives it, once an intent.
         */
        @Override
        public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            deliverStarts();
            Service service = serviceFor(intent);
            Intent.FilterComparison key = new Intent.FilterComparison(intent);
            if (service != null && !binders.containsKey(key)) {
                binders.put(key, service.onBind(intent));
                shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent,
                        new ComponentName(this, service.getClass()), binders.get(key));
            }
            boolean bound = super.bindService(intent, connection, flags);
            if (bound) {
                // Robolectric books a bind among the started services too: it is no start.
                handledStarts++;
            }
            return bound;
        }

        /**
         * Hands each start intent sent since the last call to its service of this app.
         *
         * @return whether there was one
         */
        public boolean deliverStarts() {
            List<Intent> started = shadowOf(this).getAllStartedServices();
            boolean any = handledStarts < started.size();
            for (; handledStarts < started.size(); handledStarts++) {
                Intent intent = started.get(handledStarts);
                Service service = serviceFor(intent);
                if (service != null) {
                    service.onStartCommand(intent, 0, ++lastStartId);
                }
            }
            return any;
        }

        /**
         * The running service of this app that the intent names, created on first use; null for
         * another app's service.
         */
        @SuppressWarnings("unchecked")
        final Service serviceFor(Intent intent) {
            ResolveInfo found = getPackageManager().resolveService(intent, 0);
            if (found == null || !getPackageName().equals(found.serviceInfo.packageName)) {
                return null;
            }
            ServiceInfo info = found.serviceInfo;
            ComponentName component = new ComponentName(info.packageName, info.name);
            if (!services.containsKey(component)) {
                try {
                    services.put(component, Robolectric.buildService(
                            (Class<? extends Service>) Class.forName(info.name), intent).create().get());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("Cannot create " + info.name, e);
                }
            }
            return services.get(component);
        }
    }

    /**
     * Runs the main looper, and hands the app's services the start intents sent meanwhile, until
     * none is left.
     */
    public static void idle() {
        Application app = RuntimeEnvironment.getApplication();
        for (int round = 0; round < 10; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!(app instanceof HostApplication) || !((HostApplication) app).deliverStarts()) {
                return;
            }
        }
    }

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start", "").trim();
        Activity activity = name.isEmpty() ? launchFromLauncher() : startByName(name);
        String file = name.isEmpty() ? "launcher" : name.substring(name.lastIndexOf('.') + 1);
        File dir = new File("target/app-start");
        dir.mkdirs();
        File png = new File(dir, file + ".png");
        File txt = new File(dir, file + ".txt");
        writeScreen(activity, png);
        try (PrintWriter out = new PrintWriter(txt, "UTF-8")) {
            out.println(activity.getClass().getName());
            dumpViews(activity.getWindow().getDecorView(), "", out);
            for (StatusBarNotification shown : notifications()) {
                out.println("Notification " + shown.getId() + " \""
                        + shown.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE) + '"');
            }
        }
        System.out.println("App started: " + activity.getClass().getName());
        for (StatusBarNotification shown : notifications()) {
            System.out.println("Notification: " + shown.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE));
        }
        System.out.println("Screen: " + png.getAbsolutePath());
        System.out.println("Views:  " + txt.getAbsolutePath());
    }

    /**
     * The notifications the app shows.
     */
    public static StatusBarNotification[] notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).getActiveNotifications();
    }

    /**
     * The activity of the launcher intent (the manifest's MAIN/LAUNCHER entry), after the main
     * looper has run.
     */
    public static Activity launchFromLauncher() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("No launcher activity in the manifest");
        }
        ActivityInfo info = found.get(0).activityInfo;
        intent.setComponent(new ComponentName(info.packageName, info.name)).setPackage(null);
        return launch(intent);
    }

    /**
     * Creates, starts and resumes the activity the intent names (the target of an activity-alias),
     * lets the main looper run, and follows the activity that a finishing one starts.
     */
    public static Activity launch(Intent intent) {
        Activity activity = null;
        idle();
        for (int hop = 0; hop < 5 && intent != null; hop++) {
            activity = Robolectric.buildActivity(activityClass(intent.getComponent()), intent).setup().get();
            idle();
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }
        return activity;
    }

    static Activity startByName(String name) throws Exception {
        Class<?> cls = findClass(name);
        if (Activity.class.isAssignableFrom(cls)) {
            return launch(new Intent(RuntimeEnvironment.getApplication(), cls));
        }
        if (!Fragment.class.isAssignableFrom(cls)) {
            throw new IllegalArgumentException(name + " is neither an activity nor a page");
        }
        Activity activity = launchFromLauncher();
        Object pages = activity.findViewById(R.id.page_container).getTag(R.id.tag_page_container);
        if (!(pages instanceof Navigator)) {
            throw new IllegalStateException(activity.getClass().getName() + " shows no page manager");
        }
        ((Navigator) pages).openPage((Fragment) cls.getDeclaredConstructor().newInstance());
        idle();
        return activity;
    }

    /**
     * A class name as given, or a simple name of the app (package unnamed) or of an activity in
     * the manifest.
     */
    static Class<?> findClass(String name) throws Exception {
        List<String> candidates = new ArrayList<>();
        candidates.add(name);
        candidates.add("unnamed." + name);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        for (ActivityInfo info : pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + name)) {
                candidates.add(info.name);
            }
        }
        for (String candidate : candidates) {
            try {
                return Class.forName(candidate);
            } catch (ClassNotFoundException e) {
                // try the next
            }
        }
        throw new ClassNotFoundException(name);
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(ComponentName component) {
        try {
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, 0);
            String name = info.targetActivity != null ? info.targetActivity : info.name;
            return (Class<? extends Activity>) Class.forName(name);
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot start " + component.flattenToShortString(), e);
        }
    }

    static void writeScreen(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * One line a shown view: its class, id and text.
     */
    static void dumpViews(View view, String indent, PrintWriter out) {
        if (!view.isShown()) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dumpViews(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
