/*
 * Holds the outcome of a web call: either an error type given directly, or raw JSON parsed into a
 * payload of class T. The JSON constructor creates T through its no-argument constructor, then
 * parse reads the "status" field. On "success" the whole JSON object goes to the payload's
 * onJsonReceived and success is set. On "error" the "message" field is mapped to an ErrorType, and
 * any other status gives INTERNAL_ERROR_WEB. Empty or malformed JSON, or a missing status or
 * message field, gives INTERNAL_ERROR_MOBILE.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class WebResponse<T extends JsonListener> {
    public T data;
    public ErrorType error;
    public boolean success;
    public String rawJson;

    public enum ErrorType {
        FORBIDDEN("forbidden"),
        UNAUTHORIZED("unauthorized"),
        INTERNAL_ERROR_WEB("internal_error"),
        INTERNAL_ERROR_MOBILE("internal_error_mobile"),
        NETWORK_ERROR("network_error");
        
        public final String message;

        ErrorType(String message) {
            this.message = message;
        }

        /**
         * Matches ignoring case, so "Forbidden" gives FORBIDDEN. An unknown or null message falls
         * back to INTERNAL_ERROR_MOBILE.
         */
        public static ErrorType fromMessage(String message) {
            ErrorType errorType = INTERNAL_ERROR_MOBILE;
            for (ErrorType type : values()) {
                if (type.message.equalsIgnoreCase(message)) {
                    return type;
                }
            }
            return errorType;
        }
    }

    /**
     * success keeps its default of false, so isSuccess reports failure.
     */
    public WebResponse(ErrorType errorType) {
        this.data = null;
        this.rawJson = null;
        this.error = errorType;
    }

    public WebResponse(@NonNull String rawJson, Class<T> cls) {
        this.rawJson = rawJson;
        try {
            // T needs an accessible no-argument constructor. If creation fails, the stack trace is
            // printed and data stays null. parse still runs, so a success status sets success with
            // null data.
            this.data = cls.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        }
        parse();
    }

    @Nullable
    public T getData() {
        return this.data;
    }

    public ErrorType getError() {
        return this.error;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public final void parse() {
        // Reset first, so a parse that does not succeed always leaves success false.
        this.success = false;
        String rawJson = this.rawJson;
        if (rawJson != null && !rawJson.isEmpty()) {
            try {
                JSONObject json = new JSONObject(this.rawJson);
                // getString throws JSONException when status is missing, which the catch below
                // maps to INTERNAL_ERROR_MOBILE.
                String status = json.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    T t = this.data;
                    if (t != null) {
                        // The payload receives the whole response object, not a nested field.
                        t.onJsonReceived(json);
                    }
                    this.success = true;
                } else if (status.equalsIgnoreCase("error")) {
                    // A missing message field also throws and ends as INTERNAL_ERROR_MOBILE.
                    this.error = ErrorType.fromMessage(json.getString("message"));
                } else {
                    this.error = ErrorType.INTERNAL_ERROR_WEB;
                }
            } catch (JSONException unused) {
                this.error = ErrorType.INTERNAL_ERROR_MOBILE;
            }
        } else {
            this.error = ErrorType.INTERNAL_ERROR_MOBILE;
        }
    }
}
