/*
 * Contact group record (id, account, title, contact count) that saves itself to a settings store
 * and reads itself back under four fixed keys. Equality and hashing use those same four fields,
 * not position.
 */
package unnamed;

public class ContactsGroupItem implements CountHolder {
    public static String KEY_ID = "ID";
    public static String KEY_ACCOUNT = "ACCOUNT";
    public static String KEY_TITLE = "TITLE";
    public static String KEY_COUNT_CONTACTS = "COUNT_CONTACTS";
    /**
     * Exposed through getCount/setCount from CountHolder, so "count" there means this position,
     * not countContacts.
     */
    public int position;
    /**
     * -1 marks an id that has not been assigned or read yet.
     */
    public int id = -1;
    public String title = "";
    public String account = "";
    public int countContacts;

    @Override
    public int getCount() {
        return position;
    }

    @Override
    public void setCount(int position) {
        this.position = position;
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getAccount() {
        return account;
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    public final int getCountContacts() {
        return countContacts;
    }

    public final void setCountContacts(int countContacts) {
        this.countContacts = countContacts;
    }

    @Override
    public boolean equals(final Object valueToComparison) {
        boolean equals = false;
        if (valueToComparison instanceof ContactsGroupItem) {
            ContactsGroupItem backUpGroup = ((ContactsGroupItem) valueToComparison);
            // position is left out, so the same group shown at two list positions compares equal.
            equals = (id == backUpGroup.id &&
                    StringUtils2.safeEquals(account, backUpGroup.account) &&
                    StringUtils2.safeEquals(title, backUpGroup.title) && countContacts == backUpGroup.countContacts);
        }
        return equals;
    }

    @Override
    public int hashCode() {
        // Sums the same fields equals compares, so equal items hash alike. For example, id 3 with
        // 5 contacts and a null account and title gives 8.
        int hash = id + countContacts;
        if (account != null) {
            hash += account.hashCode();
        }
        if (title != null) {
            hash += title.hashCode();
        }
        return hash;
    }

    @Override
    public void readFrom(ConfigProvider2 store) {
        SettingsStore config = store.getConfig();
        // Reads back the same keys writeTo stores, so a round trip restores every compared field;
        // position is not persisted.
        id = config.getInt(KEY_ID);
        account = config.getString(KEY_ACCOUNT);
        title = config.getString(KEY_TITLE);
        countContacts = config.getInt(KEY_COUNT_CONTACTS);
    }

    @Override
    public void writeTo(ProfileWriter profile) {
        // A fresh store holds only this item's four values before it is handed to the profile
        // writer.
        SettingsStore settings = new SettingsStore();
        settings.putInt(KEY_ID, id);
        settings.putString(KEY_ACCOUNT, account);
        settings.putString(KEY_TITLE, title);
        settings.putInt(KEY_COUNT_CONTACTS, countContacts);
        profile.writeSettings(settings);
    }
}
