/*
 * Hands out a new PreferencesStore on each call, either statically or through
 * InstanceProvider.provide().
 */
package unnamed;

public final class HelperFactory implements InstanceProvider {
    public static PreferencesStore create() {
        return new PreferencesStore();
    }

    @Override
    public final Object provide() {
        return create();
    }
}
