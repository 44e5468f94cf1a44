package com.quanorix.ems2.tele2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import unnamed.Navigator;

/**
 * Starts the app under Robolectric the way a user does (README, "Start the app"):
 * {@code mvn -B test -Dtest=AppStart [-Dstart=<activity or page>]}.
 * Robolectric creates the Application named in the manifest (its onCreate runs the app's start),
 * then the launcher intent's activity is created and the main looper runs; an activity that
 * restarts itself into another one is followed. With -Dstart=Name another activity of the manifest
 * is started instead, or, when Name is a page (a Fragment class), the main activity opens it through
 * the page manager it keeps at its page container. The screen goes to target/app-start/Name.png and
 * the visible views with their texts to target/app-start/Name.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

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
        }
        System.out.println("App started: " + activity.getClass().getName());
        System.out.println("Screen: " + png.getAbsolutePath());
        System.out.println("Views:  " + txt.getAbsolutePath());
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
        for (int hop = 0; hop < 5 && intent != null; hop++) {
            activity = Robolectric.buildActivity(activityClass(intent.getComponent()), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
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
        shadowOf(Looper.getMainLooper()).idle();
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
