/*
 * Runs as an Android accessibility service that forwards accessibility events and connect and
 * destroy signals to an AccessibilityServiceManager module found through ServiceLocator2. It acts
 * only once the AppComponentRegistry init loader reports loaded. Window root nodes are not exposed
 * directly: requestAccessibilityRootNodes queues RootNodesCallback objects and runs one at a time
 * in a shared RootNodesTask. dispatchTaskResult passes each result back so
 * handleAccessibilityRootNodesTaskResult can deliver it and start the next pending callback.
 * updateConfiguration copies a ServiceConfig into the service info whenever it differs from the
 * last one applied.
 */
package com.quanorix.commoncore.core.accessibility;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.util.Pair;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityWindowInfo;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import unnamed.AccessibilityNodeCollector;
import unnamed.AccessibilityServiceLog;
import unnamed.AccessibilityServiceManager;
import unnamed.AndroidVersion;
import unnamed.AppComponentRegistry;
import unnamed.BackgroundTask;
import unnamed.EventDispatcher3;
import unnamed.InputConsumer;
import unnamed.LegacyEventBus;
import unnamed.Logger3;
import unnamed.ScanCallbacks;
import unnamed.ServiceLocator2;
import unnamed.Task;

@TargetApi(14)
public class CoreAccessibilityService extends AccessibilityService {

    public BackgroundTask rootNodesTask = null; // background task performing the retrieval of accessibility foreground app nodes
    /**
     * Kept in arrival order without duplicates: a callback is appended only if it is not already
     * present, and callbacks are taken from index 0.
     */
    public final List<RootNodesCallback> pendingRequests = new ArrayList<>(); // pending requests for accessibility foreground app nodes
    /**
     * Null means no task is running; while it is non-null, new requests wait in pendingRequests
     * instead of starting a task.
     */
    public RootNodesCallback activeRequest = null; // request for which is rootNodesTask is processing
    /**
     * Starts null, so the first updateConfiguration call always applies, because equals returns
     * false for null.
     */
    public ServiceConfig lastConfig; // last known configuration of this service

    /**
     * Handed to the init loader in onServiceConnected so that modules are attached only after
     * loading finishes.
     */
    public Task connectedListener = new Task() {
        @Override
        public void run() {
            attachModules();
        }
    };

    /**
     * Each listener carries its own task. Once onClearApplicationComponents nulls rootNodesTask,
     * results from the earlier task fail this identity check and leave the queue untouched.
     */
    private void dispatchTaskResult(final RootNodesTask task, int result, Object data) { // results only from active rootNodesTask are processed (other old results are "garbage")
        if (rootNodesTask == task) {
            handleAccessibilityRootNodesTaskResult(result, data);
        }
    }

    private void attachModule(AccessibilityServiceManager module) {
        module.onServiceConnected(this);
    }

    /**
     * Goes through tryAccessServiceModule, so nothing is attached when no module is registered or
     * loading has not finished.
     */
    private void attachModules() {
        tryAccessServiceModule(new InputConsumer<AccessibilityServiceManager>() {
            @Override
            public void accept(AccessibilityServiceManager input) {
                attachModule(input);
            }
        });
    }

    /**
     * The windows path needs both API 21 and the flag. Otherwise only the active window root is
     * returned, and onlyForApplicationWindows has no effect.
     */
    private List<AccessibilityNodeInfo> getAccessibilityRootNodes(boolean useWindowsApi, boolean onlyForApplicationWindows) {
        if (AndroidVersion.isAtLeast(21) && useWindowsApi) {
            return getAccessibilityRootNodesApi21(onlyForApplicationWindows);
        } else {
            return getAccessibilityRootNodesApi16();
        }
    }

