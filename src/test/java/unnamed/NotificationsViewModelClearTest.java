package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationsViewModelClearTest {

    @Test
    public void clearedCenterLeavesItsEntries() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        EntryRegistry registry = new EntryRegistry();
        ClassFinder.put(EntryRegistry.class, registry);
        NotificationController entry = registry.addItem(new RequestData("NEW_DEVICES_FOUND_NOTIFICATION", 7));

        NotificationsViewModel center = new NotificationsViewModel();
        assertTrue(entry.observers.contains(center));
        center.onCleared();

        assertFalse(entry.observers.contains(center));
    }
}
