/*
 * Callback receiving a preference key, its new value and the kind of change.
 */
package unnamed;

public interface ResultCallback8 {

    void onResult(Preference<?> key, Object value, ChangeType type);
}
