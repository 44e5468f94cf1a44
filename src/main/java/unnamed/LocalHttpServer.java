/*
 * Serves files from one folder under the app's files directory over plain HTTP, as a background
 * task. runServer opens the ServerSocket, reports the bound port through sendProgress(0, ...), and
 * handles one client at a time in its accept loop until cancelled. For each client it reads the
 * first request line with a one-second timeout and parses it. It then maps the URI to a file,
 * writes the response headers, and streams the file body only when the status is OK. cancel closes
 * the server socket so a blocked accept() returns.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.StringTokenizer;

public class LocalHttpServer extends BackgroundTask implements Interruptible {
    public ServerSocket serverSocket;
    public String folderName;
    public int port;

    public LocalHttpServer(String folderName, int port) {
        this.folderName = folderName;
        this.port = port;
    }

    public final File resolveFile(String fileName) {
        StoragePathProvider storagePathProvider = ServiceLocator2.getModule(StoragePathProvider.class);
        String fullFilesPath = StoragePathProvider.getFilesDirPath() + "/" + folderName;
        // The URI is joined as given, so the result may lie outside the folder; handleClient
        // checks it with isInsideFolder.
        return new File(fullFilesPath, fileName);
    }

    // Rejects request paths that resolve outside the served folder
    private boolean isInsideFolder(File file) {
        try {
            String folderPath = new File(StoragePathProvider.getFilesDirPath() + "/" + folderName).getCanonicalPath();
            // Canonical paths collapse ".." segments. The added separator stops a sibling folder
            // whose name starts with folderName from matching.
            return file.getCanonicalPath().startsWith(folderPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public final StringTokenizer readRequestLine(Socket socket) {
        String request = "";
        // The empty tokenizer is returned when the read times out, hits end of stream or fails, so
        // the caller sees zero tokens and closes the client.
        StringTokenizer tokenizer = new StringTokenizer(request);
        try {
            BufferedReader inStream = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            socket.setSoTimeout(1000);
            try {
                request = inStream.readLine();
            } catch (SocketTimeoutException e) {
                socket.close();
            }
            if (request != null) {
                tokenizer = new StringTokenizer(request);
            }
        } catch (IOException e) {
            Logger3.error(getClass(), "${1447}", e);
        }
        return tokenizer;
    }

    public final void handleClient(Socket client) {
        StringTokenizer req = readRequestLine(client);
        if (req.countTokens() > 0) {
            RequestParams request = HttpRequestParser.parseRequestLine(req);
            File file = resolveFile(request.getUri());
            // A missing file, or one outside the folder, is passed as null; the body below is
            // copied only when the response status is OK.
            FileResponse response = new FileResponse(request, file.exists() && isInsideFolder(file) ? file : null);

            // Progress code 1 reports the requested file name before the response is written.
            sendProgress(1, file.getName());
            try {
                PrintStream out = new PrintStream(new BufferedOutputStream(client.getOutputStream()));
                out.print(response.getHeaders());
                if (ResponseStatus.RESPONSE_OK.equals(response.getStatus())) {
                    AndroidVersion.copyStream(new FileInputStream(file), out);
                }
                out.close();
            } catch (Exception e) {
                Logger3.logError(getClass(), "${1445}", "${1446}", e);
            } finally {
                // The client socket is closed on every path, including a failed write.
                closeQuietly(client);
            }
        } else {
            closeQuietly(client);
        }
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    public final void runServer() {
        try {
            this.serverSocket = new ServerSocket(this.port);
            // getLocalPort reports the port actually bound, which differs from port when port is 0
            // and the system picks a free one.
            sendProgress(0, this.serverSocket.getLocalPort());
            while (!isCancelled()) {
                try {
                    Socket client = this.serverSocket.accept();
                    handleClient(client);
                } catch (SocketException socketException) {
                    // accept() fails this way once cancel() has closed the socket
                } catch (Exception e) {
                    Logger3.logError(getClass(), "${1441}", "${1442}", e);
                }
            }
        } catch (Exception e) {
            Logger3.logError(getClass(), "${1443}", "${1444}", e);
        }
    }

    @Override
    public void cancel() {
        try {
            // Closing the socket unblocks accept() in runServer, which otherwise would wait for
            // another client before it checked isCancelled.
            this.serverSocket.close();
        } catch (Exception e) {
            Logger3.logError(getClass(), "${1448}", "${1449}", e);
        }
        super.cancel();
    }

    @Override
    public void doInBackground() {
        runServer();
    }

    @Override
    public int getPriority() {
        return 3;
    }
}
