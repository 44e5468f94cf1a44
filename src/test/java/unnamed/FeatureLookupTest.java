package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;

public class FeatureLookupTest {

    @After
    public void tearDown() {
        AppComponentRegistry.getInstance().unregister(TimeProvider.class);
    }

    /**
     * Components look features up through DefaultDependencyProvider: a feature class that nothing
     * registered is created once and shared through the registry; a feature interface is only what
     * the start registered for it.
     */
    @Test
    public void unregisteredFeaturesAreCreatedOnceAndInterfacesAreNot() {
        AppComponentRegistry.getInstance().unregister(TimeProvider.class);
        AppComponentRegistry.getInstance().unregister(TaskQueueAdapter.class);

        TimeProvider first = new DefaultDependencyProvider().getManager(TimeProvider.class);

        assertNotNull(first);
        assertSame(first, AppComponentRegistry.getInstance().get(TimeProvider.class));
        assertSame(first, new DefaultDependencyProvider().getManager(TimeProvider.class));
        assertNull(new DefaultDependencyProvider().getManager(TaskQueueAdapter.class));
    }
}
