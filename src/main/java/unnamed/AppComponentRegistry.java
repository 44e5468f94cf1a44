package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The application's registry, created once per process. It holds the application context, the
 * InitLoader that loads the application, the objects registered by class (components, services,
 * features, modules; ClassFinder reads the same store), and the active modes.
 */
public class AppComponentRegistry {

    public enum LoadState {
        EMPTY,
        LOADING,
        LOADED
    }

    public static AppComponentRegistry instance;

    public Context context;
    public final InitLoader initLoader = new InitLoader(this);
    public final Map<Class<?>, Object> registered = new ConcurrentHashMap<>();
    public final Set<RegisteredComponent> modes = new CopyOnWriteArraySet<>();
    public final Executor executor = Executors.newCachedThreadPool();
    public Handler mainThread;

    public static synchronized AppComponentRegistry getInstance() {
        if (instance == null) {
            instance = new AppComponentRegistry();
        }
        return instance;
    }

    /**
     * Keeps the application context; a later call with another context of the same application
     * changes nothing.
     */
    public void attachContext(Context context) {
        if (this.context == null) {
            Context appContext = context.getApplicationContext();
            this.context = appContext != null ? appContext : context;
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Attaches the context and starts loading the application, unless a load has already begun.
     */
    public void initialize(Context context) {
        attachContext(context);
        start();
    }

    /**
     * Starts the first load. Later calls do nothing.
     */
    public synchronized void start() {
        if (initLoader.state == LoadState.EMPTY) {
            initLoader.getPendingLoad();
        }
    }

    public InitLoader getInitLoader() {
        return initLoader;
    }

    /**
     * The application class is created from the attached context.
     */
    public Context getStartupData() {
        return context;
    }

    /**
     * Every load starts by telling the registered reload listeners, so they can refresh or drop
     * state of the previous one.
     */
    public void onLoadStarted() {
        List<Object> objects = new ArrayList<>(registered.values());
        for (Object object : objects) {
            if (object instanceof ApplicationReloadListener) {
                ((ApplicationReloadListener) object).onApplicationReload();
            }
        }
    }

    public Executor getExecutor() {
        return executor;
    }

    public synchronized Handler getMainThread() {
        if (mainThread == null) {
            mainThread = new Handler(Looper.getMainLooper());
        }
        return mainThread;
    }

    /**
     * A later registration for the same class replaces the earlier one. A null instance removes
     * the entry.
     */
    public <T> void register(Class<T> type, T object) {
        if (object == null) {
            registered.remove(type);
        } else {
            registered.put(type, object);
        }
    }

    public void unregister(Class<?> type) {
        registered.remove(type);
    }

    /**
     * Null when nothing is registered for the class.
     */
    public <T> T get(Class<T> type) {
        return type.cast(registered.get(type));
    }

    /**
     * Like get, for objects that must have been registered before.
     */
    public <T> T require(Class<T> type) {
        T object = get(type);
        if (object == null) {
            throw new IllegalStateException("Not registered: " + type.getName());
        }
        return object;
    }

    /**
     * Replaces the active modes with the given one.
     */
    public void setMode(RegisteredComponent mode) {
        modes.clear();
        modes.add(mode);
    }

    public boolean isEnabled(Object mode) {
        return modes.contains(mode);
    }

    public Set<RegisteredComponent> getComponents() {
        return Collections.unmodifiableSet(modes);
    }
}
