package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** Each ECP exchange lands in the request log: one entry per request, named after its command and result code. */
@RunWith(RobolectricTestRunner.class)
public class EcpRequestLogTest {
    public HttpServer server;
    public String answer;

    @After
    public void stopServer() {
        server.stop(0);
        AppComponentRegistry.instance = null;
        DebugLogFile.debugDirectory = null;
    }

    @Test
    public void exchangeIsWrittenAsEntryNamedByCommandAndCode() throws Exception {
        File dir = Files.createTempDirectory("debug").toFile();
        DebugLogFile.debugDirectory = dir.getPath() + File.separator;
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().register(ModuleRegistry3.class, new ModuleRegistry3().registerModule(EcpRequestLogger.class));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ecp", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        EcpClient client = new EcpClient(() -> "http://localhost:" + server.getAddress().getPort() + "/ecp");
        UserStatusRequest request = new UserStatusRequest(null);
        request.setEmail("user@example.com");

        answer = "<ecp:document><ecp:command name=\"get-user-status\" version=\"1.0\">"
                + "<ecp:result><code>0</code><message>OK</message></ecp:result>"
                + "<user><status>ACTIVE</status></user></ecp:command></ecp:document>";
        client.execute(request);
        answer = answer.replace("<code>0</code>", "<code>20504002</code>");
        client.execute(request);

        File[] entries = new File(dir, "ecp_requests").listFiles((d, name) -> !name.equals("index"));
        Arrays.sort(entries);
        assertEquals(2, entries.length);
        assertEquals("0000_get-user-status_0.txt", entries[0].getName());
        // A failed answer names the entry by its command alone.
        assertEquals("0001_get-user-status.txt", entries[1].getName());
        String text = new String(Files.readAllBytes(entries[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("<email>user@example.com</email>"));
        assertTrue(text, text.contains("<status>ACTIVE</status>"));
    }
}
