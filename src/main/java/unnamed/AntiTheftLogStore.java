/*
 * Migrates blocked-call records from a legacy SQLite database into AntispamLogTable as a
 * background task. doInBackground opens the database through a lazily created helper, checks for
 * the logs table, parses each row's blob into an IndexedCallEntry and collects the results. It
 * then deletes the whole database file and inserts the parsed entries into the new table. The
 * helper is shared through a static field and is closed and cleared at the end of every run.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class AntiTheftLogStore extends BackgroundTask {
    private static String DB_NAME = "antitheft_log";
    private static String LOG_TABLE = "logs";
    public static SQLiteOpenHelper helper;
    /**
     * The helper never creates or upgrades a schema; it only opens the file under DB_NAME at
     * version 1.
     */
    public final SQLiteOpenHelper getHelper() {
        if(helper == null) {
            helper = new SQLiteOpenHelper(ServiceLocator2.getContext(), DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper;
    }

    /**
     * Looks the table up in sqlite_master; any query error is logged and treated as no table.
     */
    public final boolean tableExists(SQLiteDatabase db) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(StringUtils2.formatWith(false, "SELECT * FROM sqlite_master WHERE type = \"table\" AND name =\"%s\"", LOG_TABLE), null);
            return cursor.moveToFirst();
        } catch(Exception e) {
            Logger3.error(getClass(), "${167}", e);
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    @Override
    public void doInBackground() {
        SQLiteDatabase antiTheftLogs = getHelper().getWritableDatabase();
        Cursor entries = null;
        try {
            if(tableExists(antiTheftLogs)) {
                // Rows are read newest id first, and column 1 must hold the serialized entry blob.
                entries = antiTheftLogs.rawQuery("SELECT * FROM logs ORDER BY id DESC", null);
                List<IndexedCallEntry> logEntries = new ArrayList<>();
                if(entries.moveToFirst()) {
                    do {
                        IndexedCallEntry callEntry = parseEntry(new BinaryReader(entries.getBlob(1)));
                        // Rows that fail to parse come back null and are skipped, so one bad row
                        // does not stop the migration.
                        if(callEntry != null)
                            logEntries.add(callEntry);
                    } while(entries.moveToNext());
                }
                // The file is removed only after every row has been read into memory, and before
                // any insert into the new table.
                ServiceLocator2.getContext().deleteDatabase(DB_NAME);
                AntispamLogTable table = new AntispamLogTable();
                table.open();
                for(IndexedCallEntry callEntry : logEntries) {
                    table.insert(callEntry);
                }
            }
        } catch(Exception e) {
            Logger3.error(getClass(), "${166}", e);
        } finally {
            if(helper != null) {
                helper.close();
                helper = null;
            }
            if(entries != null)
                entries.close();
        }
    }

    /**
     * Field 0 of the reader is a format version and field 1 is a nested reader holding the call
     * data. Only version 7 is decoded, every decoded entry is marked BLOCKED, and index 2 of the
     * nested data is not read. An enum ordinal out of range throws inside the try, which logs and
     * returns null.
     */
    public final IndexedCallEntry parseEntry(BinaryReader reader) {
        IndexedCallEntry entry = new IndexedCallEntry();
        BinaryReader commonData = reader.readSubReader(1);
        try {
            int version = reader.getInt(0);
            // other versions yield an empty entry
            if(version == 7) {
                entry.setType(CallRecord.CallType.values()[commonData.getInt(0)]);
                entry.setDirection(CallRecord.CallDirection.values()[commonData.getInt(1)]);
                entry.setStatus(CallRecord.BlockStatus.BLOCKED);
                entry.setContactName(commonData.getString(3));
                entry.setDisplayNumber(commonData.getString(4));
                entry.setNumber(commonData.getString(5));
                entry.setTimestamp(commonData.getLong(6));
                entry.setNote(commonData.getString(7));
                // A blank contact name is filled by a contacts lookup on the display number; when
                // both are blank, the name stays blank.
                if(StringUtils2.isBlank(entry.getContactName())) {
                    if(!StringUtils2.isBlank(entry.getDisplayNumber())) {
                        entry.setContactName(ComponentLocator.getComponent(ContactsManager.class).findDisplayName(entry.getDisplayNumber()));
                    }
                }
            }
        } catch(Exception e) {
            Logger3.error(IndexedCallEntry.class, "${168}");
            return null;
        }
        return entry;
    }
}
