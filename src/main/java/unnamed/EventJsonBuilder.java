/*
 * Serializes UI statistics events to JSON strings. Each public builder writes the same envelope:
 * deviceId, type UI_EVENT, metadata from metadataProvider and a data object. A dynamic object is
 * added only when dynamicProvider returns one. Only the data differs: user actions carry an
 * eventId and params, page events a page name, and wizard events a wizardId_page id. A
 * JSONException is logged through MessageBuilder, and the envelope builders then return null.
 */
package unnamed;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class EventJsonBuilder implements StatisticsSender {
    public JsonPayloadBuilder dynamicProvider;
    public String deviceId;
    public JsonPayloadBuilder2 metadataProvider;

    public EventJsonBuilder(JsonPayloadBuilder2 metadataProvider, JsonPayloadBuilder dynamicProvider, String deviceId) {
        this.metadataProvider = metadataProvider;
        this.dynamicProvider = dynamicProvider;
        this.deviceId = deviceId;
    }

    public String buildUserActionEvent(String eventId, List<EventParam> params) {
        try {
            JSONStringer json = new JSONStringer().object().key("deviceId").value(this.deviceId).key("type").value("UI_EVENT").key("metadata").value(this.metadataProvider.toJson()).key("data").value(buildEventData(eventId, params));
            JSONObject dynamic = this.dynamicProvider.build();
            if (dynamic != null) {
                json.key("dynamic").value(dynamic);
            }
            // Closed only after the optional dynamic key, so that key lands inside the envelope
            // object.
            json.endObject();
            return json.toString();
        } catch (JSONException e) {
            MessageBuilder builder = MessageBuilder.create();
            builder.setTag(EventJsonBuilder.class);
            builder.setThrowable(e);
            builder.flush("${1420}");
            return null;
        }
    }

    /**
     * Never returns null: on a JSONException it logs and returns what was put so far. With exactly
     * one param named like eventId, its value goes straight under eventId; otherwise every param
     * goes into a nested object. Example: eventId "click" with click=3 gives {"click":3}, and with
     * a=1, b=2 gives {"click":{"a":1,"b":2}}. With duplicate names, the later value wins. Null or
     * empty params leave only dataType and eventId.
     */
    public final JSONObject buildEventData(String eventId, List<EventParam> params) {
        JSONObject data = new JSONObject();
        try {
            data.put("dataType", "USER_ACTION_EVENT").put("eventId", eventId);
            if (params != null && params.size() > 0) {
                if (params.size() <= 1 && params.get(0).getName().equals(eventId)) {
                    data.put(eventId, params.get(0).getValue());
                } else {
                    JSONObject paramsObject = new JSONObject();
                    for (EventParam eventParam : params) {
                        paramsObject.put(eventParam.getName(), eventParam.getValue());
                    }
                    data.put(eventId, paramsObject);
                }
            }
        } catch (JSONException e) {
            MessageBuilder builder = MessageBuilder.create();
            builder.setTag(EventJsonBuilder.class);
            builder.setThrowable(e);
            builder.flush("${1421}");
        }
        return data;
    }

    public String buildPageEvent(String pageName) {
        try {
            JSONStringer json = new JSONStringer().object().key("deviceId").value(this.deviceId).key("type").value("UI_EVENT").key("metadata").value(this.metadataProvider.toJson()).key("data").value(new JSONObject().put("dataType", "PAGE_EVENT").put("eventId", pageName).put("page", pageName));
            JSONObject dynamic = this.dynamicProvider.build();
            if (dynamic != null) {
                json.key("dynamic").value(dynamic);
            }
            json.endObject();
            return json.toString();
        } catch (JSONException e) {
            MessageBuilder builder = MessageBuilder.create();
            builder.setTag(EventJsonBuilder.class);
            builder.setThrowable(e);
            builder.flush("${1418}");
            return null;
        }
    }

    public String buildWizardEvent(String wizardId, String pageName) {
        try {
            // eventId joins wizardId and page with an underscore; "setup" and "intro" give
            // "setup_intro".
            JSONStringer json = new JSONStringer().object().key("deviceId").value(this.deviceId).key("type").value("UI_EVENT").key("metadata").value(this.metadataProvider.toJson()).key("data").value(new JSONObject().put("dataType", "WIZARD_EVENT").put("eventId", wizardId + "_" + pageName).put("wizardId", wizardId).put("page", pageName));
            JSONObject dynamic = this.dynamicProvider.build();
            if (dynamic != null) {
                json.key("dynamic").value(dynamic);
            }
            json.endObject();
            return json.toString();
        } catch (JSONException e) {
            MessageBuilder builder = MessageBuilder.create();
            builder.setTag(EventJsonBuilder.class);
            builder.setThrowable(e);
            builder.flush("${1419}");
            return null;
        }
    }
}
