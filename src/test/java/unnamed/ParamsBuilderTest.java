package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The application node of a licence request carries the device type and the product's Base64 descriptors. */
@RunWith(RobolectricTestRunner.class)
public class ParamsBuilderTest {

    @Test
    public void enabledLicenceSendsDescriptorsAsCdata() throws Exception {
        ArchiveEntry entry = ArchiveEntry.newBuilder().setKind(3).setName("antitheft").build();
        LicenseInfo info = new LicenseInfo.LicenseInfoBuilder()
                .withType(DeviceProfile.DeviceType.TABLET)
                .withCode("5.1")
                .withName("m1")
                .withEntries(Collections.singletonList(entry))
                .build();

        XmlElement application = (XmlElement) ParamsBuilder.buildApplicationParams(info, false);

        assertEquals("TABLET", application.getAttribute("devicetype"));
        ContentNode descriptors = application.findChild("product/features/descriptors");
        assertTrue(application.toXml(0), application.toXml(0).contains("<descriptors><![CDATA["));
        ItemList list = ItemList.getDefaultInstance().getParserForType()
                .parseFrom(Base64.decode(descriptors.getValue(), Base64.NO_WRAP));
        assertEquals(Collections.singletonList(entry), list.items);
    }
}
