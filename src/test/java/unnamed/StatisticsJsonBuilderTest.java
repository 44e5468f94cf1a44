package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StatisticsJsonBuilderTest {

    @Test
    public void statisticsPayloadMergesEachGroupsParams() throws Exception {
        JsonPayloadBuilder2 metadata = new JsonPayloadBuilder2().put("buildVersion", "1.0");
        Map<String, List<NamedValues>> stats = new HashMap<>();
        stats.put("Connected Home device", Arrays.asList(
                new NamedValues("device", Collections.singletonList(new EventParam("mac", "00:11"))),
                new NamedValues("device", Arrays.asList(new EventParam("mac", "00:22"), new EventParam("category", "TV")))));

        JSONObject payload = new JSONObject(new StatisticsJsonBuilder(metadata, "device-1").buildPayloadJson(stats));

        assertEquals("device-1", payload.getString("deviceId"));
        assertEquals("STATISTICS", payload.getString("type"));
        assertEquals("1.0", payload.getJSONObject("metadata").getString("buildVersion"));
        JSONObject group = payload.getJSONObject("data").getJSONObject("Connected Home device");
        // a name repeated in the group keeps its last value
        assertEquals("00:22", group.getString("mac"));
        assertEquals("TV", group.getString("category"));
        assertFalse(payload.getJSONObject("data").has("Other"));
    }
}
