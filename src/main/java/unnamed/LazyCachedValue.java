/*
 * Caches a value backed by a Preference. The constructor subscribes a listener that overwrites the
 * cache whenever the preference changes, and seeds the cache when a stored value exists. load
 * returns the cached value, or calls fetchValue and stores the result if it is valid; storing
 * updates the cache at once and writes the preference through MainThreadExecutor.runOrPost.
 * getValueSafe wraps load with a default for failures.
 */
package unnamed;

public abstract class LazyCachedValue<T> {

    public ResultCallback8 listener;
    public Preference<T> source;
    public T value;

    public LazyCachedValue(Preference<T> source) {
        listener = new ResultCallback8() {
            @Override
            public void onResult(Preference<?> preference,
                                 Object newValue,
                                 ChangeType args) {
                value = (T) newValue;
            }
        };
        this.source = source;
        SettingsAccess2.addListener(source, listener);
        // Seeds only when a stored value exists; otherwise value stays null, so the first load
        // calls fetchValue.
        if (SettingsAccess2.hasValue(this.source)) {
            value = SettingsAccess2.getValue(this.source);
        }
    }

    /**
     * The default is returned only when load throws. WifiException is swallowed silently and any
     * other throwable is logged. If load returns null without throwing, null is returned, not
     * defaultValue.
     */
    public T getValueSafe(T defaultValue) {
        T cachedValue = defaultValue;
        try {
            cachedValue = load();
        } catch (WifiException ignored) {
        } catch (Throwable throwable) {
            Logger3.error(getClass(), "${1308}", throwable);
        }
        return cachedValue;
    }

    /**
     * A non-null cache short-circuits the fetch. A fetched value that fails isValid is still
     * returned but not stored; for example, a blank String " " is handed back, and the next call
     * fetches again.
     */
    public T load() throws WifiException {
        T currentValue = value;
        if (currentValue == null) {
            currentValue = fetchValue();
            if (currentValue != null && isValid(currentValue)) {
                store(currentValue);
            }
        }
        return currentValue;
    }

    public abstract T fetchValue() throws WifiException;

    /**
     * Only Strings can fail: blank text is invalid, and every non-String value is accepted.
     */
    public boolean isValid(T value) {
        return value instanceof String ? !StringUtils2.isBlank((String) value) : true;
    }

    /**
     * Null is logged and dropped, and a value equal to the cached one is skipped. Otherwise the
     * cache changes immediately, while the preference write is deferred through runOrPost.
     */
    public void store(T value) {
        if (value == null) {
            Logger3.logMessage(getClass(), "${1309}");
        } else if (!value.equals(this.value)) {
            this.value = value;
            MainThreadExecutor.getInstance().runOrPost(new Task() {
                @Override
                public void run() {
                    SettingsAccess2.putValue(source, value);
                }
            });
        }
    }

}
