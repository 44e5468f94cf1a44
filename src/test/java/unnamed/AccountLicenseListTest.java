package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The account's licences in the licence server's answer, as the licence choice page gets them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountLicenseListTest {

    @Test
    public void onlyAvailableLicencesReachTheChoiceWithTheirFreeSeats() {
        XmlElement product = new XmlElement("product").addElement("name", "Mobile Security").addElement("code", "140");
        XmlElement licenses = (XmlElement) product.addChild("licenses");
        licenses.children.add(license("AVAILABLE", "KEY-1", 2, 5));
        licenses.children.add(license("USED", "KEY-2", 1, 1));
        XmlElement list = new XmlElement("productlicenselist");
        ((XmlElement) list.addChild("products")).children.add(product);

        List<LicenseInfo3> parsed = LicenseXmlUtil.parseProductLicenses(list);

        // Handed on to the page as its "licenses" argument and read back there.
        Bundle bundle = new Bundle();
        BundleUtils.put(bundle, "licenses", new SelectableList<>(LicenseInfo3.class, parsed));
        SelectableList<LicenseInfo3> shown = new SelectableList<>(LicenseInfo3.class);
        BundleUtils.restore(bundle, "licenses", shown);

        assertEquals(1, shown.size());
        LicenseInfo3 licence = shown.get(0);
        assertEquals("Mobile Security", licence.getName());
        assertEquals("KEY-1", licence.getPkey());
        assertEquals(5, licence.getTotalOnlineQty());
        assertEquals(3, licence.getFreeSeats());
        assertEquals(Clock.parseDate("2027-03-01"), licence.getExpDate());
    }

    private static XmlElement license(String availability, String key, int active, int total) {
        return new XmlElement("license")
                .addElement("availabilityflag", availability)
                .addElement("pkey", key)
                .addElement("name", "")
                .addElement("oname", "")
                .addElement("oemail", "")
                .addElement("activeonlineqty", String.valueOf(active))
                .addElement("totalonlineqty", String.valueOf(total))
                .addElement("offlineqty", "0")
                .addElement("expdate", "2027-03-01")
                .addElement("status", "")
                .addElement("associatedon", "");
    }
}
