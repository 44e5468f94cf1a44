/*
 * Builds the call log screen's data: entries from the device call log are merged with records from
 * an app-side log table, each call gets a name from contacts or from call rules, and the result is
 * published under a SettingsKeys6 key. The load handlers wrap a count, a -1 or 1, and a key in a
 * CallLogSnapshot and pass it to requestCallLog. requestCallLog schedules one shared
 * CallLogLoader, whose listener post-processes the entries and publishes them. Other handlers add,
 * delete or read app-side records through commandRegistry. Reads go through loadCallLog, so names
 * are filled in on a background task before results are posted.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;
import com.quanorix.smstoolapi.CallLogItem;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CallLogPresenter extends AbstractFeatureHandler {
    /**
     * Created lazily by requestCallLog and reused for every later request, so its listener is
     * attached only once.
     */
    public CallLogLoader callLogLoader;

    /**
     * Static accessors that let the anonymous listener in requestCallLog reach this presenter's
     * components.
     */
    public static PropertyStoreAdapter getStateHolder(CallLogPresenter presenter) {
        return presenter.getStateComponent();
    }

    public static TaskQueueAdapter getCallLogStore(CallLogPresenter presenter) {
        return presenter.getCoreComponent();
    }

    public class CallLogLoader extends TaskWorker<CallLogSnapshot> {
        /**
         * Supplies the app-side records that are merged with the device call log; requestCallLog
         * sets it from commandRegistry.getLogger().
         */
        public LogEventHandler previousLoader;

        public CallLogLoader(LogEventHandler commandRegistry) {
            previousLoader = commandRegistry;
        }

        /**
         * Merges two lists, each newest-first, into one newest-first list: each step takes the
         * head with the larger timestamp, and on an equal timestamp with the last merged entry
         * only one of the two is kept. Names are resolved on the merged list before it is
         * returned. Example: device heads 900 and 500 with app-side head 700 give 900, 700, 500.
         */
        public final LinkedList<CallRecord> mergeCallLogs(int callsOffset, int callsLimit, List<DirectoryEntry> rules, List<CallLogItem> callLogItems) {
            LinkedList<CallRecord> mergedLog = new LinkedList<>();
            LinkedList<CallRecord> outputLimit = null;
            // Items already carried by the snapshot are used as given; otherwise the device log is
            // queried for this offset and limit up to the current time. A failed query is only
            // logged, and callLogItems stays null.
            if (callLogItems == null) {
                try {
                    callLogItems = CallLogReader.queryCallLog(CallLogPresenter.this.getApplicationContext(), callsOffset, callsLimit, System.currentTimeMillis());
                } catch (Exception e) {
                    Logger3.error(CallLogPresenter.class, "${209}", e);
                }
            }
            // The second argument is true only when exactly one item was requested.
            LinkedList<CallRecord> systemLog = CallLogPresenter.this.getComponent(CallBlocker.class).toCallLogEntries(callLogItems, callsLimit == 1);

            if (previousLoader != null) {
                outputLimit = (LinkedList<CallRecord>) previousLoader.getAllLogs();
            }

            // Starts on the device list; when both heads have the same timestamp, queue stays on
            // whichever list it already points to.
            LinkedList<CallRecord> queue = systemLog;
            while (!systemLog.isEmpty() || !outputLimit.isEmpty()) {
                if (queue.isEmpty()) {
                    queue = systemLog;
                }
                if (queue.isEmpty()) {
                    queue = outputLimit;
                }
                // These two checks move queue to the newer of the two non-empty heads, so each
                // pass removes the newer entry.
                if (!systemLog.isEmpty() && queue.peek().getTimestamp() < systemLog.peek().getTimestamp()) {
                    queue = systemLog;
                }
                if (!outputLimit.isEmpty() && queue.peek().getTimestamp() < outputLimit.peek().getTimestamp()) {
                    queue = outputLimit;
                }
                // Duplicate timestamp: the incoming record replaces the last merged entry only
                // when it is not a plain CALL, and is dropped otherwise. Example: the last merged
                // entry is a CALL at 500 and the next app-side head at 500 has another type, so
                // the app-side record takes its place. Only adjacent entries are compared.
                if (!mergedLog.isEmpty() && mergedLog.getLast().getTimestamp() == queue.peek().getTimestamp()) {
                    CallRecord next = queue.remove();
                    if (!next.getType().equals(CallRecord.CallType.CALL)) {
                        mergedLog.removeLast();
                        mergedLog.add(next);
                    }
                } else {
                    mergedLog.add(queue.remove());
                }
            }
            updateLogs(CallLogPresenter.this, mergedLog, rules);
            return mergedLog;
        }

        @Override
        public boolean matches(CallLogSnapshot callsRange) {
            try {
                callsRange.setEntries(mergeCallLogs(callsRange.getOffset(), callsRange.getLimit(), ProfileListProvider.getAll(), callsRange.getCallLogItems()));
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Static bridge that lets the inner loader call resolveNames on its outer presenter.
     */
    public static void updateLogs(CallLogPresenter presenter, List entries, List rules) {
        presenter.resolveNames(entries, rules);
    }

    /**
     * Count for the first load in loadInitialCalls; the later page loads use getPageSize, 120.
     */
    public final int getInitialCount() {
        return 1200;
    }

    public final int getPageSize() {
        return 120;
    }

    /**
     * Inserts, resets and deletes in the app-side log all end the same way: they cancel
     * SettingsKeys6.noteSetting on the core component.
     */
    private void onCallLogInserted(LogRequest.LogOperation logOperation, Object commandObject) {
        getCoreComponent().cancel(SettingsKeys6.noteSetting);
    }

    private void onCallLogUpdated(LogRequest.LogOperation logOperation, Object commandObject) {
        getCoreComponent().cancel(SettingsKeys6.noteSetting);
    }

    private void onCallLogDeleted(LogRequest.LogOperation logOperation, Object commandObject) {
        getCoreComponent().cancel(SettingsKeys6.noteSetting);
    }

    private List processCallList(List mergedLog) throws Exception {
        resolveNames(mergedLog, ProfileListProvider.getAll());
        return mergedLog;
    }

    /**
     * Results of onRecordsLoaded are posted under intListSetting. Results of loadCallsForNumber
     * instead go through execute under groupListSetting.
     */
    private void notifyLoaded(List callLog) {
        getCoreComponent().post(SettingsKeys6.intListSetting, callLog);
    }

    private void loadPendingCalls(LogRequest.LogOperation logOperation, Object commandObject) {
        loadCallLog((List) commandObject, list -> notifyLoaded(list));
    }

    private void notifyChanged(List list) {
        getCoreComponent().execute(SettingsKeys6.groupListSetting, list);
    }

    private void loadRecentCalls(LogRequest.LogOperation logOperation, Object commandObject) {
        loadCallLog((List) commandObject, list -> notifyChanged(list));
    }
    /**
     * App-side log access over the shared AntispamLogTable instance; its logger also feeds
     * CallLogLoader.
     */
    public LogRequester commandRegistry = new LogRequester(InstanceRegistry.getOrCreate(AntispamLogTable.class));

    @Handler(declaredIn = CallFilterEvents.class, key = "${250}")
    public void onNumberChanged(IndexedCallEntry number) {
        commandRegistry.addLog(number, (logOperation, commandObject) -> onCallLogInserted(logOperation, commandObject));
    }

    @Handler(declaredIn = PreferenceKeys4.class, key = "${265}")
    public void onCallLogReset() {
        commandRegistry.deleteAllLogs((logOperation, commandObject) -> onCallLogUpdated(logOperation, commandObject));
    }

    @Handler(declaredIn = PreferenceKeys4.class, key = "${264}")
    public void onBlockedListChanged(List<IndexedCallEntry> list) {
        commandRegistry.deleteLogs((List) list, (logOperation, commandObject) -> onCallLogDeleted(logOperation, commandObject));
    }

    /**
     * Resolves names for callLog in a CallNameResolverTask and passes the task's result to
     * listener. The task is scheduled under an OperationTask keyed by this class.
     */
    public final void loadCallLog(List<CallRecord> callLog, ResultCallback6<List<CallRecord>> listener) {
        OperationTask.Builder builder = new OperationTask.Builder<>();
        builder.setTask(new CallNameResolverTask(this, callLog));
        builder.setResultCallback(listener);
        getViewModel2(TaskScheduler2.class).schedule(new OperationTask(getClass()), builder);
    }

    @Handler(declaredIn = PreferenceKeys4.class, key = "${262}")
    public void onRecordsLoaded() {
        commandRegistry.getAllLogs((logOperation, commandObject) -> loadPendingCalls(logOperation, commandObject));
    }

    @Handler(declaredIn = PreferenceKeys4.class, key = "${260}")
    public void loadInitialCalls() {
        // Each load tags its snapshot with its own SettingsKeys6 constant. The loader's listener
        // compares that constant through getFilter and then publishes the entries under it. No
        // call log items are supplied, so the loader queries the device log.
        requestCallLog(new CallLogSnapshot(getInitialCount(), -1, SettingsKeys6.callRulesSetting, null));
    }

    @Handler(declaredIn = PreferenceKeys4.class, key = "${261}")
    public void loadOlderCalls() {
        requestCallLog(new CallLogSnapshot(getPageSize(), -1, SettingsKeys6.ruleListSetting, null));
    }

    @Handler(declaredIn = PreferenceKeys4.class, key = "${256}")
    public void loadNewerCalls() {
        // Newer calls pass 1 where the other two loads pass -1, and their key is the one that
        // triggers filterCalls in the listener.
        requestCallLog(new CallLogSnapshot(getPageSize(), 1, SettingsKeys6.contactListSetting, null));
    }

    @Handler(declaredIn = PreferenceKeys4.class, key = "${263}")
    public void loadCallsForNumber(Integer phoneNumber) {
        // A null number reads every app-side record; otherwise the number's decimal string is the
        // only selection argument.
        commandRegistry.getAllLogs(phoneNumber != null ? new String[]{String.valueOf(phoneNumber)} : null, (logOperation, commandObject) -> loadRecentCalls(logOperation, commandObject));
    }

    /**
     * Does nothing unless the snapshot already carries call log items or READ_CALL_LOG is granted.
     * A request dropped here gets no callback.
     */
    public final void requestCallLog(CallLogSnapshot query) {
        if (query.getCallLogItems() != null || getViewModel2(PermissionRules.class).hasPermissions("android.permission.READ_CALL_LOG")) {
            if (callLogLoader == null) {
                callLogLoader = new CallLogPresenter.CallLogLoader(commandRegistry.getLogger());
                callLogLoader.setListener(new BackgroundTask.ProgressListener() {
                    @Override
                    public void onProgress(int status, Object data) {
                        if (status == 0) {
                            if (data == null) {
                                throw new IllegalStateException("Operation cannot be null");
                            }
                            CallLogSnapshot callLogSnapshot = (CallLogSnapshot) data;
                            // After the initial load, a single blocked entry anywhere in the
                            // results is enough to reset the new-items counter to 0.
                            if (callLogSnapshot.getFilter() == SettingsKeys6.callRulesSetting) {
                                Iterator<CallRecord> it = callLogSnapshot.getEntries().iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        break;
                                    } else if (it.next().getStatus() == CallRecord.BlockStatus.BLOCKED) {
                                        CallLogPresenter.getStateHolder(CallLogPresenter.this).put(AntispamSettings.logNewItemsCount, 0);
                                        break;
                                    }
                                }
                            }
                            if (callLogSnapshot.getFilter() == SettingsKeys6.contactListSetting) {
                                filterCalls(callLogSnapshot);
                            }
                            // Publishes under the snapshot's own key. After filterCalls the
                            // entries may be a one-item list, null, or unchanged.
                            CallLogPresenter.getCallLogStore(CallLogPresenter.this).execute(callLogSnapshot.getFilter(), callLogSnapshot.getEntries());
                        }
                    }

                    // Keeps only the first unblocked call, or nothing when an enabled rule covers it.
                    public final void filterCalls(CallLogSnapshot callLogSnapshot) {
                        // If no entry is an unblocked CALL, the entries stay as they were. For the
                        // first unblocked CALL, a non-blank number must match the contact of an
                        // enabled rule, and a blank number matches any enabled rule of type 2.
                        List<DirectoryEntry> all = ProfileListProvider.getAll();
                        for (CallRecord callRecord : callLogSnapshot.getEntries()) {
                            if (callRecord.getStatus() != CallRecord.BlockStatus.BLOCKED && callRecord.getType() == CallRecord.CallType.CALL) {
                                for (DirectoryEntry directoryEntry : all) {
                                    if (!StringUtils2.isBlank(callRecord.getDisplayNumber())) {
                                        if (!directoryEntry.isEnabled() || !ContactsManager.containsMatchingContact(directoryEntry.getContact(), callRecord.getDisplayNumber())) {
                                            continue;
                                        }
                                    } else if (!directoryEntry.isEnabled() || directoryEntry.getType() != 2) {
                                        continue;
                                    }
                                    callLogSnapshot.setEntries(null);
                                    break;
                                }
                                if (callLogSnapshot.getEntries() != null) {
                                    LinkedList<CallRecord> linkedList = new LinkedList<>();
                                    linkedList.add(callRecord);
                                    callLogSnapshot.setEntries(linkedList);
                                }
                                return;
                            }
                        }
                    }
                });
            }
            getViewModel2(TaskScheduler2.class).schedule(callLogLoader, query);
        }
    }

    @Handler(declaredIn = PreferenceKeys4.class, key = "${266}")
    public boolean isKnownCall(CallRecord record) {
        Iterator<DirectoryEntry> it = ProfileListProvider.getAll().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            DirectoryEntry next = it.next();
            if (next.isEnabled()) {
                if (!StringUtils2.isBlank(record.getDisplayNumber())) {
                    if (ContactsManager.containsMatchingContact(next.getContact(), record.getDisplayNumber())) {
                        return true;
                    }
                } else if (2 == next.getType()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A non-blank note is looked up as a rule identifier. A matched rule of type 3 names the call
     * directly; any other outcome falls back to CallRuleMatcher.findByNumber. Example: a note
     * matching a type 1 rule still leads to naming by number. If nothing matches, the name is left
     * unchanged.
     */
    public final void resolveNumberLabel(CallRecord record, List<DirectoryEntry> rules) {
        DirectoryEntry directoryEntry;
        if (StringUtils2.isBlank(record.getNote())) {
            directoryEntry = null;
        } else {
            DirectoryEntry noteMatch = null;
            for (DirectoryEntry rule : rules) {
                if (rule.getIdentifier().equals(record.getNote())) {
                    noteMatch = rule;
                    break;
                }
            }
            directoryEntry = noteMatch;
        }
        DirectoryEntry findByNumber = directoryEntry == null || directoryEntry.getType() != 3 ? CallRuleMatcher.findByNumber(record.getDisplayNumber(), rules) : directoryEntry;
        if (findByNumber != null) {
            record.setContactName(findByNumber.getTitle());
        }
    }

    /**
     * Only calls without a name are touched. A display name from contacts wins, and a rule label
     * is used only when contacts give nothing.
     */
    public final void resolveNames(List<CallRecord> entries, List<DirectoryEntry> rules) {
        for (CallRecord call : entries) {
            if (StringUtils2.isBlank(call.getContactName())) {
                String name = getComponent(ContactsManager.class).findDisplayName(call.getDisplayNumber());
                if (!StringUtils2.isBlank(name)) {
                    call.setContactName(name);
                } else {
                    resolveNumberLabel(call, rules);
                }
            }
        }
    }

    /**
     * Lets callers run processCallList without a checked-exception clause; whatever it throws
     * propagates unchanged through rethrow.
     */
    public List processCallListUnchecked(List list) {
        try {
            processCallList(list);
            return list;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check runs and the original throwable is thrown. The
        // RuntimeException return type only lets callers write throw rethrow(...) for the
        // compiler.
        throw (T) thrown;
    }
}
