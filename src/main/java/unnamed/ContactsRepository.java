package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.List;

public class ContactsRepository extends BaseDetector implements SessionCallbacks {

    public static final Uri ICC_ADN_URI = Uri.parse("content://icc/adn");

    public final ContentResolver getResolver() {
        return getApplicationContext().getContentResolver();
    }

    @WorkerThread
    public Uri insertContact(ContactEntry contactEntry) {
        Uri uri;
        // The returned Uri is whatever the resolver's insert gives back, which may itself be null.
        if (getViewModel2(PermissionRules.class).hasPermissions("android.permission.WRITE_CONTACTS")) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("tag", contactEntry.getTag());
            contentValues.put("number", contactEntry.getNumber());
            uri = getResolver().insert(ICC_ADN_URI, contentValues);
        } else {
            Logger3.error(ContactsRepository.class, "${896}", "${897}");
            uri = null;
        }
        return uri;
    }

    @WorkerThread
    public int deleteContact(ContactEntry contactEntry) {
        if (getViewModel2(PermissionRules.class).hasPermissions("android.permission.WRITE_CONTACTS")) {
            // Returns the row count the resolver reports for the tag-and-number match.
            return getResolver().delete(ICC_ADN_URI, "tag='" + contactEntry.getTag() + "' AND number='" + contactEntry.getNumber() + "'", null);
        }
        Logger3.error(ContactsRepository.class, "${898}", "${899}");
        return 0;
    }

    @WorkerThread
    public List<ContactEntry> getContacts() {
        if (!getViewModel2(PermissionRules.class).hasPermissions("android.permission.READ_CONTACTS")) {
            Logger3.error(ContactsRepository.class, "${894}", "${895}");
            // A null return here means no permission, while an empty list means the query found no
            // rows.
            return null;
        }
        Cursor cursor = getResolver().query(ICC_ADN_URI, null, null, null, null);
        try {
            // A null cursor also yields null rather than an empty list.
            if (cursor != null) {
                List<ContactEntry> contacts = new ArrayList<>();
                // moveToFirst returns false on an empty result, leaving the list empty.
                if (cursor.moveToFirst()) {
                    do {
                        contacts.add(new ContactEntry(cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("number"))));
                    } while (cursor.moveToNext());
                }
                return contacts;
            }
            return null;
        } finally {
            // The finally block closes the cursor on every exit, including an exception while
            // reading rows.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
