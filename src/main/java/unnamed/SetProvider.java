/*
 * A provider that hands its stored set to ComponentContainer.collectSetValues on every get() call;
 * create is equivalent to the constructor.
 */
package unnamed;

import java.util.Set;

import javax.inject.Provider;

public final class SetProvider implements Provider {
    public final Set values;

    public SetProvider(Set values) {
        this.values = values;
    }

    public static Provider create(Set values) {
        return new SetProvider(values);
    }

    @Override
    public Object get() {
        return ComponentContainer.collectSetValues(this.values);
    }
}
