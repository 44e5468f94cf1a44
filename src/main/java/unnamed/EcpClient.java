package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

/**
 * Sends a {@link BaseRequest} to the ECP server and reads the answer into it: the request document is
 * posted as XML over HTTP(S) to the server URL of the ECP_SERVER setting ({@link AppSettings2#ecpServer}),
 * the answer to the request's command is handed to {@link BaseRequest#parseResponse}, and the request is
 * marked finished with the error code of the answer (0 on success).
 */
public class EcpClient {
    /** No connection or no answer: the request may be sent again. */
    public static final long ERROR_CONNECTION = -1L;
    /** A secure request to a plain http URL: not sent. */
    public static final long ERROR_REFUSED = -2L;
    /** The request cannot be sent (see {@link BaseRequest#isInvalid()}). */
    public static final long ERROR_INVALID = -3L;
    /** No server URL is set. */
    public static final long ERROR_NO_SERVER = -4L;
    /** The answer is no ECP document, lacks the command or its result, or could not be read. */
    public static final long ERROR_BAD_ANSWER = -5L;
    /** The server answered with an HTTP error status. */
    public static final long ERROR_HTTP = -6L;

    public static EcpClient instance;

    public final Supplier<String> serverUrl;

    public EcpClient(Supplier<String> serverUrl) {
        this.serverUrl = serverUrl;
    }

    public static synchronized EcpClient getInstance() {
        if (instance == null) {
            instance = new EcpClient(() -> SettingsAccess2.getValue(AppSettings2.ecpServer));
        }
        return instance;
    }

    /** Sends the request and leaves its outcome in {@link BaseRequest#getResponse()}. */
    public void execute(BaseRequest<?> request) {
        request.resetResponse();
        if (request.isInvalid()) {
            request.finish(ERROR_INVALID, false);
            return;
        }
        String url = serverUrl.get();
        if (StringUtils2.isBlank(url)) {
            request.finish(ERROR_NO_SERVER, false);
            return;
        }
        if (request.isSecure() && !url.startsWith("https:")) {
            request.finish(ERROR_REFUSED, false);
            return;
        }
        String answer;
        EcpDocument document = request.buildDocument();
        LogNode requestTree = new LogNode(document, document.toXml(0));
        long start = System.currentTimeMillis();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                answer = post(connection, requestTree.getText(), (int) request.getTimeout());
            } finally {
                connection.disconnect();
            }
        } catch (HttpStatusException e) {
            request.finish(ERROR_HTTP, e.status >= 500);
            log(request, requestTree, null, start, e);
            return;
        } catch (IOException e) {
            request.finish(ERROR_CONNECTION, true);
            log(request, requestTree, null, start, e);
            return;
        }
        LogNode responseTree = new LogNode(null, answer);
        Throwable failure = null;
        try {
            EcpDocument reply = EcpDocument.parse(answer);
            responseTree.getEntries().add(reply);
            VersionedPolicy command = reply.findItemById(request.getRequestName());
            long code = command == EcpCommand.EMPTY ? ERROR_BAD_ANSWER : command.getSettings().getTimeMillis();
            responseTree.setResponse(new StatusMessage(code == 0, command == EcpCommand.EMPTY ? null : command.getSettings().getTitle()));
            if (code == 0) {
                request.handleResponse(command);
                request.parseResponse(command, reply);
            }
            request.finish(code, false);
        } catch (Exception e) {
            Logger3.error(EcpClient.class, e);
            request.finish(ERROR_BAD_ANSWER, false);
            failure = e;
        }
        log(request, requestTree, responseTree, start, failure);
    }

    /**
     * Hands the exchange to the ECP request log ({@link EcpRequestLogger}), when the module registry
     * holds it; the response type written is the error code the request finished with.
     */
    public static void log(BaseRequest<?> request, LogNode requestTree, LogNode responseTree, long start, Throwable failure) {
        ModuleRegistry3 registry = ServiceLocator2.getFeature(ModuleRegistry3.class);
        EcpRequestLogger logger = registry != null ? registry.getModule(EcpRequestLogger.class) : null;
        if (logger != null) {
            logger.logRequest(request, requestTree, responseTree, String.valueOf(request.getResponse().getErrorCode()),
                    System.currentTimeMillis() - start, failure != null ? failure.getStackTrace() : null);
        }
    }

    public static String post(HttpURLConnection connection, String body, int timeout) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        connection.setRequestMethod("POST");
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        connection.setFixedLengthStreamingMode(bytes.length);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(bytes);
        }
        int status = connection.getResponseCode();
        if (status / 100 != 2) {
            throw new HttpStatusException(status);
        }
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                result.write(buffer, 0, n);
            }
        }
        return result.toString("UTF-8");
    }

    public static class HttpStatusException extends IOException {
        public final int status;

        public HttpStatusException(int status) {
            super("HTTP " + status);
            this.status = status;
        }
    }
}
