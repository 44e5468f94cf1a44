package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Matches a call (number + direction) against a caller rule list.
 */
public class CallRuleMatcher {

    public enum CallDirection { IN_CALL, OUT_CALL }

    /**
     * Result of a rule lookup: the matching rule plus the contact lookup of the number.
     */
    public static class MatchResult {
        public DirectoryEntry rule;
        public boolean blankNumber; // number is empty
        public ContactIndex.Match lookupResult; // null if not looked up or not found
    }

    /**
     * Finds the caller rule matching a number/direction.
     *
     * @param number     caller number (empty for a hidden number)
     * @param direction  inbound vs outbound
     * @param lookup     contact index used to resolve a non-empty number
     * @param rules      rule list searched first
     * @param allLists   rule list searched when {@code rules} has no match
     * @param now        current time
     * @return the match, or {@code null} when no allowing rule matches
     */
    public static MatchResult match(String number, CallDirection direction, ContactIndex lookup, List<DirectoryEntry> rules,
                                    List<DirectoryEntry> allLists, Date now) {
        MatchResult result = new MatchResult();
        // The number must not be null, because equals("") is called on it; an empty string marks a
        // hidden number.
        result.blankNumber = number.equals("");

        DirectoryEntry rule = null;
        // Emergency numbers skip both the contact lookup and the rule search, so rule stays null
        // and the method returns null.
        if (!result.blankNumber && CallBlocker.isEmergencyNumber(number)) {
            // such numbers are not matched against any rule
        } else {
            if (!result.blankNumber) {
                result.lookupResult = lookup.find(number);
            }
            // Rules that do not allow the call are searched before allowing ones,
            // the first list before the second.
            rule = findRule(rules, direction, false, result.blankNumber, result.lookupResult, now, number);
            if (rule == null) {
                rule = findRule(rules, direction, true, result.blankNumber, result.lookupResult, now, number);
            }
            if (rule == null) {
                rule = findRule(allLists, direction, false, result.blankNumber, result.lookupResult, now, number);
            }
            if (rule == null) {
                rule = findRule(allLists, direction, true, result.blankNumber, result.lookupResult, now, number);
            }
        }

        if (rule == null || !rule.isAllowed()) {
            return null; // no allowing rule matched
        }

        result.rule = rule;
        return result;
    }

    /**
     * Returns the first rule with {@code rule.isAllowed() == allowIntent} that is permitted, is active
     * at {@code now}, matches the number's category and covers the call direction.
     */
    public static DirectoryEntry findRule(List<DirectoryEntry> rules, CallDirection direction, boolean allowIntent,
                                          boolean blankNumber, ContactIndex.Match lookupResult, Date now, String number) {
        boolean lookupHit = (lookupResult != null);

        for (DirectoryEntry rule : rules) {
            if (!isPermitted(rule)) {
                continue;                                           // rule needs a missing permission
            }

            // Time window. A window that wraps past midnight also counts when it started on the previous day.
            int startMin = rule.getStartMinute();
            int endMin = rule.getEndMinute();
            // Equal start and end also count as a night window, so with both day bits set such a
            // rule covers the whole day.
            boolean nightWindow = (endMin <= startMin);    // e.g. 23:00-07:00
            boolean startsYesterday = nightWindow && ((rule.getDayMask() & dayBitmask(now, true)) != 0);
            boolean startsToday = (rule.getDayMask() & dayBitmask(now, false)) != 0;
            // This is local wall-clock time, from 0 to 1439. For 23:00-07:00 (start 1380, end
            // 420), a call at 02:00 (120) matches only if yesterday's day bit is set.
            int minsSinceMidnight = now.getHours() * 60 + now.getMinutes();

            // A daytime window is inclusive at both ends, so 08:00-17:00 also matches at exactly
            // 17:00.
            boolean inWindow = rule.isAlwaysActive()         // rule ignores the time window
                    || (!nightWindow && startsToday && minsSinceMidnight >= startMin && minsSinceMidnight <= endMin)
                    || (nightWindow && startsYesterday && minsSinceMidnight <= endMin)
                    || (nightWindow && startsToday && minsSinceMidnight >= startMin);
            if (!inWindow) {
                continue;     // not within the rule's time window
            }

            // Category match.
            int type = rule.getType();
            boolean hit = false;
            // A blank number is never looked up, so lookupHit is false for it and a type 0 rule
            // matches hidden numbers as well as type 2.
            if (type == 4) {                                    // any number
                hit = true;
            } else if (type == 2 && blankNumber) {              // empty number
                hit = true;
            } else if (type == 1 && lookupHit) {                // number found in contacts
                hit = true;
            } else if (type == 0 && !lookupHit) {               // number not found in contacts
                hit = true;
            } else if (type == 3) {                             // the rule's contact
                // The number passed here may be empty.
                hit = ContactsManager.containsMatchingContact(rule.getContact(), number);
            } else if (type == 5) {                             // the rule's contact group
                hit = (lookupResult != null) && lookupResult.containsGroup(rule.getGroupId());
            }
            if (!hit) {
                continue;
            }

            // Intent and direction are checked last. A rule that fits the category but not the
            // intent or direction is skipped, and the loop moves on instead of returning.
            if (rule.isAllowed() == allowIntent && (directionFlag(direction) & rule.getDirectionFlags()) != 0) {
                return rule;
            }
        }
        return null;
    }

    /**
     * Day-of-week bit of {@code now}, or of the day before when {@code yesterday} is set.
     */
    public static int dayBitmask(Date now, boolean yesterday) {
        // The calendar uses the default time zone. Subtracting a day rolls back correctly across
        // week and month boundaries.
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(now);
        if (yesterday) {
            cal.add(Calendar.DATE, -1);
        }
        // Calendar.DAY_OF_WEEK: SUNDAY=1..SATURDAY=7 -> bit (dow-1)
        return (1 << (cal.get(Calendar.DAY_OF_WEEK) - 1));
    }

    /**
     * Returns the first type 3 rule whose contact matches the number.
     */
    public static DirectoryEntry findByNumber(String number, List<DirectoryEntry> rules) {
        // Only the type and the contact are checked here; permission, time window, direction and
        // allow intent are ignored.
        for (DirectoryEntry rule : rules) {
            if (rule.getType() == 3 &&
                    ContactsManager.containsMatchingContact(rule.getContact(), number)) {
                return rule;    // first match wins
            }
        }
        return null;
    }

    // --- direction -> bFlags bit --------------------------------------------------

    /**
     * Maps the call direction to the rule direction bit. Inbound calls use bit 2 (4) and
     * outbound calls use bit 3 (8).
     */
    public static int directionFlag(CallDirection direction) {
        // A null direction throws here. The 0 default clears every flag test, so no rule would
        // match.
        switch (direction) {
            case IN_CALL:
                return 4;
            case OUT_CALL:
                return 8;
            default:
                return 0;
        }
    }

    // --- rule permission ----------------------------------------------------------

    /**
     * A rule that needs contacts only counts while READ_CONTACTS is granted.
     */
    public static boolean isPermitted(DirectoryEntry rule) {
        if (!rule.requiresContactsPermission()) {
            return true;            // no permission required
        }
        // Checked on every call, so a permission revoked at runtime disables contact-based rules
        // right away.
        boolean granted = PermissionUtils.arePermissionsGranted("android.permission.READ_CONTACTS");
        return granted;
    }

}
