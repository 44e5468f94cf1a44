/*
 * Tracks runtime permission requests: keeps a set of pending permissions, answers handler queries
 * about them, and forwards grants and dialog outcomes to the task queue. handleIntent starts a
 * DelayedTask that checks the given permissions, reports each one that has become granted and,
 * once none is left, cancels itself and starts the optional intent. handlePermissionRequest
 * reports success at once when nothing is missing and otherwise shows a dialog for result with
 * request code 100, whose outcome onActivityResult turns into ViewOptions.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionRequestPresenter extends MainEventHandler implements ResultHandler {
    /**
     * Permissions reported as not granted; onPermissionResults and setPermissionPending add to it,
     * and grants reported to onPermissionResults remove from it.
     */
    public PendingPermissionSet pendingPermissions = new PendingPermissionSet();
    /**
     * Current polling task from handleIntent, or null; cancelRetry stops and clears it so at most
     * one runs.
     */
    public DelayedTask retryTask;

    public final void cancelRetry() {
        if (this.retryTask == null) {
            return;
        }
        this.retryTask.cancel();
        this.retryTask = null;
    }

    /**
     * Run by the retry task. Each permission now held is reported under STRING_SETTING_17 and
     * removed from the caller's list, so it is reported once; the list must therefore support
     * removal and shrinks across runs.
     */
    private void handlePendingPermissions(List<String> list, Intent intent) {
        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            String permission = iterator.next();
            if (!hasPermission(permission)) {
                continue;
            }
            this.getViewModel2(TaskQueueAdapter.class).execute(PreferenceKeys2.STRING_SETTING_17, permission);
            iterator.remove();
        }
        // Once nothing is left, polling stops and the follow-up intent, if one was given, is
        // launched.
        if (list.isEmpty()) {
            cancelRetry();
            if (intent != null) {
                startActivityWithIntent(intent);
            }
        }
    }

    public final void startActivityWithIntent(Intent intent) {
        ActivityUtils.IntentBuilder intentBuilder = new ActivityUtils.IntentBuilder();
        intentBuilder.setIntent(intent);
        intentBuilder.start();
    }

    @Override
    public void handleIntent(List<String> list, Intent intent) {
        // Cancelling first keeps an earlier poll from running alongside the new one.
        cancelRetry();
        Task task = () -> {
            handlePendingPermissions(list, intent);
        };
        this.retryTask = new DelayedTask(task, 500, 60000L);
        this.retryTask.start();
    }

    @Handler(declaredIn = ConfigTypes.class, key = "${971}")
    public void handlePermissionRequest(FragmentPair fragmentPair) {
        ProtoMessage2 dialogController = fragmentPair.getController();
        // Below Android M permissions are granted at install, so the dialog is skipped and success
        // is reported at once, as it is when all items are already held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || getViewModel2(PermissionRules.class).hasAllPermissions(dialogController.getItems())) {
            this.getViewModel2(TaskQueueAdapter.class).execute(ThreatScanSettings.threatStatusKey, new ViewOptions(true, dialogController.getMode(), dialogController.getExtension()));
            return;
        }
        // onActivityResult acts only on results of request code 100.
        ActivityUtils.startDetachedDialogForResult(fragmentPair.getFragment(), 100, dialogController);
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return ResultHandler.class;
    }

    @Handler(declaredIn = ConfigTypes.class, key = "${976}")
    public boolean isPermissionGranted(String permission) {
        return this.pendingPermissions.contains(permission);
    }

    @Handler(declaredIn = ThreatScanSettings.class, key = "${1541}")
    public void onActivityResult(ActivityResult activityResult) {
        if (activityResult.getRequestCode() == 100) {
            Intent data = activityResult.getData();
            // With no data intent there is no outcome to report; only a message tagged with this
            // class is flushed.
            if (data != null) {
                // RESULT_OK maps to success, and the operation defaults to 0 when its extra is
                // missing.
                ViewOptions viewOptions = new ViewOptions(activityResult.getResultCode() == Activity.RESULT_OK, data.getIntExtra("EXTRA_CLIENT_OPERATION", 0), IntentExtras.getExtra(data, "EXTRA_CLIENT_DATA"));
                this.getViewModel2(TaskQueueAdapter.class).execute(ThreatScanSettings.threatStatusKey, viewOptions);
            } else {
                MessageBuilder message = MessageBuilder.create();
                message.setTag(getClass());
                message.flush("${923}");
            }
        }
    }

    @Handler(declaredIn = ThreatScanSettings.class, key = "PERMISSIONS_FROM_SETTINGS_REQUESTED")
    public void onPermissionRequestFromSettings(List<String> list) {
        // With no intent, polling only reports grants and launches nothing afterwards.
        handleIntent(list, null);
    }

    @Handler(declaredIn = ConfigTypes.class, key = "${972}")
    public void onPermissionResults(ResourceIdMap threatEntry) {
        // Each granted permission is reported and leaves the pending set, any other result marks
        // it pending, and the whole map is then forwarded under threatInfoKey.
        for (Map.Entry<String, Integer> entry : threatEntry.getMap().entrySet()) {
            String permission = entry.getKey();
            if (entry.getValue() == PackageManager.PERMISSION_GRANTED) {
                this.getViewModel2(TaskQueueAdapter.class).execute(PreferenceKeys2.STRING_SETTING_17, permission);
                this.pendingPermissions.remove(permission);
                continue;
            }
            this.pendingPermissions.add(permission);
        }
        this.getViewModel2(TaskQueueAdapter.class).execute(ThreatScanSettings.threatInfoKey, threatEntry);
    }

    @Handler(declaredIn = ThreatScanSettings.class, key = "${964}")
    public void setPermissionPending(String permission) {
        this.pendingPermissions.add(permission);
    }

    @Handler(declaredIn = ConfigTypes.class, key = "${974}")
    public Collection<String> validatePermissions(List<String> list) {
        // Returns those of the given permissions that are pending, deduplicated in a set, so input
        // order is lost.
        Set<String> set = this.pendingPermissions.getAll();
        HashSet<String> hashSet = new HashSet<String>(list.size());
        for (String permission : list) {
            if (!set.contains(permission)) {
                continue;
            }
            hashSet.add(permission);
        }
        return hashSet;
    }

    @Handler(declaredIn = ConfigTypes.class, key = "${975}")
    public List<String> verifyPermissions(List<String> list) {
        // Collects the given permissions not currently held, in input order with duplicates kept.
        ArrayList<String> arrayList = new ArrayList<String>();
        int n = 0;
        while (n < list.size()) {
            String permission = list.get(n);
            if (!hasPermission(permission)) {
                arrayList.add(permission);
            }
            ++n;
        }
        return arrayList;
    }

    @Handler(declaredIn = ConfigTypes.class, key = "${973}")
    public boolean hasPermission(String permission) {
        return getViewModel2(PermissionRules.class).hasPermissions(permission);
    }
}
