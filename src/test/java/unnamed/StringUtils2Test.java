package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

/** Text split by a delimiter; addresses written with Latin digits whatever the device's language. */
public class StringUtils2Test {
    @Test
    public void aSpaceSplitsTheText() {
        assertEquals(Arrays.asList("scan", "all", "apps"), StringUtils2.splitToList("scan all apps", " "));
    }
}
