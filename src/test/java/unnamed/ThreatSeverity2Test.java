package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** What a threat name reported by the engine says about the threat. */
public class ThreatSeverity2Test {

    @Test
    public void malwareIsCritical() {
        ThreatSeverity2 threat = ThreatSeverity2.parse("Eicar test file");

        assertEquals("Eicar test file", threat.getName());
        assertEquals(ThreatSeverity2.Category.SCAN_CRITICAL, threat.getCategory());
        assertEquals(ThreatSeverity2.Level.SCAN_CRITICAL, threat.getLevel());
        assertFalse(threat.isVariant());
    }

    @Test
    public void variantOfAnUnwantedApplicationIsAWarning() {
        ThreatSeverity2 threat = ThreatSeverity2.parse("a variant of Android/Adware.X potentially unwanted application");

        assertEquals("Android/Adware.X", threat.getName());
        assertTrue(threat.isVariant());
        assertEquals(ThreatSeverity2.Category.APP_UNWNT, threat.getCategory());
        assertEquals(ThreatSeverity2.Level.SCAN_WARNING, threat.getLevel());
        assertEquals(ThreatSeverity2.Category.APP_UNSAFE,
                ThreatSeverity2.parse("Android/Tool.Y potentially unsafe application").getCategory());
    }

    @Test
    public void noNameIsNoThreat() {
        ThreatSeverity2 threat = ThreatSeverity2.parse(null);

        assertNull(threat.getCategory());
        assertEquals(ThreatSeverity2.Level.SCAN_OK, threat.getLevel());
    }
}
