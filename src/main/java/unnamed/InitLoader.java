/*
 * Coordinates application initialization one request at a time, together with the work that waits
 * on it. getPendingLoad marks the loader LOADING and hands each registered listener a fresh result
 * holder. The load starts once no holder is left alive, or through a retry posted 5 seconds later.
 * startLoad builds the application through the ApplicationFactory, either synchronously or by
 * subscribing to an asynchronous result. handleResult then either marks the loader LOADED, runs
 * waiting callbacks and completes the pending request, or throws. A request made while one is
 * pending is queued and started after that one succeeds.
 */
package unnamed;

import android.os.Handler;

import com.quanorix.framework.proguard.KeepForTests;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AppComponentRegistry.LoadState;

public class InitLoader {

    public interface Listener {
        void onResult(SettingsValue<ConfigValue> pending);
    }

    public AppComponentRegistry host;
    public Handler handler;

    public ApplicationFactory config = new ApplicationFactory();
    public LoadState state = LoadState.EMPTY;
    public boolean fromCache = false;

    /**
     * The request being served; later requests share queuedLoad until promoteQueuedLoad moves it
     * here.
     */
    public SettingsValue<ConfigValue> pendingLoad;
    public SettingsValue<ConfigValue> queuedLoad;

    /**
     * One-shot callbacks held strongly until the next successful load, whereas weakCallbacks run
     * on every successful load for as long as their referent lives.
     */
    public List<Task> queuedCallbacks = new ArrayList<>();
    public List<WeakReference<Task>> weakCallbacks = new ArrayList<>();
    public List<WeakReference<Listener>> listeners = new ArrayList<>();
    public List<WeakReference<SettingsValue<ConfigValue>>> loadHolders = new ArrayList<>();

    public Runnable retryTask;

    public InitLoader(AppComponentRegistry host) {
        this.host = host;
    }

    @KeepForTests
    public void setState(LoadState state) {
        this.state = state;
    }

    @KeepForTests
    public void setConfig(ApplicationFactory config) {
        this.config = config;
    }

    public void setConfigSource(BootMode s) {
        this.config = new ApplicationFactory(s);
    }

    private void retryInit() {
        Logger3.error(getClass(), new Exception("${133}"));
        startLoad();
    }

    public final void markLoading() {
        state = LoadState.LOADING;
        dispatchListeners();
    }

    public boolean isLoaded() {
        return state == LoadState.LOADED;
    }

    public final Handler getHandler() {
        // Created lazily, so it binds to the looper of the first thread that needs it.
        if (handler == null) {
            handler = new Handler();
        }

        return handler;
    }

    public final void flushQueuedCallbacks() {
        // The list is swapped out before running, so a callback that touches queuedCallbacks does
        // not disturb this loop.
        List<Task> queue = queuedCallbacks;
        queuedCallbacks = new ArrayList<Task>();
        for (Task r : queue) {
            r.run();
        }

        for (WeakReference<Task> ref : weakCallbacks) {
            Task r = ref.get();
            if (r != null) {
                r.run();
            }
        }
    }

    public final void dispatchListeners() {
        Iterator<WeakReference<Listener>> it = listeners.iterator();
        while (it.hasNext()) {
            Listener l = it.next().get();
            // Listeners are one-shot: each is removed before it is called, whether or not it was
            // collected.
            it.remove();
            if (l != null) {
                SettingsValue<ConfigValue> adapter = new SettingsValue<>();
                WeakReference<SettingsValue<ConfigValue>> holder = new WeakReference<>(adapter);
                loadHolders.add(holder);
                ObserverCallback<ConfigValue> callback = new ObserverCallback<>();
                // When the holder delivers a value, it is released, and if it was the last live
                // one the load starts.
                callback.setValueCallback(response -> releaseHolder(holder, response));
                adapter.subscribe(callback);
                l.onResult(adapter);
            }
        }

        // a pending load is still held, so the load is forced later
        if (!pruneHolders()) {
            // Live holders remain, so the load is forced after 5000 ms unless releases start it
            // first.
            retryTask = () -> retryInit();
            getHandler().postDelayed(retryTask, 5000L);
        }
    }

    private void releaseHolder(WeakReference<SettingsValue<ConfigValue>> target, ConfigValue result) {
        loadHolders.remove(target);
        pruneHolders();
    }

