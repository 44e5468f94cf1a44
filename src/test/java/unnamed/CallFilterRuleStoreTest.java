package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The rule editor stores a rule through the call filter feature the app registers; the stored user rules are the
 * ones an incoming call is matched against, and deleting one rule keeps the others.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallFilterRuleStoreTest {

    @Before
    public void setUp() {
        TestComponents.freshRegistry();
        AppComponentRegistry.getInstance().register(SettingsStorage.class, new SettingsStorage());
        HandlerRegistry bus = TestComponents.startedBus(new CallScreeningSettings());
        AppComponentRegistry.getInstance().register(HandlerRegistry.class, bus);
    }

    private static DirectoryEntry save(String name, String number) {
        AntispamRuleController editor = new AntispamRuleController();
        editor.setPersonInfo(name, number, false);
        editor.saveRule(editor.getCurrentRule());
        return editor.getCurrentRule();
    }

    private static CallRuleMatcher.MatchResult incomingCall(String number) {
        List<DirectoryEntry> userRules = ProfileListProvider.getForType(DirectoryEntry.PermissionScope.USER);
        return CallRuleMatcher.match(number, CallRuleMatcher.CallDirection.IN_CALL, new ContactIndex(),
                Collections.<DirectoryEntry>emptyList(), userRules, new Date());
    }

    @Test
    public void savedRulesBlockTheirCallersAndDeletingOneKeepsTheOthers() {
        DirectoryEntry first = save("Spam one", "+420 777 123 456");
        save("Spam two", "555 000 111");

        assertEquals(2, ProfileListProvider.getForType(DirectoryEntry.PermissionScope.USER).size());
        assertEquals(first.getIdentifier(), incomingCall("+420777123456").rule.getName());
        assertNotNull(incomingCall("555000111"));
        assertNull(incomingCall("602999888"));

        AntispamRuleController editor = new AntispamRuleController();
        editor.setRuleName(first.getIdentifier());
        editor.deleteRule();

        assertNull(incomingCall("+420777123456"));
        assertNotNull(incomingCall("555000111"));
    }
}
