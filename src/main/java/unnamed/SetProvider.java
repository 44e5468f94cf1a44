package unnamed;

import java.util.Set;

public final class SetProvider implements InstanceProvider {
    public final Set values;

    public SetProvider(Set values) {
        this.values = values;
    }

    public static InstanceProvider create(Set values) {
        return new SetProvider(values);
    }

    /**
     * Resolves the stored set again on each call rather than caching the result.
     */
    @Override
    public Object get() {
        return ComponentContainer.resolveSet(this.values);
    }
}
