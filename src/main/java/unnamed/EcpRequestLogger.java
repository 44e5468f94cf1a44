/*
 * Records each request and response exchange as a named text entry in a rotating store tagged
 * "ecp_requests" and capped at 50 entries. logRequest takes the command name from the last saved
 * item of the last request entry and a response summary from the request's list item.
 * writeRequestLog then builds the text with buildLogMessage and saves it under a name that depends
 * on whether the response reports failure. logRequest holds the instance lock for that whole path,
 * so concurrent calls write one at a time.
 */
package unnamed;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Logs ECP requests and their responses as rotating file entries, keeping up to
 * {@link #getRetentionLimit()} entries.
 * <p>Entry name is "command_response", or only the command if the response reports a failure.
 * <p>Entry contents are seat id, date, time spent, version, request and response XMLs, the
 * response type and an optional stack trace. The password in the request XML is replaced by a
 * hash if the request asks for it.
 */
public class EcpRequestLogger extends RotatingFileStore {
    /**
     * Formats the timestamp for the log.
     */
    public static @NonNull String formatTimestamp2(long timestamp) {
        // A static wrapper that lets the static nested LogEntry reach the inherited timestamp
        // formatter.
        return formatTimestamp(timestamp);
    }

    /**
     * Returns the last saved item of the last entry, or {@link EcpCommand#EMPTY}.
     */
    public static @NonNull VersionedPolicy getLastNode(@NonNull final LogNode objects) {
        // Looks only at the last entry. If that entry has no saved items, EMPTY is returned even
        // when earlier entries have some.
        VersionedPolicy retValue = EcpCommand.EMPTY;
        final List<DataStore> dataStores = objects.getEntries();
        if (objects.getEntries().size() > 0) {
            final List<VersionedPolicy> versionedPolicies = dataStores.get(dataStores.size() - 1).getSavedItems();
            if (! versionedPolicies.isEmpty()) {
                retValue = versionedPolicies.get(versionedPolicies.size() - 1);
            }
        }
        return retValue;
    }

    public static class LogEntry {
        public String command = "";
        public String response = "";
        public String request;
        public long timestamp = 0;
        public long timeSpent = 0;

        {
            // This runs after the field default, so timestamp is when the LogEntry is created in
            // logRequest, not 0.
            timestamp = System.currentTimeMillis();
        }

        @NonNull
        public String toString() {
            // Converts milliseconds to seconds, for example 1500 to 1.5.
            return "Timestamp: "
                    + formatTimestamp2(timestamp) + "\nCommand: "
                    + command + "\nResponse: " + response + "\nTime spent: "
                    + (timeSpent / (double) 1000) + "\nRequest:\n"
                    + request + '\n';
        }
    }

    @Override
    public @NonNull String getTag() {
        return "ecp_requests";
    }

    @Override
    public int getRetentionLimit() {
        return 50;
    }

    public void logRequest(final @NonNull BaseRequest request, final @Nullable LogNode requestTree, final @Nullable LogNode responseTree,
                    final @Nullable String responseType, final long timeSpent, final @Nullable StackTraceElement[] errorStacktrace) {
        synchronized (this) {
            // Nothing is logged without a request tree that has at least one entry.
            if (requestTree == null) {
                return;
            }
            final List<DataStore> dataStores = requestTree.getEntries();
            if (dataStores.size() <= 0) {
                return;
            }

            final String command = getLastNode(requestTree).getKey();
            final String response;
            if (responseTree != null) {
                // The response summary is the list item's subtitle; it is null when there is no
                // response tree or no list item.
                final ListItemInfo info = request.getListItem(responseTree);
                response = (info == null ? null : info.getSubtitle());
            } else {
                response = null;
            }

            final LogEntry logEntry = new LogEntry();

            logEntry.command = command;
            logEntry.response = response;
            logEntry.timeSpent = timeSpent;

            writeRequestLog(requestTree, responseTree, responseType, logEntry, errorStacktrace, request);
        }
    }

    public final StringBuilder buildLogMessage(@NonNull LogNode requestTree, @Nullable LogNode responseTree,
                                          @Nullable String responseType, LogEntry logEntry,
                                          @Nullable final StackTraceElement[] errorStacktrace, @NonNull final BaseRequest request) {

        final StringBuilder builder = new StringBuilder();
        builder.append("SeatId: ");
        builder.append(request.getSeatId());
        builder.append("\n");
        builder.append("Timestamp: ");
        builder.append(formatTimestamp(logEntry.timestamp));
        builder.append("\n");
        builder.append("Time spent: ");
        builder.append(((double) logEntry.timeSpent) / 1000.0);
        builder.append("\n");
        builder.append("Version: ");
        builder.append(AppInfo.getPackageOverride());
        builder.append("\n");
        if (request.getDebugTag() != null) {
            builder.append("DebugTag: ");
            builder.append(request.getDebugTag());
            builder.append("\n");
        }
        // Blank lines separate the header, the request XML, the response XML ("null" when absent)
        // and the response type, which also prints as "null" when absent.
        builder.append("\n");

        builder.append("\n");
        String requestString = requestTree.getText();
        // Passwords are masked only when the request asks for it.
        if (request.shouldMaskPasswords()) {
            requestString = maskPasswords(requestString);
        }
        builder.append(requestString);

        builder.append("\n");

        builder.append("\n");
        builder.append((responseTree != null ? responseTree.getText() : "null"));
        builder.append("\n");

        builder.append(responseType);

        if (errorStacktrace != null) {
            builder.append("\n");
            builder.append("\n");
            for (StackTraceElement st : errorStacktrace) {
                builder.append(st.toString());
                builder.append("\n");
            }
        }
        return builder;
    }

    /*
     * Builds the log message and saves it as an entry named after the command.
     */
    public final void writeRequestLog(@NonNull LogNode requestTree,
                                 @Nullable LogNode responseTree,
                                 @Nullable final String responseType,
                                 LogEntry logEntry,
                                 @Nullable final StackTraceElement[] errorStacktrace,
                                 @NonNull final BaseRequest request) {
        final StringBuilder stringBuilder = buildLogMessage(requestTree, responseTree, responseType, logEntry, errorStacktrace, request);
        logEntry.request = stringBuilder.toString();

        // Counts as an error only when a response tree and its response both exist and the
        // response is unsuccessful; a missing response is named like a success.
        boolean isError = responseTree != null
                && responseTree.getResponse() != null
                && !responseTree.getResponse().isSuccess();
        // An error is saved under the bare command. Otherwise command "X" and response "Y" give
        // "X_Y".
        String name = isError
                ? logEntry.command
                : StringUtils2.formatWith(false, "%s_%s", logEntry.command, logEntry.response);

        final File f = createEntryFile(name);
        // Saves the same text already stored in logEntry.request.
        saveEntry(f, stringBuilder.toString());
    }

    // Replace password text with a base64-encoded hash on <passwd> tag, if found correctly.
    public final String maskPasswords(@NonNull String requestXml) {
        try {
            // find runs once, so only the first match is replaced. Because . does not match line
            // breaks, a password that spans lines is not matched.
            Pattern pattern = Pattern.compile("(<passwd>)(.*)(</passwd>)");
            Matcher matcher = pattern.matcher(requestXml);

            if (matcher.find()) {
                String group = matcher.group(2);

                byte[] digest = CipherUtil.sha1Digest(group);
                group = Base64.encodeToString(digest, Base64.NO_WRAP);

                StringBuilder xmlBuffer = new StringBuilder(requestXml);
                xmlBuffer.replace(matcher.start(2), matcher.end(2), group);
                requestXml = xmlBuffer.toString();
            }
        } catch (Throwable th) {
            // Do nothing
        }
        // requestXml is reassigned only after a full replacement, so any Throwable returns the
        // input unchanged.
        return requestXml;
    }
}
