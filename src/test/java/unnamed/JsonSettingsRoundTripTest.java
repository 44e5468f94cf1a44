package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.json.JSONStringer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** An object setting written to JSON (settings export) is read back with the same values. */
@RunWith(RobolectricTestRunner.class)
public class JsonSettingsRoundTripTest {

    @Test
    public void trustedContactSurvivesJson() throws Exception {
        ConfigEntry2 contact = new ConfigEntry2();
        contact.setName("Ann");
        contact.setPhoneNumbers(Arrays.asList("+100", "+200"));
        contact.setCommandTypes(Arrays.asList("LOCK"));
        contact.setNotificationsEnabled(true);

        JSONStringer stringer = new JSONStringer();
        JsonHelper.toJson(stringer, contact, ConfigEntry2.class);
        ConfigEntry2 read = JsonHelper.fromJson(ConfigEntry2.class, new JSONObject(stringer.toString()));

        assertEquals("Ann", read.getName());
        assertEquals(Arrays.asList("+100", "+200"), read.getPhoneNumbers());
        assertEquals(Arrays.asList("LOCK"), read.getCommandTypes());
        assertTrue(read.isNotificationsEnabled());
    }
}
