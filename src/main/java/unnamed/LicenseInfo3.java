package unnamed;

/**
 * Plain holder for license fields taken from a ContentNode: one licence of the account that the
 * licence server lists (LicenseSelectPage shows them for choice). Persisted by index: 0 name,
 * 1 pkey, 2 active seats, 3 all seats, 4 expiration date.
 */
public class LicenseInfo3 implements Persistable {
    public String name;
    public String pkey;
    public int activeOnlineQty;
    public int totalOnlineQty;
    public long expDate;

    /**
     * Every child is read and parsed, including ones whose values are not kept, so a non-numeric
     * quantity throws NumberFormatException and no object is returned.
     */
    public static LicenseInfo3 fromNode(ContentNode node) {
        LicenseInfo3 licenseInformation = new LicenseInfo3();
        licenseInformation.pkey = node.findChild("pkey").getValue();
        licenseInformation.setName(node.findChild("name").getValue());
        // These results are discarded; only the reads themselves happen.
        node.findChild("oname").getValue();
        node.findChild("oemail").getValue();
        licenseInformation.activeOnlineQty = Integer.valueOf(node.findChild("activeonlineqty").getValue()).intValue();
        licenseInformation.totalOnlineQty = Integer.valueOf(node.findChild("totalonlineqty").getValue()).intValue();
        Integer.valueOf(node.findChild("offlineqty").getValue()).intValue();
        licenseInformation.expDate = Clock.parseDate(node.findChild("expdate").getValue());
        License.LicenseStatus.fromValue(node.findChild("status").getValue());
        Clock.parseDate(node.findChild("associatedon").getValue());
        return licenseInformation;
    }

    public int getActiveOnlineQty() {
        return activeOnlineQty;
    }

    public long getExpDate() {
        return expDate;
    }

    public String getName() {
        return name;
    }

    public String getPkey() {
        return pkey;
    }

    public int getTotalOnlineQty() {
        return totalOnlineQty;
    }

    /**
     * The seats of the licence that no device uses yet.
     */
    public int getFreeSeats() {
        return totalOnlineQty - activeOnlineQty;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setOfflineQty(int i) {
    }

    @Override
    public void writeTo(ListWriter listWriter) {
        // Null strings are not written; readFrom leaves them null.
        if (name != null) {
            listWriter.putString(0, name);
        }
        if (pkey != null) {
            listWriter.putString(1, pkey);
        }
        listWriter.putInt(2, activeOnlineQty);
        listWriter.putInt(3, totalOnlineQty);
        listWriter.putLong(4, expDate);
    }

    @Override
    public void readFrom(ListReader listReader) {
        if (listReader.hasKey(0)) {
            name = listReader.getString(0);
        }
        if (listReader.hasKey(1)) {
            pkey = listReader.getString(1);
        }
        activeOnlineQty = listReader.getInt(2);
        totalOnlineQty = listReader.getInt(3);
        expDate = listReader.getLong(4);
    }
}
