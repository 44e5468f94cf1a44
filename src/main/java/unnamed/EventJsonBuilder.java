package unnamed;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Builds UI_EVENT JSON strings with deviceId, metadata and data, plus a dynamic section when the
 * provider gives one.
 */
public class EventJsonBuilder implements StatisticsSender {
    public JsonPayloadBuilder dynamicProvider;
    public String deviceId;
    public JsonPayloadBuilder2 metadataProvider;

    public EventJsonBuilder(JsonPayloadBuilder2 jsonPayloadBuilder2, JsonPayloadBuilder jsonPayloadBuilder, String str) {
        this.metadataProvider = jsonPayloadBuilder2;
        this.dynamicProvider = jsonPayloadBuilder;
        this.deviceId = str;
    }

    /**
     * Returns null if building fails; the JSONException is logged.
     */
    public String buildUserActionEvent(String str, List<EventParam> list) {
        String jSONStringer = null;
        try {
            JSONStringer key = new JSONStringer().object().key("deviceId").value(this.deviceId).key("type").value("UI_EVENT").key("metadata").value(this.metadataProvider.toJson()).key("data").value(buildEventData(str, list));
            JSONObject build = this.dynamicProvider.build();
            // The dynamic key is omitted when the provider returns null.
            if (build != null) {
                key.key("dynamic").value(build);
            }
            key.endObject();
            return key.toString();
        } catch (JSONException e) {
            MessageBuilder create = MessageBuilder.create();
            create.setTag(EventJsonBuilder.class);
            create.setThrowable(e);
            create.flush("${1420}");
            return jSONStringer;
        }
    }

    /**
     * Example: eventId "X" with a single param named "X" of value 5 gives "X":5 directly. Any
     * other params are nested as an object under "X". A null or empty list leaves only dataType
     * and eventId.
     */
    public final JSONObject buildEventData(String str, List<EventParam> list) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("dataType", "USER_ACTION_EVENT").put("eventId", str);
            if (list != null && list.size() > 0) {
                // Empty lists were excluded above, so size <= 1 here means exactly one param.
                if (list.size() <= 1 && list.get(0).getName().equals(str)) {
                    jSONObject.put(str, list.get(0).getValue());
                } else {
                    JSONObject jSONObject2 = new JSONObject();
                    // With duplicate names the later param wins, since JSONObject.put replaces the
                    // key.
                    for (EventParam eventParam : list) {
                        jSONObject2.put(eventParam.getName(), eventParam.getValue());
                    }
                    jSONObject.put(str, jSONObject2);
                }
            }
        } catch (JSONException e) {
            MessageBuilder create = MessageBuilder.create();
            create.setTag(EventJsonBuilder.class);
            create.setThrowable(e);
            create.flush("${1421}");
        }
        // On JSONException the partly filled object is still returned.
        return jSONObject;
    }

    public String buildPageEvent(String str) {
        String jSONStringer = null;
        try {
            // eventId and page both carry the page name.
            JSONStringer key = new JSONStringer().object().key("deviceId").value(this.deviceId).key("type").value("UI_EVENT").key("metadata").value(this.metadataProvider.toJson()).key("data").value(new JSONObject().put("dataType", "PAGE_EVENT").put("eventId", str).put("page", str));
            JSONObject build = this.dynamicProvider.build();
            if (build != null) {
                key.key("dynamic").value(build);
            }
            key.endObject();
            return key.toString();
        } catch (JSONException e) {
            MessageBuilder create = MessageBuilder.create();
            create.setTag(EventJsonBuilder.class);
            create.setThrowable(e);
            create.flush("${1418}");
            return jSONStringer;
        }
    }

    public String buildWizardEvent(String str, String str2) {
        String jSONStringer = null;
        try {
            // Example: wizard "setup" and page "start" give eventId "setup_start".
            JSONStringer key = new JSONStringer().object().key("deviceId").value(this.deviceId).key("type").value("UI_EVENT").key("metadata").value(this.metadataProvider.toJson()).key("data").value(new JSONObject().put("dataType", "WIZARD_EVENT").put("eventId", str + "_" + str2).put("wizardId", str).put("page", str2));
            JSONObject build = this.dynamicProvider.build();
            if (build != null) {
                key.key("dynamic").value(build);
            }
            key.endObject();
            return key.toString();
        } catch (JSONException e) {
            MessageBuilder create = MessageBuilder.create();
            create.setTag(EventJsonBuilder.class);
            create.setThrowable(e);
            create.flush("${1419}");
            return jSONStringer;
        }
    }
}
