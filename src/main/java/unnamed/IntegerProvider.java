/*
 * Dagger factory that supplies the schema version from ProtectionModule3; get recomputes the value
 * on every call, and the single stateless INSTANCE is shared.
 */
package unnamed;

import dagger.internal.Factory;

public final class IntegerProvider implements Factory<Integer> {
    public static final IntegerProvider INSTANCE = new IntegerProvider();

    public static IntegerProvider getInstance() {
        return INSTANCE;
    }

    public static int computeValue() {
        return ProtectionModule3.provideSchemaVersion();
    }

    @Override
    public Integer get() {
        return computeValue();
    }
}
