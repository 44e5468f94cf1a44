package unnamed;

import java.util.List;

/**
 * A non-fatal error of a server command (an ECP dump): which command failed with what error, its
 * request and response, how long it ran, where it was raised, and the event name and values under
 * which it is tracked.
 */
public class NonFatalEvent {
    private final String source;
    private final String name;
    private final List<EventParam> values;
    private final String commandId;
    private final String error;
    private final boolean setupCompleted;
    private final long duration;
    private final String request;
    private final String response;
    private final StackTraceElement[] stackTrace;
    private final String additionalData;

    public NonFatalEvent(String source, String name, List<EventParam> values, String commandId, String error,
                         boolean setupCompleted, long duration, String request, String response,
                         StackTraceElement[] stackTrace, String additionalData) {
        this.source = source;
        this.name = name;
        this.values = values;
        this.commandId = commandId;
        this.error = error;
        this.setupCompleted = setupCompleted;
        this.duration = duration;
        this.request = request;
        this.response = response;
        this.stackTrace = stackTrace;
        this.additionalData = additionalData;
    }

    public String getSource() {
        return this.source;
    }

    public String getName() {
        return this.name;
    }

    public List<EventParam> getValues() {
        return this.values;
    }

    public String getCommandId() {
        return this.commandId;
    }

    public String getError() {
        return this.error;
    }

    public boolean isSetupCompleted() {
        return this.setupCompleted;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getRequest() {
        return this.request;
    }

    public String getResponse() {
        return this.response;
    }

    public StackTraceElement[] getStackTrace() {
        return this.stackTrace;
    }

    public String getAdditionalData() {
        return this.additionalData;
    }
}
