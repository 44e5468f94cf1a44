package unnamed;

/**
 * Plain holder for license fields taken from a ContentNode.
 */
public class LicenseInfo3 {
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

    public void setName(String str) {
        this.name = str;
    }

    public void setOfflineQty(int i) {
    }
}
