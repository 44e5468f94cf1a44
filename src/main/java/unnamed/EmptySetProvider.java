package unnamed;

import java.util.Collections;

public final class EmptySetProvider implements InstanceProvider {

    public static final EmptySetProvider instance = new EmptySetProvider();

    public static InstanceProvider getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        // Collections.emptySet is immutable, so callers cannot add to the result.
        return Collections.emptySet();
    }
}
