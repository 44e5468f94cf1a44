/*
 * Runs settings export and import through a message queue. Requests are dispatched to a
 * SettingsRequestHandler that is created on first use, and its listener routes progress code 0 to
 * handleMessage and code 1 to onStatusChanged. An export starts with GET_SETTINGS_KEY_ITEMS, whose
 * data is grouped by category and posted again as EXPORT_SETTINGS, which announces the result as a
 * string. Imports store the request's data and write its preference map before raising the
 * import-finished event. The current Callback3 is shared state that each handled message can
 * replace.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.framework.commands.Handler;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class SettingsImportExportPresenter extends AbstractFeatureHandler {
    public SettingsRequestHandler messageQueue;
    public Callback3 settingsData;

    /**
     * Delegates to FileImporter.copyToCache and returns the path it gives.
     */
    @NonNull
    public String uriToPath(@NonNull Uri uri) {
        return FileImporter.copyToCache(uri);
    }

    /**
     * Factory hook called only from getMessageQueue when the queue is first needed; subclasses can
     * override it to return another handler.
     */
    @NonNull
    public SettingsRequestHandler createMessageQueue() {
        return new SettingsRequestHandler();
    }

    /**
     * Builds one group for each category that has at least one preference, pairing each preference
     * with its current value. A null map gives an empty list. Any exception is logged, and the
     * groups built so far are returned. Example: category A with two preferences and category B
     * with none yield a single group for A with two entries.
     */
    @NonNull
    public List<SettingsCategoryGroup> buildSettingsItems(@Nullable Map<SettingsCategories, Map<String, Preference<?>>> map) {
        List<SettingsCategoryGroup> settingsCategoryGroups = new LinkedList<>();
        try {
            if (map != null) {
                for (Map.Entry<SettingsCategories, Map<String, Preference<?>>> entry : map.entrySet()) {
                    List<SettingsEntry> list = new LinkedList<>();
                    for (Map.Entry<String, Preference<?>> settingEntry : entry.getValue().entrySet()) {
                        Object settingAccess;
                        // The check uses the preference's declared type, so subtypes of
                        // CountHolder also read all their values through getValues.
                        if(CountHolder.class.isAssignableFrom(settingEntry.getValue().getType())){
                            settingAccess=SettingsAccess2.getValues((Preference<CountHolder>) settingEntry.getValue());
                        }
                        else{
                            settingAccess=SettingsAccess2.getValue(settingEntry.getValue());
                        }
                        list.add(new SettingsEntry(settingEntry.getValue(), settingAccess));
                    }
                    // Categories without entries are skipped, so no empty group is produced.
                    if (list.size() > 0) {
                        settingsCategoryGroups.add(new SettingsCategoryGroup(entry.getKey(), new LinkedList<>(list)));
                    }
                }
            }
        } catch (Exception exc) {
            Logger3.error(SettingsImportExportPresenter.class, "${1400}", exc);
        }
        return settingsCategoryGroups;
    }

    /**
     * Creates an empty Callback3 on first use so callers never get null; setSettingsData can
     * replace it later.
     */
    @NonNull
    public Callback3 getSettingsData() {
        if (this.settingsData == null) {
            this.settingsData = new Callback3();
        }
        return this.settingsData;
    }

    @Nullable
    public Map<Preference<?>, Object> getSettingsMap() {
        // Raw cast of whatever map the current Callback3 holds, which may be null.
        return (Map) getSettingsData().getMap();
    }

    /**
     * The field must be assigned before registerMessageListener runs, because that method reads it
     * to attach the listener.
     */
    @NonNull
    public final SettingsRequestHandler getMessageQueue() {
        if (this.messageQueue == null) {
            this.messageQueue = createMessageQueue();
            registerMessageListener();
        }
        return this.messageQueue;
    }

    public void postMessage(@NonNull TransferRequest transferRequest) {
        EventDispatcher3.dispatch(getMessageQueue(), transferRequest);
    }

    /**
     * Does nothing by default; subclasses override it to react to status codes from the queue.
     */
    public void onStatusChanged(@NonNull Integer status) {
    }

    public void notifyExportReady(@Nullable String str) {
        EventBus3.executeWithParams(PreferenceKeys2.exportReadyEvent, str);
    }

    public void notifyImportFinished() {
        EventBus3.execute(PreferenceKeys2.importFinishedEvent);
    }

    public void handleMessage(@NonNull TransferRequest transferRequest) {
        TransferRequest.TransferType transferType = transferRequest.getTransferType();
        switch (transferType) {
            case GET_SETTINGS_KEY_ITEMS:
                // First export step: take the request's data, attach the grouped items built from
                // its map, and send it through the same queue as an export request.
                setSettingsData(transferRequest.getHandler());
                getSettingsData().setItems(buildSettingsItems((Map) getSettingsData().getMap()));
                postMessage(new TransferRequest(TransferRequest.TransferType.EXPORT_SETTINGS, getSettingsData()));
                return;
            case EXPORT_SETTINGS:
                setSettingsData((Callback3) transferRequest.getPayload());
                // At this stage the map slot is read as the exported text, so it must hold a
                // String or the cast throws.
                notifyExportReady((String) getSettingsData().getMap());
                return;
            case IMPORT_SETTINGS_FROM_FILE:
                // A file import differs only by this toast before the shared import steps.
                ActivityUtils.makeToast(ResourceIds16.importFromFileMessage);
                // falls through to the regular import
            case IMPORT_SETTINGS:
                setSettingsData(transferRequest.getHandler());
                // Applying before notifying means listeners of the finished event already see the
                // new values.
                applySettings();
                notifyImportFinished();
                return;
            default:
                return;
        }
    }

    public void setSettingsData(@NonNull Callback3 callback3) {
        this.settingsData = callback3;
    }

    /**
     * Writes every preference in the current map, between profiler start and end marks that share
     * one label.
     */
    public void applySettings() {
        Profiler.Category category = Profiler.Category.CORE;
        Profiler.markStart(category, "Apply configuration settings");
        SettingsAccess2.putValues(getSettingsMap());
        Profiler.markEnd(category, "Apply configuration settings");
    }

    public final void registerMessageListener() {
        this.messageQueue.setListener(new BackgroundTask.ProgressListener() {
            @Override
            public void onProgress(int code, Object data) {
                // The data is cast before the code is checked, so every progress update must carry
                // a TransferRequest.
                TransferRequest transferRequest = (TransferRequest) data;
                // Code 0 carries a request to handle and code 1 carries an Integer status; any
                // other code is ignored.
                if (code == 0) {
                    SettingsImportExportPresenter.this.handleMessage(transferRequest);
                } else if (code != 1) {
                    return;
                } else {
                    SettingsImportExportPresenter.this.onStatusChanged((Integer) transferRequest.getPayload());
                }

            }
        });
    }

    /**
     * Subclasses supply how an import from a Uri starts; it is bound as a command handler.
     */
    @Handler(declaredIn = PreferenceKeys2.class, key = "${1549}")
    public abstract void importSettingsFromUri(@NonNull Uri uri);
}
