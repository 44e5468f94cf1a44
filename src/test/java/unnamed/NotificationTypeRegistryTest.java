package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationTypeRegistryTest {

    /**
     * The notification center makes the spec of an entry from its type name: a registered type
     * gives a new spec of its class (here the summary of several attentions, which shows the
     * count it is given), an unknown type none.
     */
    @Test
    public void typeNameGivesNewSpecOfRegisteredClass() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        NotificationTypeRegistry registry = new NotificationTypeRegistry();

        NotificationSpec spec = registry.createSpec("MULTIPLE_ATTENTIONS");
        RequestData config = new RequestData("MULTIPLE_ATTENTIONS", 1);
        Bundle extras = new Bundle();
        extras.putInt("ISSUES_COUNT", 2);
        config.mergeBundle(extras);
        spec.setConfig(config);

        assertTrue(spec instanceof MultipleAttentionsNotification);
        assertTrue(spec.getContentText().toString().contains("2"));
        assertNull(registry.createSpec("NO_SUCH_NOTIFICATION"));
    }
}
