/*
 * Finds which apps and activities are in the foreground, and ends processes either by package or
 * by killing the app's own process. Each ActivityManager lookup uses ServiceLocator2's context.
 * The foreground checks choose a data source by SDK level, reading the running-task list on some
 * levels and the running-process list on others. The process list always comes through
 * getRunningAppProcesses2, which turns failures into an empty list, and hidden process fields are
 * read by reflection with errors swallowed. As a result, the process-list queries return empty or
 * partial lists instead of throwing.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.quanorix.commoncore.core.CoreService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RunningProcessManager extends BaseDetector implements SessionCallbacks {
    /**
     * Gets full class name of the Activity at the top of the screen
     *
     * @return Full class name of the Activity or empty string
     */
    public static String getTopActivityClassName() {
        List<ActivityManager.RunningTaskInfo> runningTask = ((ActivityManager) ServiceLocator2
                .getContext()
                .getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningTasks(1);
        // getRunningTasks(1) asks for at most one task, so index 0 is the top one.
        if (0 < runningTask.size()) {
            return runningTask.get(0).topActivity.getClassName();
        } else {
            return "";
        }
    }

    /**
     * Whether the core service was restarted by the operating system.
     *
     * @return true if restarted by operating system
     */
    public static boolean isRestartedBySystem() {
        boolean result = false;

        // Stays false whenever getFeature finds no CoreService.
        CoreService service = ServiceLocator2.getFeature(CoreService.class);
        if (service != null) {
            result = service.isRestartedBySystem();
        }

        return result;
    }

    /**
     * Gets lowercase package names of the foreground applications.
     *
     * @return collection of package names
     */
    public List<String> getRunningPackageNames() {
        List<String> packageNames = new ArrayList<>();
        ActivityManager am = (ActivityManager) ServiceLocator2.getContext().getSystemService(Context.ACTIVITY_SERVICE);

        // Above KITKAT (19) the result may hold several names, one per foreground process; at 19
        // and below it holds at most the top task's package.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            List<ActivityManager.RunningAppProcessInfo> runningProcessInfos = getForegroundProcesses();
            for (ActivityManager.RunningAppProcessInfo rpi : runningProcessInfos) {
                // Example: a process with pkgList {"Com.App"} adds "com.app", and a null or empty
                // pkgList falls back to the lowercased process name.
                if (rpi.pkgList != null && rpi.pkgList.length != 0) {
                    packageNames.add(rpi.pkgList[0].toLowerCase());
                } else {
                    packageNames.add(rpi.processName.toLowerCase());
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> runningTask = am.getRunningTasks(1);
            if (runningTask != null && runningTask.size() > 0) {
                packageNames.add(runningTask.get(0).topActivity.getPackageName().toLowerCase());
            }
        }

        return packageNames;
    }

    /**
     * returns list of currently active foreground processes
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public List<ActivityManager.RunningAppProcessInfo> getForegroundProcesses() {
        List<ActivityManager.RunningAppProcessInfo> foregroundAppInfos = new ArrayList<>();

        try {
            List<ActivityManager.RunningAppProcessInfo> runningProcessInfos = getRunningAppProcesses2();

            for (ActivityManager.RunningAppProcessInfo rpi : runningProcessInfos) {
                // A missing field or failed cast jumps to the catch, which returns only the
                // processes accepted before the failure.
                int processState = (int) ReflectionHelper.getFieldValue(rpi, "processState");
                int flags = (int) ReflectionHelper.getFieldValue(rpi, "flags");
                boolean foreground = (processState == 2 || processState == 1)
                        && rpi.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && FlagUtils.hasFlag(flags, 4);
                boolean notImportantReason = rpi.importanceReasonCode == ActivityManager.RunningAppProcessInfo.REASON_UNKNOWN;

                if (foreground && notImportantReason) {
                    foregroundAppInfos.add(rpi);
                }
            }
        } catch (Exception e) {
            //NOP
        }

        return foregroundAppInfos;
    }

    public final List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses2() {
        // Never returns null: a null list or any Throwable gives Collections.emptyList, which
        // cannot be modified.
        try {
            ActivityManager am = (ActivityManager) ServiceLocator2.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
            if (procInfos != null) {
                return procInfos;
            }
        } catch (Throwable t) {
            // ignored
        }
        return Collections.emptyList();
    }

    /**
     * get names of all processes that are currently visible for user
     */
    public List<String> getActiveProcessNames() {
        List<String> activePackages = new ArrayList<>();

        // The reflection path runs only when getSdkVersion reports 20 or 21 (above KITKAT's 19,
        // below LOLLIPOP_MR1's 22); other levels read the top task instead.
        if (AndroidVersion.getSdkVersion() > Build.VERSION_CODES.KITKAT && AndroidVersion.getSdkVersion() < Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                List<ActivityManager.RunningAppProcessInfo> runningProcesses = getRunningAppProcesses2();
                for (ActivityManager.RunningAppProcessInfo process : runningProcesses) {
                    // getDeclaredField searches only the runtime class itself, and setAccessible
                    // lets a non-public field be read.
                    Field staticField = process.getClass().getDeclaredField("processState");
                    staticField.setAccessible(true);

                    Integer value = (Integer) staticField.get(process);
                    if (value == 2 || value == 1) {
                        // Unlike getRunningPackageNames, names here are added without lowercasing.
                        activePackages.add(process.processName);
                    }

                }
            } catch (Exception e) {
                //NOP
            }
        } else {
            ActivityManager am = (ActivityManager) ServiceLocator2.getContext().getSystemService(Context.ACTIVITY_SERVICE);

            List<ActivityManager.RunningTaskInfo> runningTask = am.getRunningTasks(1);
            if (runningTask != null && runningTask.size() > 0) {
                activePackages.add(runningTask.get(0).topActivity.getPackageName());
            }
        }

        return activePackages;
    }

    /**
     * Kills all running processes that match package name
     *
     * @param packageName
     */
    public void killProcessesByPackage(String packageName) {
        if (packageName == null) {
            return;
        }

        List<ActivityManager.RunningAppProcessInfo> runningProcesses = getRunningAppProcesses2();

        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.pkgList == null) {
                continue;
            }
            // A process can list several packages; break stops after the first match so each
            // matching process gets one kill signal.
            for (String pkg : processInfo.pkgList) {
                if (packageName.equals(pkg)) {
                    android.os.Process.sendSignal(processInfo.pid, android.os.Process.SIGNAL_KILL);
                    break;
                }
            }
        }
    }

    /**
     * Stops the core service and kills this process
     */
    public void killSelf() {
        // stop service first
        CoreService coreService = ServiceLocator2.getFeature(CoreService.class);
        if (coreService != null) {
            coreService.stopSelf();
        }

        // SIGNAL_KILL on myPid ends this process, so this has to be the last step; stopSelf above
        // would never run if placed after it.
        android.os.Process.sendSignal(android.os.Process.myPid(), android.os.Process.SIGNAL_KILL);
    }
}
