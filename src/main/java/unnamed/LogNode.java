package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One side of an ECP exchange as the request log ({@link EcpRequestLogger}) keeps it: the documents
 * sent or received, their XML text and, for an answer, the outcome of the request's command.
 */
public class LogNode {
    public final List<DataStore> entries = new ArrayList<>();
    public final String text;
    /** Null for a request, or for an answer whose outcome is not known. */
    public StatusMessage response;

    public LogNode(DataStore document, String text) {
        if (document != null) {
            entries.add(document);
        }
        this.text = text;
    }

    public List<DataStore> getEntries() {
        return entries;
    }

    public String getText() {
        return text;
    }

    public StatusMessage getResponse() {
        return response;
    }

    public void setResponse(StatusMessage response) {
        this.response = response;
    }
}
