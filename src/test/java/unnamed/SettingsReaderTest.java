package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The product configuration: bundled defaults merged into the custom file, written and read back. */
public class SettingsReaderTest {
    @Test
    public void customValuesWinAndDefaultsFillTheRestAcrossWriteAndRead() {
        SettingsReader custom = SettingsReader.fromString("<settings><value id=\"A-1\">false</value>"
                + "<section id=\"s\"><value id=\"x\">7</value></section></settings>");
        SettingsReader defaults = SettingsReader.fromString("<settings><value id=\"a-1\">true</value>"
                + "<value id=\"url\">https://example.invalid/</value><section id=\"s\"><value id=\"x\">1</value>"
                + "<value id=\"y\">2</value></section></settings>");
        assertFalse(custom.isInvalid());
        custom.merge(defaults);

        SettingsReader stored = SettingsReader.fromString(custom.toString());
        assertFalse(stored.isInvalid());
        assertFalse(stored.getBoolean("a-1", true));
        assertEquals("https://example.invalid/", stored.getString("URL", ""));
        assertEquals(Long.valueOf(7), stored.getSection("S").getLong("x", 0L));
        assertEquals(Long.valueOf(2), stored.getEntry("s").getLong("y", 0L));
        assertEquals(Long.valueOf(5), stored.getLong("missing", 5L));
    }

    @Test
    public void unreadableOrDuplicateConfigurationIsInvalid() {
        SettingsReader broken = SettingsReader.fromString("<settings><value id=");
        assertTrue(broken.isInvalid());
        assertTrue(broken.getBoolean("a", true));
        assertTrue(SettingsReader.fromString("<settings><value id=\"a\">1</value><value id=\"A\">2</value></settings>").isInvalid());
    }
}
