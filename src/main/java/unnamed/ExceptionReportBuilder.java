/*
 * Serialises error information into JSON report strings for a statistics sender. Each report
 * method wraps its payload in an envelope holding deviceId, type EXCEPTIONS, the metadata
 * provider's JSON and a data object. buildExceptionReport gets that data object from
 * buildDumpJson, which uses stackTraceToString. Each of the four JSON builders catches
 * JSONException, logs it and returns null, so callers must handle a null result.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Třída pro generování reportů o chybách.
 */
public class ExceptionReportBuilder implements StatisticsSender {
    /**
     * Supplies the metadata object embedded in every report envelope; toJson is called once per
     * report.
     */
    public JsonPayloadBuilder2 metadataProvider;
    /**
     * Written verbatim as deviceId in each envelope.
     */
    public String deviceId;

    /**
     * Vytvoří builder pro generování reportu o chybách.
     *
     * @param metadata metadata
     */
    public ExceptionReportBuilder(JsonPayloadBuilder2 metadata, String deviceId) {
        this.metadataProvider = metadata;
        this.deviceId = deviceId;
    }

    /**
     * Vytvoří JSON objekt obsahující data o chybě.
     *
     * @param errorData data chyby
     * @return JSON objekt
     */
    public final JSONObject buildDumpJson(NonFatalEvent errorData) {
        // Stays null if building fails, and that null is returned.
        JSONObject json = null;
        try {
            // Fields are written in a fixed order; the stack trace is flattened to text first,
            // giving an empty string when the event has no stack trace.
            JSONStringer stringer = new JSONStringer()
                    .object()
                    .key("dataType").value("ECP_DUMP")
                    .key("commandId").value(errorData.getCommandId())
                    .key("error").value(errorData.getError())
                    .key("isSetupCompleted").value(errorData.isSetupCompleted())
                    .key("duration").value(errorData.getDuration())
                    .key("request").value(errorData.getRequest())
                    .key("response").value(errorData.getResponse())
                    .key("stackTrace").value(stackTraceToString(errorData.getStackTrace()));
            // When additionalData is absent, the key is omitted entirely rather than written as
            // null.
            if (errorData.getAdditionalData() != null) {
                stringer.key("additionalData").value(errorData.getAdditionalData());
            }
            stringer.endObject();
            // Re-parses the finished text into a JSONObject, which buildExceptionReport nests
            // under data.
            json = new JSONObject(stringer.toString());
        } catch (JSONException e) {
            Logger3.error(ExceptionReportBuilder.class, "${1417}", e);
        }
        return json;
    }

    /**
     * Vygeneruje report o chybě.
     *
     * @param errorData     data chyby
     * @return řetězec obsahující vygenerovaný report
     */
    public String buildExceptionReport(NonFatalEvent errorData) {
        String response = null;
        try {
            // The data value is the dump object from buildDumpJson, nested as an object rather
            // than as a string.
            JSONStringer stringer = new JSONStringer()
                    .object()
                    .key("deviceId").value(deviceId)
                    .key("type").value("EXCEPTIONS")
                    .key("metadata").value(metadataProvider.toJson())
                    .key("data").value(buildDumpJson(errorData));

            stringer.endObject();
            response = stringer.toString();
        } catch (JSONException e) {
            Logger3.error(ExceptionReportBuilder.class, "${1416}", e);
        }
        return response;
    }

    /**
     * Vygeneruje report o chybě.
     *
     * @param event definice události v chybě
     * @return řetězec obsahující vygenerovaný report
     */
    public String buildErrorEventReport(NamedValues event) {
        String response = null;
        try {
            // The stringer stops after the data key; its value is supplied once dataObj is
            // complete.
            final JSONStringer stringer =
                    new JSONStringer()
                            .object()
                            .key("deviceId")
                            .value(deviceId)
                            .key("type")
                            .value("EXCEPTIONS")
                            .key("metadata")
                            .value(metadataProvider.toJson())
                            .key("data");

            JSONObject dataObj =
                    new JSONObject()
                            .put("dataType", "ERROR_EVENT")
                            .put("errorName", event.getName());

            // Parameter layout: no parameters give just dataType and errorName; one parameter is
            // stored as errorDetail whatever its name; with several, errorDetail and errorData go
            // at top level and the rest go under errorProperties, which is omitted when empty.
            List<EventParam> items = event.getValues();
            if (!items.isEmpty()) {
                // A lone parameter code=5 becomes errorDetail 5, and its name is dropped.
                if(items.size() == 1) {
                    dataObj.put("errorDetail", items.get(0).getValue());
                } else {
                    // Example: params errorDetail=x and code=5 give data {dataType, errorName,
                    // errorDetail: x, errorProperties: {code: 5}}, while params errorDetail=x and
                    // errorData=y give no errorProperties.
                    JSONObject propObj = new JSONObject();
                    for (EventParam item : items) {
                        String key = item.getName();
                        if("errorDetail".equals(key) || "errorData".equals(key)) {
                            dataObj.put(key, item.getValue());
                        } else {
                            propObj.put(item.getName(), item.getValue());
                        }
                    }
                    if (propObj.length() > 0) {
                        dataObj.put("errorProperties", propObj);
                    }
                }
            }
            stringer.value(dataObj);

            stringer.endObject();
            response = stringer.toString();
        } catch (JSONException e) {
            Logger3.error(ExceptionReportBuilder.class, "${1415}", e);
        }
        return response;
    }


    /**
     * Vygeneruje report o chybě.
     *
     * @param message   chybová hláška
     * @param stack     zásobník
     * @param fatal     indikuje zda jde o fatální chybu
     * @param props     vlastnosti
     * @return řetězec obsahující vygenerovaný report
     */
    public String buildExceptionEvent(String message, String stack, boolean fatal, Map<String,Object> props) {
        String response = null;
        // The message is formatted with props before the try, so only failures while building the
        // JSON are caught here.
        String data = ErrorReport.formatMessage(message, props);
        try {
            // fatal is recorded as unhandledError, and the stack is stored as given without
            // reformatting.
            JSONObject dataObj =
                    new JSONObject()
                            .put("dataType", "EXCEPTION")
                            .put("eventData", data)
                            .put("unhandledError", fatal)
                            .put("stackTrace", stack);

            JSONStringer stringer =
                    new JSONStringer()
                            .object()
                            .key("deviceId")
                            .value(deviceId)
                            .key("type")
                            .value("EXCEPTIONS")
                            .key("metadata")
                            .value(metadataProvider.toJson())
                            .key("data")
                            .value(dataObj);

            stringer.endObject();
            response = stringer.toString();
        } catch (JSONException e) {
            Logger3.error(ExceptionReportBuilder.class, "${1414}", e);
        }
        return response;



    }

    /**
     * Null gives an empty string; otherwise the text has two leading newlines, then each frame
     * followed by a newline, e.g. frames A and B give \n\nA\nB\n.
     */
    public final String stackTraceToString(StackTraceElement[] stackTrace) {
        StringBuilder stackTraceBuilder = new StringBuilder();
        if (stackTrace != null) {
            stackTraceBuilder.append("\n");
            stackTraceBuilder.append("\n");
            for(StackTraceElement element : stackTrace) {
                stackTraceBuilder.append(element.toString());
                stackTraceBuilder.append("\n");
            }
        }

        return stackTraceBuilder.toString();
    }
}
