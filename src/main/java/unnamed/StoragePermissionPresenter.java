/*
 * Sorts record items into three groups: ready now, waiting for a storage volume to become
 * accessible, or waiting for the write-external-storage permission. It reports progress through
 * three observable fields. startRequest or prepareAndDispatch fills a RequestBatch.
 * dispatchUpdates then sends the ready items through the TaskQueueAdapter and, after 250 ms,
 * signals the UI about items still waiting. processPending and finishBatch move waiting items to
 * the ready list and dispatch again. Separately, a registered handler reports pending items that
 * are missing from an update.
 */
package unnamed;

import android.Manifest;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class StoragePermissionPresenter extends ComponentBase implements EventSubscriber {

    /**
     * Items awaiting confirmation. takeNotRequested removes from this list the items missing from
     * an update.
     */
    public List<RecordItem> pendingItems = new ArrayList<>();

    /**
     * Fires true, after a 250 ms delay, when some items were held back for lacking the
     * write-external-storage permission.
     */
    public MutableLiveEvent<Boolean> permissionGranted;

    public MutableLiveValue<String> messageNames;

    /**
     * Posted from two places: the ready items once the task queue has handled them, and the
     * pending items missing from an update.
     */
    public MutableLiveEvent<List<RecordItem>> resultItems;

    /**
     * Starts as an empty batch with mode -1, so a dispatch before any request finds only empty
     * lists. prepareBatch replaces it, and onCleared sets it to null.
     */
    public RequestBatch batch = new RequestBatch(-1);

    public StoragePermissionPresenter() {
        permissionGranted = new MutableLiveEvent<>();
        messageNames = new MutableLiveValue<>();
        resultItems = new MutableLiveEvent<>();
        getViewModel2(TaskQueueAdapter.class).register(this);
    }

    @Handler(declaredIn = ProtectionSettings2.class, key = "${380}")
    private void onItemsUpdated(List<RecordItem> recordItems) {
        // Never null, since takeNotRequested always returns a list; nothing is posted when every
        // pending item is still present.
        List<RecordItem> notRequested = takeNotRequested(recordItems);
        if (notRequested != null && notRequested.size() > 0) {
            resultItems.postValue(notRequested);
        }
    }

    private void notifyPermissionGranted() {
        permissionGranted.postValue(true);
    }

    private void notifyBatchNames() {
        // The null check matters because this runs 250 ms after scheduling, and onCleared may have
        // cleared the batch in between.
        if (batch != null) {
            collectMessageNames(batch.getRequested());
        }
    }

    @Override
    public void onCleared() {
        batch = null;
        super.onCleared();
    }

    /**
     * Mode 3 and excluded items always count as ready. Otherwise an item on another drive goes to
     * requested if its volume is inaccessible, and an item on no other drive goes to next if the
     * write permission is missing. For example, with drives ["/mnt/ext"], an inaccessible
     * "/mnt/ext/a" goes to requested, "/sdcard/b" without the permission goes to next, and any
     * item not held back goes to granted.
     */
    public final void prepareBatch(List<RecordItem> items, int mode) {
        ExternalMediaInfo externalMediaInfo;
        batch = new RequestBatch(mode);
        List<String> drives = getPresenter(StoragePathProvider.class).getOtherStorageDrives();
        for (RecordItem item : items) {
            boolean toGranted = true;
            if (mode != 3) {
                if (!item.isExcluded()) {
                    externalMediaInfo = findMatchingPermission(item.getPath(), drives);
                    if (externalMediaInfo != null) {
                        if (getPresenter(ExternalStorageHelper.class)
                                .isInaccessible(externalMediaInfo)) {
                            batch.addRequested(item);
                            toGranted = false;
                        }
                    } else if (!getViewModel2(PermissionRules.class).hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        batch.addNext(item);
                        toGranted = false;
                    }
                }
            }
            if (toGranted) {
                batch.addGranted(item);
            }
        }
    }

    /**
     * Matches by plain string prefix and uses the first drive that matches. It returns null when
     * no drive matches; for example, "/mnt/ext/a" with drives ["/mnt/ext"] yields
     * createVolumeInfo("/mnt/ext/a").
     */
    public final ExternalMediaInfo findMatchingPermission(String path, List<String> drives) {
        ExternalMediaInfo permission = null;
        ExternalStorageHelper helper = getPresenter(ExternalStorageHelper.class);
        for (String drive : drives) {
            if (path.startsWith(drive)) {
                permission = helper.createVolumeInfo(path);
                break;
            }
        }
        return permission;
    }

    public LiveData<String> getMessageNames() {
        return messageNames;
    }

    public MutableLiveEvent<Boolean> getPermissionGranted() {
        return permissionGranted;
    }

    public MutableLiveEvent<List<RecordItem>> getResultItems() {
        return resultItems;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public void processPending() {
        batch.settleRequested();
        dispatchUpdates();
    }

    /**
     * When success is true, the items waiting for permission become the ready list and are
     * dispatched. When it is false they are dropped. In both cases the waiting list is emptied.
     */
    public void finishBatch(boolean success) {
        batch.commitNext(success);
        dispatchUpdates();
    }

    /**
     * Ready items must be applied before callbacks are scheduled, because the callbacks look only
     * at the lists of waiting items.
     */
    public final void dispatchUpdates() {
        applyBatchResults();
        scheduleCallbacks();
    }

    /**
     * Despite the local name, this collects the pending items that match no record in the update.
     * It removes them from pendingItems so that each one is reported only once.
     */
    public final List<RecordItem> takeNotRequested(List<RecordItem> all) {
        List<RecordItem> requested = new ArrayList<>();
        Iterator<RecordItem> iterator = pendingItems.iterator();
        while (iterator.hasNext()) {
            RecordItem item = iterator.next();
            boolean found = false;
            for (RecordItem record : all) {
                if (item.matchesFields(record)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                requested.add(item);
                iterator.remove();
            }
        }
        return requested;
    }

    public void startRequest(List<RecordItem> items) {
        prepareAndDispatch(items, 1);
    }

    /**
     * Each signal is delayed by 250 ms. Both signals can fire from the same dispatch when items
     * wait for a volume and for the permission.
     */
    public final void scheduleCallbacks() {
        if (batch.hasNext()) {
            MainThreadExecutor.getInstance().postDelayed(
                    () -> notifyPermissionGranted(),
                    250L
            );
        }
        if (batch.hasRequested()) {
            MainThreadExecutor.getInstance().postDelayed(
                    () -> notifyBatchNames(),
                    250L
            );
        }
    }

    /**
     * Emits each distinct volume path once, in item order, by setting messageNames repeatedly;
     * items without volume info are skipped.
     */
    public final void collectMessageNames(List<RecordItem> items) {
        if (items != null && batch != null) {
            Set<String> collected = new HashSet<>();
            ExternalStorageHelper helper = getPresenter(ExternalStorageHelper.class);
            for (RecordItem item : items) {
                ExternalMediaInfo external = helper.createVolumeInfo(item.getPath());
                if (external != null && !collected.contains(external.getPath())) {
                    collected.add(external.getPath());
                    messageNames.setValue(external.getPath());
                }
            }
        }
    }

    public void prepareAndDispatch(List<RecordItem> items, int mode) {
        prepareBatch(items, mode);
        dispatchUpdates();
    }

    /**
     * Stamps each ready item with the batch mode, then passes the list through the task queue. It
     * posts the returned list when that list is not empty and finally empties the ready list, so a
     * second dispatch does not send the same items again.
     */
    public final void applyBatchResults() {
        List<RecordItem> granted = batch.getGranted();
        if (granted.size() > 0) {
            for (RecordItem item : granted) {
                item.setIndex(RequestBatch.getMode(batch));
            }
            List<RecordItem> finished = (List<RecordItem>) getViewModel2(TaskQueueAdapter.class)
                    .enqueueWith(ValueConverters.listToList, batch.getGranted()).getResult();
            if (finished != null && finished.size() > 0) {
                resultItems.postValue(finished);
            }
            batch.clearGranted();
        }
    }

    public void setPendingItems(List<RecordItem> pending) {
        // Copies the given list, so later changes to the caller's list do not affect it.
        this.pendingItems = new ArrayList<>(pending);
    }

    /**
     * Holds one request's items in three lists: granted (ready), next (waiting for permission) and
     * requested (waiting for a volume). It is an inner class because settleRequested uses the
     * outer presenter's helpers.
     */
    public class RequestBatch {

        public int mode;

        public List<RecordItem> granted = new ArrayList<>();

        public List<RecordItem> next = new ArrayList<>();

        public List<RecordItem> requested = new ArrayList<>();

        public RequestBatch(int mode) {
            this.mode = mode;
        }

        public static int getMode(RequestBatch batch) {
            return batch.mode;
        }

        public List<RecordItem> getGranted() {
            return granted;
        }

        public void addGranted(RecordItem item) {
            granted.add(item);
        }

        public void addNext(RecordItem item) {
            next.add(item);
        }

        public void addRequested(RecordItem item) {
            requested.add(item);
        }

        public void clearGranted() {
            granted.clear();
        }

        public void commitNext(boolean commit) {
            if (commit) {
                // Replaces the granted list with the waiting list instead of appending to it. Any
                // items still in granted are dropped, although applyBatchResults normally leaves
                // the list empty.
                granted = next;
            }
            next = new ArrayList<>();
        }

        @RequiresApi(api = Build.VERSION_CODES.N)
        public void settleRequested() {
            List<RecordItem> accepted = new LinkedList<>();
            ExternalStorageHelper helper = getPresenter(ExternalStorageHelper.class);
            for (RecordItem item : requested) {
                ExternalMediaInfo external = helper.createVolumeInfo(item.getPath());
                if (external != null && !helper.isInaccessible(external)) {
                    accepted.add(item);
                }
            }
            granted.addAll(accepted);
            requested.removeAll(accepted);
        }

        public List<RecordItem> getRequested() {
            return requested;
        }

        public boolean hasRequested() {
            return requested.size() > 0;
        }

        public boolean hasNext() {
            return next.size() > 0;
        }
    }
}
