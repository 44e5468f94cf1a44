/*
 * Reads and deletes Android contacts data through the ContentResolver of the context from
 * ServiceLocator2, which each method fetches anew. Every query closes its cursor in a finally
 * block. Some methods log failures through Logger3 and return null or partial results, while
 * others let exceptions propagate. namesOrNumbersMatch is the shared equality rule, which
 * getContactPhoneNumbers uses to drop duplicate numbers. getContactByUri stores the lookup key as
 * the model title, and getContactPhoneNumbers queries by that title. Several reads check
 * READ_CONTACTS first; getContactGroups throws WifiException when that permission is missing.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public class ContactsManager extends BaseDetector implements SessionCallbacks {
    /**
     * Matches strings made only of ASCII letters; because of * the empty string matches too.
     */
    public static final Pattern ALPHABETIC_PATTERN = Pattern.compile("([A-Z]|[a-z])*");

    /**
     * Returns false if either value is null. After all whitespace is removed, only str1 decides
     * the mode. Letters only means a case-sensitive exact comparison; anything else goes to
     * PhoneNumberUtils.compare, which compares them as phone numbers. Example: "John Doe" and
     * "JohnDoe" both become "JohnDoe" and are equal. "abc" against "123" uses equals and gives
     * false. Input that is all whitespace becomes empty, matches the pattern and is compared with
     * equals.
     */
    public static boolean namesOrNumbersMatch(String str1, String str2) {
        if(str1 == null || str2 == null) {
            return false;
        }

        str1 = StringUtils2.removeWhitespace(str1);
        str2 = StringUtils2.removeWhitespace(str2);

        if(ALPHABETIC_PATTERN.matcher(str1).matches()) {
            return str1.equals(str2);
        } else {
            return PhoneNumberUtils.compare(str2, str1);
        }
    }

    /**
     * Linear scan that returns true on the first match and false for an empty list. The number is
     * passed first, so it decides between text and phone comparison.
     */
    public static boolean containsMatchingContact(List<String> phones, String phoneNumberToCompare) {
        for(String phone : phones) {
            if(namesOrNumbersMatch(phoneNumberToCompare, phone)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Watches Data rows with notifyForDescendants false. new Handler() binds to the calling
     * thread's Looper, so this must run on a thread that has one. Each call registers another
     * observer.
     */
    public void registerContactsObserver() {
        ContentResolver contentResolver = ServiceLocator2.getContext().getContentResolver();
        ContactsObserver contactsObserver = new ContactsObserver(AppEvents.CONTACTS_CHANGED, new Handler());
        contentResolver.registerContentObserver(ContactsContract.Data.CONTENT_URI, false, contactsObserver);
    }

    /**
     * Deletes every contact by building a lookup URI from each contact's lookup key.
     */
    public void deleteAllContacts() {
        ContentResolver contentResolver = ServiceLocator2.getContext().getContentResolver();
        String[] projection = new String[]{ContactsContract.Data.LOOKUP_KEY};

        Cursor cursor = null;
        try {
            cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, projection, null, null, null);

            while(cursor.moveToNext()) {
                // The per-row try means a failed delete is logged and the loop moves on to the
                // next contact.
                try {
                    String lookupKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
                    Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey);
                    contentResolver.delete(uri, null, null);
                } catch(Exception e) {
                    Logger3.error(ContactsManager.class, "${1079}", e);
                }
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
    }

    public void deleteProfileRawContacts() {
        // The Profile API exists from Ice Cream Sandwich on, so older devices do nothing here.
        if(AndroidVersion.getSdkInt() < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return;
        }

        // Any exception, including one from the query, is logged and swallowed, and rows deleted
        // before it stay deleted.
        try {
            ContentResolver contentResolver = ServiceLocator2.getContext().getContentResolver();
            String[] projection = new String[]{ContactsContract.RawContacts._ID};
            Cursor cursor = contentResolver.query(ContactsContract.Profile.CONTENT_RAW_CONTACTS_URI,
                    projection, null, null, null);
            if(cursor != null) {
                try {
                    while(cursor.moveToNext()) {
                        // Column 0 is _ID, the only column in the projection.
                        long profileRawContactId = cursor.getLong(0);
                        // Each profile raw contact is deleted by its own id URI under the profile
                        // raw contacts URI.
                        Uri uriContact = Uri.withAppendedPath(ContactsContract.Profile.CONTENT_RAW_CONTACTS_URI, String.valueOf(profileRawContactId));
                        contentResolver.delete(uriContact, null, null);
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch(Exception e) {
            Logger3.error(ContactsManager.class, "${1080}", e);
        }
    }

    @SuppressLint("UseSparseArrays")
    public Map<Integer, Set<String>> getPhoneNumbersByRawContact() {
        String phoneNumberColumn = ContactsContract.CommonDataKinds.Phone.NUMBER;
        String rawContactIdColumn = ContactsContract.Data.RAW_CONTACT_ID;

        String[] projection = new String[]{phoneNumberColumn, rawContactIdColumn};
        ContentResolver contentResolver = ServiceLocator2.getContext().getContentResolver();
        Cursor cursor = null;

        Map<Integer, Set<String>> childIdToIdsMap = new HashMap<>();
        try {
            cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection, null, null, null);

            if(cursor != null) {
                while(cursor.moveToNext()) {
                    String number = cursor.getString(cursor.getColumnIndex(phoneNumberColumn));
                    int rawContactId = cursor.getInt(cursor.getColumnIndex(rawContactIdColumn));
                    Set<String> numbers;
                    // The first number seen for an id creates its set, and later numbers are added
                    // to that same set.
                    if(childIdToIdsMap.containsKey(rawContactId)) {
                        numbers = childIdToIdsMap.get(rawContactId);
                    } else {
                        numbers = new HashSet<>();
                        childIdToIdsMap.put(rawContactId, numbers);
                    }
                    numbers.add(number);
                }
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return childIdToIdsMap;
    }

    /**
     * Returns null for a blank URI, when the query finds no row, or after a logged failure.
     * Otherwise the title holds the lookup key and the subtitle holds the display name.
     */
    public TextListModel getContactByUri(String contactUri) {
        if(StringUtils2.isBlank(contactUri)) {
            return null;
        }

        String contactDisplayName = ContactsContract.Contacts.DISPLAY_NAME;
        String contactLookupKey = ContactsContract.Contacts.LOOKUP_KEY;

        String[] projection = { contactDisplayName, contactLookupKey };

        Cursor cursor = null;
        TextListModel contact = null;
        try {
            cursor = ServiceLocator2.getContext().getContentResolver().query(Uri.parse(contactUri), projection, null, null, null);
            if(cursor != null && cursor.moveToFirst()) {
                contact = new TextListModel();
                String contactId = cursor.getString(cursor.getColumnIndexOrThrow(contactLookupKey));
                contact.setSubtitle(cursor.getString(cursor.getColumnIndexOrThrow(contactDisplayName)));
                contact.setTitle(contactId);
                // Must run after setTitle, because getContactPhoneNumbers selects rows by the
                // model's title.
                contact.setEntries(getContactPhoneNumbers(contact));
            }
        } catch(Exception e) {
            Logger3.error(ContactsManager.class, "${1078}", e);
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return contact;
    }

    /**
     * Lists contact groups sorted by title, case-insensitively through COLLATE NOCASE, each with
     * its id, account, cleaned title and member count.
     */
    public List<ContactsGroupItem> getContactGroups() throws WifiException {
        if(!PermissionUtils.arePermissionsGranted(Manifest.permission.READ_CONTACTS)) {
            throw new WifiException();
        }

        ContentResolver contentResolver = ServiceLocator2.getContext().getContentResolver();

        List<ContactsGroupItem> contactsGroupItems = new ArrayList<>();
        Cursor c = null;
        try {
            String[] PROJECTION = { ContactsContract.Groups._ID,
                    ContactsContract.Groups.ACCOUNT_NAME,
                    ContactsContract.Groups.TITLE,
                    ContactsContract.Groups.SUMMARY_COUNT
            };
            c = contentResolver.query(ContactsContract.Groups.CONTENT_SUMMARY_URI, PROJECTION, null, null, ContactsContract.Groups.TITLE + " COLLATE NOCASE");
            while(c != null && c.moveToNext()) {
                int id = c.getInt(c.getColumnIndex(ContactsContract.Groups._ID));
                String accName = c.getString(c.getColumnIndex(ContactsContract.Groups.ACCOUNT_NAME));
                String title = c.getString(c.getColumnIndex(ContactsContract.Groups.TITLE));

                // Blank or null titles become empty, so the contains checks below never see null.
                if(StringUtils2.isBlank(title)) {
                    title = "";
                }

                // An account name that is not an email address is blanked, and a null name stays
                // null.
                if(null != accName && !StringUtils2.isEmailAddress(accName)) {
                    accName = "";
                }

                if(title.contains("Group:")) {
                    // Keeps the trimmed text after the first "Group:", whose length is 6. Example:
                    // "System Group: Friends" becomes "Friends".
                    title = title.substring(title.indexOf("Group:") + 6).trim();
                }

                // Runs after the "Group:" strip, so any remaining title containing "Favorite_" is
                // shown as "Favorite".
                if(title.contains("Favorite_")) {
                    title = "Favorite";
                }

                ContactsGroupItem contactsGroup = new ContactsGroupItem();
                contactsGroup.setAccount(accName);
                contactsGroup.setId(id);
                contactsGroup.setTitle(title);
                contactsGroup.setCountContacts(c.getInt(c.getColumnIndex(ContactsContract.Groups.SUMMARY_COUNT)));
                contactsGroupItems.add(contactsGroup);
            }
        } finally {
            if(c != null) {
                c.close();
            }
        }
        return contactsGroupItems;
    }

    /**
     * Returns the first display name found by a phone lookup. It returns null for a blank number,
     * when READ_CONTACTS is missing (no query is made), or when nothing matches. Query exceptions
     * propagate.
     */
    public String findDisplayNameWith(ContentResolver cr, String number) {
        if(StringUtils2.isBlank(number)) {
            return null;
        }

        Cursor cursor = null;
        String displayName = null;
        if(PermissionUtils.arePermissionsGranted(Manifest.permission.READ_CONTACTS)) {
            try {
                String[] FILTER_PROJECTION = {ContactsContract.PhoneLookup.DISPLAY_NAME};
                // The number is URI-encoded before it is appended as a path segment, so characters
                // such as '#' or '/' are not read as URI syntax.
                String encodedString = Uri.encode(number);
                Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, encodedString);
                cursor = cr.query(uri,
                        FILTER_PROJECTION, null, null, null);
                if(cursor != null && cursor.moveToFirst()) {
                    displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                }
            } finally {
                if(cursor != null) {
                    cursor.close();
                }
            }
        }

        return displayName;
    }

    public String findDisplayName(String number) {
        return findDisplayNameWith(ServiceLocator2.getContext().getContentResolver(), number);
    }

    /**
     * Returns the numbers of the contact whose lookup key equals the model's title. Each kept
     * number is paired with its data row _ID. Numbers that match an earlier one are dropped, so
     * the first of each group wins, in cursor order. Example: "555 0100" then "5550100" both
     * become "5550100" once whitespace is removed, so the second is skipped. Each new row is
     * checked against every kept number.
     */
    public final LinkedList<NamedValue> getContactPhoneNumbers(TextListModel textListModel) {
        LinkedList<NamedValue> phoneNumbers = new LinkedList<>();

        String phoneNumberColumn = ContactsContract.CommonDataKinds.Phone.NUMBER;
        String idColumn = ContactsContract.Data._ID;

        String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Data._ID};
        ContentResolver contentResolver = ServiceLocator2.getContext().getContentResolver();
        Cursor cursor = null;

        // Numbers that match each other are treated as duplicates
        List<NamedValue> names = new LinkedList<>();
        try {
            cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection, ContactsContract.Data.LOOKUP_KEY + "=?", new String[]{textListModel.getTitle()}, null);

            if(cursor != null) {
                while(cursor.moveToNext()) {
                    String number = cursor.getString(cursor.getColumnIndexOrThrow(phoneNumberColumn));
                    int contactColumnId = cursor.getInt(cursor.getColumnIndexOrThrow(idColumn));

                    if(!containsMatchingName(names, number)) {
                        names.add(new NamedValue(contactColumnId, number));
                    }
                }
                // If the cursor is null, the returned list is empty.
                phoneNumbers.addAll(names);
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return phoneNumbers;
    }

    /**
     * The candidate is passed first, so its own form decides between text and phone comparison.
     */
    private static boolean containsMatchingName(List<NamedValue> values, String name) {
        for(NamedValue value : values) {
            if(namesOrNumbersMatch(name, value.getName())) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("UseSparseArrays")
    public Map<Integer, Set<Integer>> getRawContactIdsByGroup() {
        Map<Integer, Set<Integer>> groupToIdsMap = new HashMap<>();
        ContentResolver contentResolver = ServiceLocator2.getContext().getContentResolver();

        String rawContactIdColumn = ContactsContract.Data.RAW_CONTACT_ID;
        String groupIdColumn = GroupMembership.GROUP_ROW_ID;

        String[] projection2 = new String[]{rawContactIdColumn, groupIdColumn};
        String selection2 = ContactsContract.Data.MIMETYPE + "= ?";
        String[] selectionArgs2 = new String[]{GroupMembership.CONTENT_ITEM_TYPE};

        Cursor cursor = null;
        try {
            cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, projection2,
                    selection2, selectionArgs2, null);
            while(cursor != null && cursor.moveToNext()) {
                int rawContactId = cursor.getInt(cursor.getColumnIndex(rawContactIdColumn));
                int groupId = cursor.getInt(cursor.getColumnIndex(groupIdColumn));
                Set<Integer> contactIds;
                if(groupToIdsMap.containsKey(groupId)) {
                    contactIds = groupToIdsMap.get(groupId);
                } else {
                    contactIds = new HashSet<>();
                    groupToIdsMap.put(groupId, contactIds);
                }
                contactIds.add(rawContactId);
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return groupToIdsMap;
    }

    /**
     * Returns the device owner's profile display name. It returns null below Ice Cream Sandwich,
     * without READ_CONTACTS, when the profile has no row, or after a logged failure.
     */
    public String getProfileDisplayName() {
        if(AndroidVersion.getSdkInt() < Build.VERSION_CODES.ICE_CREAM_SANDWICH ||
                !PermissionUtils.arePermissionsGranted(Manifest.permission.READ_CONTACTS)) {
            return null;
        }

        String profileName = null;
        Cursor contactsCursor = null;
        try {
            ContentResolver contentResolver = ServiceLocator2.getContext().getContentResolver();
            String[] projection = new String[]{ContactsContract.Contacts.DISPLAY_NAME};
            contactsCursor = contentResolver.query(ContactsContract.Profile.CONTENT_URI, projection, null, null, null);

            if(contactsCursor != null && contactsCursor.moveToFirst()) {
                profileName = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                contactsCursor.close();
            }
        } catch(Exception e) {
            Logger3.error(ContactsManager.class, "${1081}", e);
        } finally {
            if(contactsCursor != null) {
                contactsCursor.close();
            }
        }

        return profileName;
    }
}
