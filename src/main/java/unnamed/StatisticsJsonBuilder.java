/*
 * Serializes grouped statistics into a JSON payload. buildDataJson turns each group's parameters
 * into one object keyed by group name, and buildPayloadJson wraps that object with the device id,
 * a type tag and metadata from the provider. JSON errors are logged rather than thrown.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class StatisticsJsonBuilder implements StatisticsSender {

    public JsonPayloadBuilder2 metadataProvider;
    public String deviceId;

    public StatisticsJsonBuilder(JsonPayloadBuilder2 jsonProvider, String deviceId) {
        this.metadataProvider = jsonProvider;
        this.deviceId = deviceId;
    }

    public final JSONObject buildDataJson(Map<String, List<NamedValues>> stats) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("dataType", "STATISTICS");

            // An error inside one group is caught here, so only that group is dropped and the rest
            // are still added.
            for (String group : stats.keySet()) {
                try {
                    JSONObject jsonGroup = new JSONObject();

                    List<NamedValues> statGroup = stats.get(group);
                    // Groups mapped to null are skipped; a non-null list with no values still
                    // yields an empty object.
                    if (statGroup != null) {
                        for (NamedValues entry : statGroup) {
                            if (!entry.getValues().isEmpty()) {
                                for (EventParam param : entry.getValues()) {
                                    // Parameters from every entry share one object per group, so a
                                    // repeated name keeps the last value put.
                                    jsonGroup.put(param.getName(), param.getValue());
                                }
                            }
                        }
                        jsonObject.put(group, jsonGroup);
                    }
                } catch (JSONException e) {
                    Logger3.error(StatisticsJsonBuilder.class, "${1404}", e);
                }
            }
        } catch (JSONException e) {
            Logger3.error(StatisticsJsonBuilder.class, "${1405}", e);
        }

        return jsonObject;
    }

    public String buildPayloadJson(Map<String, List<NamedValues>> stats) {
        String jsonString = null;

        try {
            JSONStringer jsonStringer = new JSONStringer();
            jsonStringer.object()
                    .key("deviceId").value(deviceId)
                    .key("type").value("STATISTICS")
                    .key("metadata").value(metadataProvider.toJson())
                    .key("data").value(buildDataJson(stats))
                    .endObject();
            // Any JSON error leaves jsonString null, so callers get null, never a partial payload.
            jsonString = jsonStringer.toString();
        } catch (JSONException e) {
            Logger3.error(StatisticsJsonBuilder.class, "${1403}", e);
        }

        return jsonString;
    }
}
