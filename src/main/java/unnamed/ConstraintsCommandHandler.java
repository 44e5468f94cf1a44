/*
 * On a worker thread, reads every stored work spec and turns on the constraint proxy receivers
 * that any of them need. It then sends a delay-met command for each spec whose next run time has
 * passed and whose constraints, if it has any, the tracker reports as unconstrained. The tracker
 * is loaded with all specs before the checks and stopped after the commands are dispatched, so it
 * serves one pass per run. Each command carries the startId given to the constructor.
 */
package unnamed;

import androidx.work.NetworkType;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import java.util.ArrayList;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ConstraintsCommandHandler {

    public static final String TAG = Logger.formatTag("ConstraintsCmdHandler");

    public final Context context;
    /**
     * Start id of the request that created this handler; it is copied into every command
     * dispatched by run.
     */
    public final int startId;
    public final WorkManagerService workManager;
    public final ConstraintsTracker workConstraintsTracker;

    public ConstraintsCommandHandler(@NonNull Context context, int startId,
                                     @NonNull WorkManagerService service) {
        this.context = context;
        this.startId = startId;
        this.workManager = service;
        // No listener is passed, because run only polls the tracker through isUnconstrained.
        workConstraintsTracker = new ConstraintsTracker(context, service.getTaskExecutor(), null);
    }

    @WorkerThread
    public void run() {
        List<ProtectionItem> allItems = workManager.getWorkManager().getDatabase().getWorkSpecDao().getAllItems();

        // Proxies are updated for all specs before any command is dispatched: a proxy receiver is
        // on while any spec needs its constraint.
        boolean batteryNotLow = false, charging = false, storageNotLow = false, network = false;
        for (ProtectionItem item : allItems) {
            batteryNotLow |= item.constraints.requiresBatteryNotLow();
            charging |= item.constraints.requiresCharging();
            storageNotLow |= item.constraints.requiresStorageNotLow();
            network |= item.constraints.getRequiredNetworkType() != NetworkType.NOT_REQUIRED;
        }
        context.sendBroadcast(ConstraintProxyUpdateReceiver.newConstraintProxyUpdateIntent(
                context, batteryNotLow, charging, storageNotLow, network));

        // Loads all specs into the tracker so that isUnconstrained below can answer for each id;
        // the matching stopAll is at the end of run.
        workConstraintsTracker.replaceWorkItems(allItems);

        List<ProtectionItem> itemsToSchedule = new ArrayList<>(allItems.size());
        long now = System.currentTimeMillis();
        for (ProtectionItem workSpec : allItems) {
            String workSpecId = workSpec.id;
            // Skips specs whose next run is still in the future; for example, a spec due at now +
            // 5000 ms gets no command on this pass.
            if (now >= workSpec.getNextRunTime()) {
                // A spec without constraints needs no tracker check; a spec with constraints is
                // sent only when the tracker reports it as unconstrained.
                if (!workSpec.hasConstraints()
                        || workConstraintsTracker.isUnconstrained(workSpecId)) {
                    itemsToSchedule.add(workSpec);
                }
            }
        }

        for (ProtectionItem workSpec : itemsToSchedule) {
            String workSpecId = workSpec.id;
            Intent constraintChangedIntent =
                    CommandIntents.createDelayMetIntent(context, workSpecId);
            Logger.getInstance().debug(TAG,
                    String.format("Creating a delay_met command for workSpec with id (%s)",
                            workSpecId));
            workManager.dispatch(
                    new WorkManagerService.Command(workManager, constraintChangedIntent, startId));
        }

        // Ends tracking once every command has been dispatched; nothing in run reads the tracker
        // after this.
        workConstraintsTracker.stopAll();
    }
}
