package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Phone numbers of the raw contacts with the contact groups each raw contact belongs to. The call
 * rules look a caller's number up here to tell known from unknown callers and group members.
 */
public class ContactIndex {

    public static final AtomicInteger LOADS = new AtomicInteger();

    /**
     * A raw contact that holds the looked-up number.
     */
    public static class Match {
        public final Integer rawContactId;
        public final String number;
        public final Set<Integer> groupIds;

        public Match(Integer rawContactId, String number, Set<Integer> groupIds) {
            this.rawContactId = rawContactId;
            this.number = number;
            this.groupIds = groupIds;
        }

        public boolean containsGroup(int groupId) {
            return groupIds.contains(groupId);
        }

        public Object getMatchedValue() {
            return rawContactId;
        }

        public String getMatchedLabel() {
            return number;
        }
    }

    public Map<Integer, Set<String>> phonesByRawContact = new LinkedHashMap<>();
    public Map<Integer, Set<Integer>> groupsByRawContact = new LinkedHashMap<>();
    public int version;

    /**
     * Replaces the index with the given raw contact numbers and group members (group id to raw
     * contact ids).
     */
    public void load(Map<Integer, Set<String>> rawContactPhones, Map<Integer, Set<Integer>> groupRawContactIds) {
        Map<Integer, Set<String>> phones = new LinkedHashMap<>();
        Map<Integer, Set<Integer>> groups = new LinkedHashMap<>();
        for (Map.Entry<Integer, Set<String>> entry : rawContactPhones.entrySet()) {
            phones.put(entry.getKey(), new HashSet<>(entry.getValue()));
            groups.put(entry.getKey(), new HashSet<Integer>());
        }
        for (Map.Entry<Integer, Set<Integer>> entry : groupRawContactIds.entrySet()) {
            for (Integer rawContactId : entry.getValue()) {
                Set<Integer> rawGroups = groups.get(rawContactId);
                if (rawGroups != null) {
                    rawGroups.add(entry.getKey());
                }
            }
        }
        phonesByRawContact = phones;
        groupsByRawContact = groups;
        version = LOADS.incrementAndGet();
    }

    /**
     * The first raw contact with a number that matches, or null when the number is not in the
     * contacts.
     */
    public Match find(String number) {
        for (Map.Entry<Integer, Set<String>> entry : phonesByRawContact.entrySet()) {
            for (String phone : entry.getValue()) {
                if (ContactsManager.namesOrNumbersMatch(number, phone)) {
                    Set<Integer> groups = groupsByRawContact.get(entry.getKey());
                    return new Match(entry.getKey(), phone, groups != null ? groups : Collections.<Integer>emptySet());
                }
            }
        }
        return null;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContactIndex)) {
            return false;
        }
        ContactIndex other = (ContactIndex) o;
        return phonesByRawContact.equals(other.phonesByRawContact) && groupsByRawContact.equals(other.groupsByRawContact);
    }

    @Override
    public int hashCode() {
        return phonesByRawContact.hashCode() * 31 + groupsByRawContact.hashCode();
    }
}
