package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.Locale;

/** Text split by a delimiter; addresses written with Latin digits whatever the device's language. */
public class StringUtils2Test {
    @Test
    public void aSpaceSplitsTheText() {
        assertEquals(Arrays.asList("scan", "all", "apps"), StringUtils2.splitToList("scan all apps", " "));
    }

    @Test
    public void aPersianDeviceShowsTheAddressInLatinDigits() {
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("fa", "IR"));
        try {
            assertEquals("192.168.0.1", StringUtils2.intToIpAddress(0x0100a8c0));
        } finally {
            Locale.setDefault(before);
        }
    }
}
