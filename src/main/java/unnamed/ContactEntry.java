package unnamed;

/**
 * A contact on the SIM card (the ICC address book): its name (tag) and number.
 */
public class ContactEntry {
    public final String tag;
    public final String number;

    public ContactEntry(String tag, String number) {
        this.tag = tag;
        this.number = number;
    }

    public String getTag() {
        return tag;
    }

    public String getNumber() {
        return number;
    }
}
