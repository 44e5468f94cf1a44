package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The call filter's permission controller (a BasePresenter added with addUnloadListener) runs its
 * start hooks in the start stages: onInit attaches its rule-list listeners, onResume posts the
 * state of each of its permissions; a later rule-list change posts them again.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionStartHooksTest {

    /** Collects the permission state commands. */
    public static class Commands implements CommandHandler {
        public final List<ScanRule> rules = new ArrayList<>();

        @Handler(declaredIn = PropertyKeys.class, key = "${958}")
        public void onPermissionEvent(ScanRule rule) {
            rules.add(rule);
        }
    }

    @After
    public void tearDown() {
        AppComponentRegistry.instance = null;
    }

    @Test
    public void startStagesPostThePermissionsAndARuleListChangePostsThemAgain() {
        Application app = RuntimeEnvironment.getApplication();
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(app);
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
        HandlerRegistry bus = new HandlerRegistry();
        EventBus3.setBus(bus);
        Commands commands = new Commands();
        bus.registerHandler(commands);
        ConnectedHomePermissionController controller = new ConnectedHomePermissionController(
                PermissionGroups.antispamPermissionGroup,
                PermissionGroups.getContactsPermissions(),
                PermissionGroups.contactsPermissionGroup);
        bus.registerHandlerOnly(controller);
        int expected = controller.permissions.size() + 1;

        for (Task task : bus.createStartTasks(true)) {
            task.run();
        }
        assertEquals(expected, commands.rules.size());
        // no contacts permission: every permission is posted as off, the background one last
        for (ScanRule rule : commands.rules) {
            assertFalse(rule.isEnabled());
        }
        assertEquals(controller.backgroundPermission, commands.rules.get(expected - 1).getCategory());

        SettingsAccess2.deleteValue(AntispamSettings.ruleList);
        assertEquals(2 * expected, commands.rules.size());
    }
}
