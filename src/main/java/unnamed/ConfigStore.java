package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.Set;

/**
 * Stores values by typed key. A key may appear under several precedences.
 */
public interface ConfigStore {

  /**
   * Evaluation policy of the config store.
   */
  enum Precedence {
    ALWAYS_OVERRIDE,

    REQUIRED,

    OPTIONAL
  }

  /**
   * Sets a validator for keys under the given policy.
   *
   * @param policy    The policy the validator belongs to.
   * @param validator The {@link KeyFilter} used to verify a key in the key set.
   */
  void setValidator(@NonNull final String policy, @NonNull final KeyFilter validator);

  /**
   * Returns all keys tracked by the config store.
   */
  @NonNull
  Set<Key<?>> getKeys();

  /**
   * Tells whether the store holds a value for the key.
   */
  boolean has(@NonNull Key<?> key);

  /**
   * Get the default policy for a key.
   *
   * @param key the key
   * @return The default policy
   */
  @NonNull
  Precedence getOverridePolicy(@NonNull final Key<?> key);

  /**
   * Get the policies for a key.
   *
   * @param key the key
   * @return All policies that contain the key
   */
  @NonNull
  Set<Precedence> getPolicies(@NonNull final Key<?> key);

  /**
   * Resolve a key of a given value type for the given policy.
   *
   * @param key      the key
   * @param type     the policy
   */
  @Nullable
  <ValueT> ValueT resolve(@NonNull final Key<ValueT> key, @NonNull final Precedence type);

  /**
   * May return null. getOrDefault takes a caller-supplied fallback instead.
   */
  @Nullable
  <ValueT> ValueT get(@NonNull final Key<ValueT> key);

  @Nullable
  <ValueT> ValueT getOrDefault(@NonNull final Key<ValueT> key, @Nullable final ValueT fallback);

  interface KeyFilter {
    /**
     * Checks if a key is valid based on some criteria.
     */
    boolean validate(@NonNull Key<?> key);
  }

  /**
   * Key for evaluating some value based on the policy it is used with.
   */
  @AutoValue
  abstract class Key<T> {

    @NonNull
    public abstract String getName();

    @NonNull
    public abstract Class<T> getType();

    @Nullable
    public abstract Object getDefaultValue();

    /**
     * Creates a key with no default value. T is chosen by the caller, and nothing here checks it
     * against the given class.
     */
    @NonNull
    public static <T> Key<T> of(@NonNull final String name, @NonNull final Class<?> type) {
      return Key.<T>create(name, type, null);
    }

    /**
     * The default value is stored as a plain Object and is not checked against the type.
     */
    @NonNull
    public static <T> Key<T> create(@NonNull final String name,
                                    @NonNull final Class<?> type,
                                    @Nullable final Object defaultValue) {
      return new OptionValue<T>(name, type, defaultValue);
    }
  }
}
