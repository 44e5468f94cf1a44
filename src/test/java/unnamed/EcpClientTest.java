package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** ECP requests go over HTTP to the configured server (here a local one) and read its answer. */
@RunWith(RobolectricTestRunner.class)
public class EcpClientTest {
    public HttpServer server;
    public final List<String> received = new ArrayList<>();
    public String answer;
    public EcpClient client;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ecp", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            received.add(body.toString("UTF-8"));
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        client = new EcpClient(() -> "http://127.0.0.1:" + server.getAddress().getPort() + "/ecp");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    public static UserStatusRequest statusRequest() {
        UserStatusRequest request = new UserStatusRequest(null);
        request.setEmail("user@example.com");
        return request;
    }

    @Test
    public void requestIsPostedAndTheAnswerToItsCommandIsRead() {
        answer = "<ecp:document><ecp:command name=\"get-user-status\" version=\"1.0\">"
                + "<ecp:result><code>0</code><message>OK</message></ecp:result>"
                + "<user><status>ACTIVE</status></user></ecp:command></ecp:document>";
        UserStatusRequest request = statusRequest();
        client.execute(request);

        assertEquals(1, received.size());
        assertTrue(received.get(0), received.get(0).contains("<ecp:command name=\"get-user-status\" version=\"1.0\">"));
        assertTrue(received.get(0).contains("<email>user@example.com</email>"));
        assertTrue(request.getResponse().isSuccessful());
        assertEquals(AccountAuthRequest.AccountStatus.ACTIVE, request.getResponse().getResult().getValue());
    }

    @Test
    public void serverErrorCodeFailsTheRequestWithoutRetry() {
        answer = "<ecp:document><ecp:command name=\"get-user-status\" version=\"1.0\">"
                + "<ecp:result><code>20504002</code><message>denied</message></ecp:result>"
                + "</ecp:command></ecp:document>";
        UserStatusRequest request = statusRequest();
        client.execute(request);

        assertFalse(request.getResponse().isSuccessful());
        assertEquals(542130178L, request.getResponse().getErrorCode());
        assertFalse(request.getResponse().shouldRetry());
        assertNull(request.getResponse().getResult());
    }

    @Test
    public void noServerMeansRetry() {
        UserStatusRequest request = statusRequest();
        server.stop(0);
        client.execute(request);
        assertEquals(EcpClient.ERROR_CONNECTION, request.getResponse().getErrorCode());
        assertTrue(request.getResponse().shouldRetry());
    }

    @Test
    public void externalDtdOfTheAnswerIsNotRead() throws Exception {
        File dtd = File.createTempFile("ecp", ".dtd");
        dtd.deleteOnExit();
        Files.write(dtd.toPath(), "<!ATTLIST ecp:command note CDATA \"local text\">".getBytes(StandardCharsets.UTF_8));
        EcpDocument reply = EcpDocument.parse("<!DOCTYPE ecp:document SYSTEM \"" + dtd.toURI() + "\">"
                + "<ecp:document><ecp:command name=\"get-user-status\" version=\"1.0\">"
                + "<ecp:result><code>0</code><message>OK</message></ecp:result></ecp:command></ecp:document>");
        assertNull(((XmlElement) reply.findItemById("get-user-status")).getAttribute("note"));
    }
}
