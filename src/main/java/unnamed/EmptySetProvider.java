/*
 * Shared singleton ValueProvider whose get returns Collections.emptySet(), an immutable empty set.
 */
package unnamed;

import java.util.Collections;

public final class EmptySetProvider implements ValueProvider {

    public static final EmptySetProvider instance = new EmptySetProvider();

    public static ValueProvider getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return Collections.emptySet();
    }
}