    private void onLoadResult(Result coreResult, Result.Failure prepared) {
        handleResult(coreResult, prepared);
    }

    public final void handleResult(Result coreResult, Result.Failure prepared) {
        if (prepared.isSuccess()) {
            System.currentTimeMillis();
            state = LoadState.LOADED;
            // fromCache records whether the core result itself succeeded, separately from the
            // prepared result checked above.
            fromCache = coreResult.isSuccess();
            flushQueuedCallbacks();
            pendingLoad.complete(ConfigValue.INSTANCE);
            pendingLoad = null;
            // A request queued during this load now becomes pending and starts another cycle.
            promoteQueuedLoad();
        } else {
            // On failure, waiting callbacks are dropped, the error is logged with its type and
            // then rethrown, leaving pendingLoad uncompleted.
            queuedCallbacks.clear();

            Map<String, Object> fields = new HashMap<>();
            fields.put("exceptionType", prepared.getError().getClass());
            Logger3.errorWithFields(getClass(), "${134}", fields, prepared.getError());
            throw new RuntimeException("Initialization failed", prepared.getError());
        }
    }

    public void runWhenLoaded(Task r) {
        if (isLoaded()) {
            r.run();
        } else {
            queuedCallbacks.add(r);
        }
    }

    public void addListener(Listener listener) {
        listeners.add(new WeakReference<>(listener));
    }

    public void addWeakCallback(Task callback) {
        if (isLoaded()) {
            callback.run();
        }
        // Registered even when run at once, so it also runs after later loads; only a weak
        // reference is kept, so the caller must hold the callback.
        weakCallbacks.add(new WeakReference<>(callback));
    }

    public SettingsValue<ConfigValue> getPendingLoad() {
        SettingsValue<ConfigValue> holder;
        // While a request is pending, every further caller gets the same queued holder; e.g. three
        // calls during one load yield the pending holder once and the queued holder twice.
        if (pendingLoad != null) {
            if (queuedLoad == null) {
                queuedLoad = new SettingsValue<>();
            }
            holder = queuedLoad;
        } else {
            pendingLoad = holder = new SettingsValue<>();
            markLoading();
        }

        return holder;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public final void promoteQueuedLoad() {
        if (queuedLoad != null) {
            pendingLoad = queuedLoad;
            queuedLoad = null;
            markLoading();
        }
    }

    public final void startLoad() {
        getHandler().removeCallbacks(retryTask);
        Result coreResult = config.createApplication(host.getStartupData());
        state = LoadState.LOADING;
        host.onLoadStarted();
        System.currentTimeMillis();
        // An asynchronous result is awaited by subscription, and a throw while subscribing is
        // handled as a failed result.
        if (coreResult instanceof ResultProvider) {
            try {
                SettingsValue<Result.Failure> adapter = ((ResultProvider) coreResult).getResult2();
                ObserverCallback<Result.Failure> callback = new ObserverCallback<>();
                callback.setValueCallback(success -> onLoadResult(coreResult, success));
                adapter.subscribe(callback);
            } catch (Throwable t) {
                handleResult(coreResult, new Result.Failure(t));
            }
        } else {
            Result.Failure prepared = coreResult.getResult();
            handleResult(coreResult, prepared);
        }
    }

    public final boolean pruneHolders() {
        boolean needsReset = true;

        Iterator<WeakReference<SettingsValue<ConfigValue>>> it = loadHolders.iterator();
        while (it.hasNext()) {
            // Cleared references are removed, and any live one means the load must keep waiting.
            if (it.next().get() == null) {
                it.remove();
                continue;
            }
            needsReset = false;
        }

        if (needsReset) {
            startLoad();
        }
        return needsReset;
    }

    public void removeListener(Listener listener) {
        for (Iterator<WeakReference<InitLoader.Listener>> it = listeners.iterator(); it.hasNext(); ) {
            Listener value = it.next().get();
            if (value == null || value == listener) {
                it.remove();
            }
        }
    }

    public void removeWeakCallback(Task r) {
        for (Iterator<WeakReference<Task>> it = weakCallbacks.iterator(); it.hasNext(); ) {
            Task value = it.next().get();
            if (value == null || value == r) {
                it.remove();
            }
        }
    }
}
