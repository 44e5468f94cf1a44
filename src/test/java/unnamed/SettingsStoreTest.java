package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** An object setting's values go through the XML form it is stored in and come back the same. */
public class SettingsStoreTest {
    @Test
    public void valuesAndListsSurviveTheStoredXmlForm() {
        SettingsStore store = new SettingsStore();
        store.putString("name", "Alice <&>");
        store.putInt("count", 3);
        store.putBoolean("on", true);
        store.putStrings("phone", Arrays.asList("+1", "+2"));

        XmlNodeSerializer serializer = new XmlNodeSerializer();
        serializer.writeSettings(store);
        XmlNodeParser parser = new XmlNodeParser();
        parser.parseNodes("<r>" + serializer.drainOutput() + "</r>");

        SettingsStore read = parser.getConfig();
        assertEquals("Alice <&>", read.getString("name"));
        assertEquals(3, read.getInt("count"));
        assertEquals(true, read.getBoolean("on"));
        assertEquals(Arrays.asList("+1", "+2"), read.getStrings("phone"));
        assertEquals(0, read.getInt("absent"));
    }
}
