package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Call filter rules: a rule matches a caller's number and direction, and blocks or lets the call through. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CallRuleMatcherTest {

    private static DirectoryEntry rule(String id, int type, boolean block, int flags, String... numbers) {
        DirectoryEntry rule = new DirectoryEntry();
        rule.setIdentifier(id);
        rule.setType(type);
        rule.setEnabled(block);
        rule.setFlags(flags);
        rule.setNames(Arrays.asList(numbers));
        return rule;
    }

    @Test
    public void personRuleBlocksItsNumberInItsDirectionOnly() {
        DirectoryEntry person = rule("p", DirectoryEntry.TYPE_PERSON, true, DirectoryEntry.FLAG_CALL_IN, "+420 777 123 456");
        List<DirectoryEntry> rules = Collections.singletonList(person);
        List<DirectoryEntry> none = Collections.emptyList();

        CallRuleMatcher.MatchResult result = CallRuleMatcher.match("+420777123456", CallRuleMatcher.CallDirection.IN_CALL,
                new ContactIndex(), rules, none, new Date());
        assertNotNull(result);
        assertEquals("p", result.rule.getName());

        assertNull(CallRuleMatcher.match("+420777123456", CallRuleMatcher.CallDirection.OUT_CALL, new ContactIndex(), rules, none, new Date()));
        assertNull(CallRuleMatcher.match("+420602000111", CallRuleMatcher.CallDirection.IN_CALL, new ContactIndex(), rules, none, new Date()));
    }

    @Test
    public void allowingRuleWinsOverBlockAll() {
        DirectoryEntry blockAll = rule("all", DirectoryEntry.TYPE_ALL, true, DirectoryEntry.FLAG_CALL_IN);
        DirectoryEntry allowPerson = rule("friend", DirectoryEntry.TYPE_PERSON, false, DirectoryEntry.FLAG_CALL_IN, "555123456");
        List<DirectoryEntry> rules = Arrays.asList(blockAll, allowPerson);

        assertNull(CallRuleMatcher.match("555123456", CallRuleMatcher.CallDirection.IN_CALL, new ContactIndex(), rules,
                new ArrayList<DirectoryEntry>(), new Date()));
        assertNotNull(CallRuleMatcher.match("555999888", CallRuleMatcher.CallDirection.IN_CALL, new ContactIndex(), rules,
                new ArrayList<DirectoryEntry>(), new Date()));
    }

    @Test
    public void customScheduleBlocksOnlyInsideItsHours() {
        DirectoryEntry night = rule("night", DirectoryEntry.TYPE_ALL, true, DirectoryEntry.FLAG_CALL_IN);
        night.setSchedule(ScheduleType.CUSTOM);
        night.setStartHour(22);
        night.setEndHour(24);
        night.setWeight(0x7f);
        List<DirectoryEntry> rules = Collections.singletonList(night);

        Date lateEvening = new Date(2026 - 1900, 0, 14, 23, 30);
        Date noon = new Date(2026 - 1900, 0, 14, 12, 0);
        assertNotNull(CallRuleMatcher.match("555123456", CallRuleMatcher.CallDirection.IN_CALL, new ContactIndex(), rules,
                new ArrayList<DirectoryEntry>(), lateEvening));
        assertNull(CallRuleMatcher.match("555123456", CallRuleMatcher.CallDirection.IN_CALL, new ContactIndex(), rules,
                new ArrayList<DirectoryEntry>(), noon));
    }

    @Test
    public void contactIndexFindsTheCallersGroups() {
        Map<Integer, Set<String>> phones = new HashMap<>();
        phones.put(1, new HashSet<>(Collections.singletonList("555 123 456")));
        Map<Integer, Set<Integer>> groups = new HashMap<>();
        groups.put(7, new HashSet<>(Collections.singletonList(1)));
        ContactIndex index = new ContactIndex();
        index.load(phones, groups);

        CallRuleMatcher.MatchResult result = CallRuleMatcher.match("555123456", CallRuleMatcher.CallDirection.IN_CALL, index,
                Collections.singletonList(rule("all", DirectoryEntry.TYPE_ALL, true, DirectoryEntry.FLAG_CALL_IN)),
                new ArrayList<DirectoryEntry>(), new Date());
        assertNotNull(result.lookupResult);
        assertTrue(result.lookupResult.containsGroup(7));
        assertNull(index.find("555000000"));
    }
}
