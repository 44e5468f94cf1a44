package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The operator's identity web service (here a local one) is asked with the configured query. */
@RunWith(RobolectricTestRunner.class)
public class IdentityInfoRequestTest {
    public HttpServer server;
    public String query;
    public int status;
    public String answer;
    public String url;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ident", exchange -> {
            query = exchange.getRequestURI().getRawQuery();
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/ident";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void identityOfTheAnswerIsRead() {
        status = 200;
        answer = "{\"status\": \"success\", \"encIdent\": \"c3Vic2NyaWJlcg==\"}";
        WebResponse<IdentityInfo> response = new IdentityInfoRequest(() -> url).request(new IdentityQuery("partner", "tele 2"));

        assertEquals("partner=tele+2", query);
        assertTrue(response.isSuccess());
        assertEquals("c3Vic2NyaWJlcg==", response.getData().getEncryptedIdent());
    }

    @Test
    public void refusalAndMissingServiceAreErrors() {
        status = 403;
        answer = "{\"status\": \"error\", \"message\": \"forbidden\"}";
        WebResponse<IdentityInfo> refused = new IdentityInfoRequest(() -> url).request(new IdentityQuery("partner", "x"));
        assertFalse(refused.isSuccess());
        assertEquals(WebResponse.ErrorType.FORBIDDEN, refused.getError());

        query = null;
        WebResponse<IdentityInfo> unset = new IdentityInfoRequest(() -> "").request(new IdentityQuery("partner", "x"));
        assertEquals(WebResponse.ErrorType.NETWORK_ERROR, unset.getError());
        assertEquals(null, query);
    }
}