    private List<AccessibilityNodeInfo> getAccessibilityRootNodesApi16() {
        List<AccessibilityNodeInfo> accumulator = new LinkedList<>();
        // Calls the protected helper because this class's own getRootInActiveWindow always returns
        // null; the list holds zero or one node.
        AccessibilityNodeInfo rootNode = getRootInActiveWindowProtected();
        if (rootNode != null) {
            accumulator.add(rootNode);
        }

        return accumulator;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private List<AccessibilityNodeInfo> getAccessibilityRootNodesApi21(boolean onlyForApplicationWindows) {
        List<AccessibilityNodeInfo> accumulator = new LinkedList<>();

        // Get root nodes needed for accessibility scanners :

        AccessibilityNodeInfo rootNode;

        List<AccessibilityWindowInfo> windows = null;
        // A SecurityException leaves windows null, which yields an empty list rather than an
        // error.
        try {
            windows = getWindows();
        } catch (SecurityException e) {
        }

        if (windows == null) {
            return accumulator;
        }

        for (AccessibilityWindowInfo window : windows) {
            if (!onlyForApplicationWindows || AccessibilityWindowInfo.TYPE_APPLICATION == window.getType()) {
                rootNode = getRootInWindowProtected(window);
                if (rootNode != null) {
                    // Example: with the filter on, an inactive application window A, an active
                    // application window B and a system window C give [B, A], and C is skipped.
                    if (window.isActive()) {
                        accumulator.add(0, rootNode); // add active window for package name detection as first
                    } else {
                        accumulator.add(rootNode);
                    }
                }
            }
        }

        // Only the window infos are recycled here; the root nodes in the accumulator go back to
        // the caller.
        recycleAll(windows);

        return accumulator;
    }

    /**
     * Creates the task lazily and reuses it until onClearApplicationComponents drops it. The
     * listener captures this specific instance for dispatchTaskResult's check.
     */
    private BackgroundTask getAccessibilityRootNodesTask() {
        if (rootNodesTask == null) {
            final RootNodesTask task = new RootNodesTask();
            task.setListener((result, data) -> dispatchTaskResult(task, result, data));
            rootNodesTask = task;
        }
        return rootNodesTask;
    }

    @TargetApi(16)
    private AccessibilityNodeInfo getRootInActiveWindowProtected() {
        try {
            // Uses the superclass version because the override in this class returns null; any
            // Throwable becomes a null root.
            return super.getRootInActiveWindow();
        } catch (Throwable ignored) {
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private AccessibilityNodeInfo getRootInWindowProtected(AccessibilityWindowInfo window) {
        AccessibilityNodeInfo root = null;

        try {
            // Any Throwable gives null, and the caller then skips this window.
            root = window.getRoot();
        } catch (Throwable e) {
        }

        return root;
    }

    @SuppressLint("InlinedApi")
    @TargetApi(16)
    private AccessibilityServiceInfo getServiceInfoCompat() {
        AccessibilityServiceInfo result;
        // From API 16 the live service info is edited. Below that, a fresh info with generic
        // feedback and the listed flags is built. updateConfiguration checks the result for null.
        if (AndroidVersion.isAtLeast(16)) {
            result = getServiceInfo();
        } else {
            result = new AccessibilityServiceInfo();
            result.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;
            result.flags = AccessibilityServiceInfo.FLAG_INCLUDE_NOT_IMPORTANT_VIEWS | AccessibilityServiceInfo.FLAG_REPORT_VIEW_IDS | AccessibilityServiceInfo.FLAG_RETRIEVE_INTERACTIVE_WINDOWS;
        }

        return result;
    }

    private void detachModule(AccessibilityServiceManager module) {
        module.onServiceDisconnected(this);
    }

    private void handleAccessibilityRootNodesTaskResult(int result, Object data) {
        // Expected to be the Pair of callback and built result that RootNodesTask passes to
        // updateResult.
        Pair<RootNodesCallback, Object> pairData = (Pair<RootNodesCallback, Object>) data;

        // Delivery requires result code -3 and requires the pair's callback to be the same object
        // as activeRequest; otherwise the result is dropped.
        if (-3 == result && pairData != null && pairData.first == activeRequest) {
            pairData.first.deliverResult(pairData.second);
        }

        // check for subsequent tasks to run
        if (!pendingRequests.isEmpty()) {
            activeRequest = pendingRequests.remove(0);
            EventDispatcher3.dispatch(getAccessibilityRootNodesTask(), activeRequest);
        } else { // no more requests
            activeRequest = null;
        }
    }

    private void logDebugEvent(String event) {
        LegacyEventBus.emit(AccessibilityServiceLog.class, event);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void performActionGuardedApi16(int action) {
        // Failures from performGlobalAction are logged and are not rethrown to performAction's
        // caller.
        try {
            performGlobalAction(action);
        } catch (Throwable e) {
            Logger3.error(getClass(), "${1451}", e);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void recycleAll(List<AccessibilityWindowInfo> windows) {
        // A throw from one window stops recycling of the remaining windows; it is logged, not
        // rethrown.
        try {
            for (AccessibilityWindowInfo window : windows) {
                window.recycle();
            }
        } catch (Throwable e) {
            Logger3.error(getClass(), "${1454}", e);
        }
    }

    private void tryAccessServiceModule(InputConsumer<AccessibilityServiceManager> action) {
        AccessibilityServiceManager module = ServiceLocator2.getService(AccessibilityServiceManager.class);
        // Both a registered module and a loaded init loader are required. Otherwise the action is
        // skipped without notice, so events that arrive before loading are dropped.
        if (module != null && AppComponentRegistry.getInstance().getInitLoader().isLoaded()) {
            action.accept(module);
        }
    }

    /**
     * Direct access to the active window root is not supported; use requestAccessibilityRootNodes.
     *
     * @return null - always
     */
    @Override
    public AccessibilityNodeInfo getRootInActiveWindow() {
        // Code inside this class reaches the real root through getRootInActiveWindowProtected
        // instead.
        Logger3.warning(CoreAccessibilityService.class, "${1452}", "${1453}");
        return null;
    }

    /**
     * Forwards the event to the accessibility module.
     */
    @Override
    public void onAccessibilityEvent(final AccessibilityEvent event) {
        tryAccessServiceModule(new InputConsumer<AccessibilityServiceManager>() {
            @Override
            public void accept(AccessibilityServiceManager input) {
                input.onAccessibilityEvent(event);
            }
        });
    }

    /**
     * Drops the root nodes task, the active request and all pending requests.
     */
    public void onClearApplicationComponents() {
        // The next requestAccessibilityRootNodes call then creates a new task, since activeRequest
        // is null and the queue is empty.
        rootNodesTask = null;
        pendingRequests.clear();
        activeRequest = null;
    }

    /**
     * Called by the system when the service is about to be killed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the pending queue is cleared here; activeRequest and rootNodesTask keep their
        // values.
        pendingRequests.clear();
        logDebugEvent(AccessibilityServiceLog.COUNTRY_DE);

        // Detaching goes through tryAccessServiceModule, so it is skipped when no module is
        // registered or loading is unfinished.
        tryAccessServiceModule(new InputConsumer<AccessibilityServiceManager>() {
            @Override
            public void accept(AccessibilityServiceManager input) {
                detachModule(input);
            }
        });
    }

    /**
     * Callback for an Intent indicating that the UI was interrupted, such as by a phone call.
     */
    @Override
    public void onInterrupt() {
        logDebugEvent(AccessibilityServiceLog.COUNTRY_IN);
    }

    /**
     * Called when the system connects to the service. Modules are attached once the app components are ready.
     */
    @Override
    public void onServiceConnected() {
        super.onServiceConnected();
        logDebugEvent(AccessibilityServiceLog.COUNTRY_CO);

        AppComponentRegistry.getInstance().getInitLoader().runWhenLoaded(connectedListener);
    }

    /**
     * Perform the given action.
     * Will perform nothing if API < 16.
     *
     * @param action One of {@link #GLOBAL_ACTION_BACK},
     *               {@link #GLOBAL_ACTION_HOME},
     *               {@link #GLOBAL_ACTION_NOTIFICATIONS},
     *               {@link #GLOBAL_ACTION_RECENTS}.
     */
    public void performAction(int action) {
        // Below API 16 the call does nothing and reports nothing.
        if (AndroidVersion.isAtLeast(16)) {
            performActionGuardedApi16(action);
        }
    }

    /**
     * Requests currently displayed application window root node and then deliver them to callback for processing.
     * Requesting accessibility root nodes can be used only on API level 16 and higher.
     *
     * @param callback transformation and result delivery callback
     */
    public void requestAccessibilityRootNodes(RootNodesCallback callback) {
        // Below API 16 the callback is dropped and never receives a result.
        if (AndroidVersion.isAtLeast(16)) {
            // Example: with no active request and an empty queue, the callback starts at once;
            // otherwise it waits at the end of pendingRequests.
            if (activeRequest == null && pendingRequests.isEmpty()) {
                activeRequest = callback;
                EventDispatcher3.dispatch(getAccessibilityRootNodesTask(), activeRequest);
            } else if (!pendingRequests.contains(callback)) {
                pendingRequests.add(callback);
            }
        }
    }

    /**
     * Sets new configuration which service uses for internal state.
     *
     * @param config new configuration
     */
    public void updateConfiguration(ServiceConfig config) {
        try {
            // A null config throws inside the try and is only logged; a config equal to lastConfig
            // skips the update.
            if (!config.equals(lastConfig)) {
                AccessibilityServiceInfo info = getServiceInfoCompat();
                if (info != null) {
                    // Example: a set of two package names becomes a String array of length two,
                    // and a null set stores null in packageNames.
                    info.packageNames = ServiceConfig.getPackageNames(config) != null ? (String[]) ServiceConfig.getPackageNames(config).toArray(new String[ServiceConfig.getPackageNames(config).size()]) : null;
                    info.eventTypes = ServiceConfig.getEventTypes(config);
                    info.notificationTimeout = ServiceConfig.getNotificationTimeout(config);
                    setServiceInfo(info);
                    // lastConfig changes only after setServiceInfo returns, so a failure leaves it
                    // unchanged and the same config is tried again on the next call.
                    lastConfig = config;
                }
            }
        } catch (Throwable e) {
            Logger3.error(getClass(), "${1450}", e);
        }
    }

    /**
     * Background task which collects the accessibility root nodes for a request
     */
    public class RootNodesTask extends BackgroundTask implements ScanCallbacks {

        @Override
        @SuppressWarnings("unchecked")
        public void runInBackground(Object params) {
            // Clears any earlier result before a new one is built; params that are not a
            // RootNodesCallback leave it cleared.
            updateResult(null);

            if (params instanceof RootNodesCallback) {
                RootNodesCallback callback = (RootNodesCallback) params;
                List<AccessibilityNodeInfo> rootNodes = getAccessibilityRootNodes(callback.usesWindowsApi(), callback.isApplicationWindowsOnly());
                Object result = null;

                // buildResult runs before the roots are added to the collector and its recycleAll
                // is called, so the callback reads the nodes first.
                if (!rootNodes.isEmpty()) { // critical part
                    AccessibilityNodeCollector nodeCollector = new AccessibilityNodeCollector();
                    result = callback.buildResult(rootNodes, nodeCollector);
                    nodeCollector.addAllNodes(rootNodes);
                    nodeCollector.recycleAll();
                } else if (callback.allowsEmptyResult()) {
                    result = callback.buildResult(rootNodes, null);
                }

                // A null result from buildResult publishes nothing beyond the cleared result.
                if (result != null) {
                    updateResult(new Pair<Object, Object>(callback, result));
                }
            }
        }

        @Override
        public int getPriority() {
            return -18;
        }
    }

    /**
     * Configuration data for app doing work for AccessibilityService
     */
    public static class ServiceConfig {
        public Set<String> packageNames;
        public int eventTypes;
        public long notificationTimeout;

        public ServiceConfig(Set<String> packageNames, int eventTypes, long notificationTimeout) {
            this.packageNames = packageNames;
            this.eventTypes = eventTypes;
            this.notificationTimeout = notificationTimeout;
        }

        /**
         * Returns the raw Set, which updateConfiguration copies into a String array.
         */
        public static Set getPackageNames(ServiceConfig config) {
            return config.packageNames;
        }

        public static int getEventTypes(ServiceConfig config) {
            return config.eventTypes;
        }

        public static long getNotificationTimeout(ServiceConfig config) {
            return config.notificationTimeout;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof ServiceConfig) {
                ServiceConfig other = (ServiceConfig) o;
                // Example: package sets {"a","b"} and {"b","a"} with equal eventTypes and
                // notificationTimeout compare equal; two null sets also match.
                return (packageNames == null && other.packageNames == null || packageNames != null && packageNames.equals(other.packageNames)) && eventTypes == other.eventTypes
                        && notificationTimeout == other.notificationTimeout;
            }
            return false;
        }
    }

    /**
     * Callback parametrized method template - allows for creating objects represeting foreground application state
     */
    public interface RootNodesCallback<T> {
        /**
         * Consulted only when no root node was found; true makes buildResult run with an empty
         * list and a null collector.
         */
        boolean allowsEmptyResult();

        /**
         * Called from runInBackground; on the windows path the active window's root comes first in
         * roots.
         */
        T buildResult(List<AccessibilityNodeInfo> roots, AccessibilityNodeCollector collector);

        /**
         * Called only for result code -3, and only while this callback is still the active
         * request.
         */
        void deliverResult(T object);


        /**
         * Used only on the windows path, which usesWindowsApi enables on API 21 and above.
         */
        boolean isApplicationWindowsOnly();

        boolean usesWindowsApi();
    }
}
