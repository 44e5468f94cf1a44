package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.EnumMap;
import java.util.Map;

/** The anti-theft security checks go to the portal as one module command. */
@RunWith(RobolectricTestRunner.class)
public class ProtectionTaskTest {

    @Test
    public void securityChecksAreUploadedAsAnAntitheftCommand() {
        Map<CheckType, Boolean> states = new EnumMap<>(CheckType.class);
        states.put(CheckType.SCREEN_LOCK, false);
        states.put(CheckType.MOBILE_DATA, true);
        String xml = new ProtectionTask(null, states, "owner@example.com").buildDocument().toXml(0);

        assertTrue(xml, xml.contains("module=\"antitheft\""));
        assertTrue(xml, xml.contains("post-configuration"));
        assertTrue(xml, xml.contains("name=\"SCREEN_LOCK\" ok=\"false\""));
        assertTrue(xml, xml.contains("name=\"MOBILE_DATA\" ok=\"true\""));
        assertTrue(xml, xml.contains("owner@example.com"));
    }
}
