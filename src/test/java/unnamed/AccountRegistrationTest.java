package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Registering an account (LicenseActivationController.registerAccount) as its request reaches a local ECP server. */
@RunWith(RobolectricTestRunner.class)
public class AccountRegistrationTest {
    public HttpServer server;
    public final List<String> received = new ArrayList<>();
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
            byte[] bytes = ("<ecp:document><ecp:command name=\"create-user\" version=\"1.0\">"
                    + "<ecp:result><code>0</code><message>OK</message></ecp:result>"
                    + "</ecp:command></ecp:document>").getBytes(StandardCharsets.UTF_8);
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

    @Test
    public void newAccountIsSentAndItsAuthorizationComesBack() {
        AccountInfo info = new AccountInfo();
        info.setUserId("user@example.com");
        info.setUsername("secret");
        info.setAccountOwner(AccountAuthorization.Role.ACCOUNT_OWNER);
        info.setToken("CZ");
        AccountRegistrationRequest request = new AccountRegistrationRequest(null, info);
        client.execute(request);

        assertEquals(1, received.size());
        assertTrue(received.get(0), received.get(0).contains("<ecp:command name=\"create-user\" version=\"1.0\">"));
        assertTrue(received.get(0).contains("<username>user@example.com</username>"));
        assertTrue(received.get(0).contains("<country>CZ</country>"));
        assertTrue(request.getResponse().isSuccessful());
        AccountAuthorization authorization = request.getResponse().getResult().getResult();
        assertEquals("user@example.com", authorization.getAccountName());
        assertEquals(AccountAuthorization.Role.ACCOUNT_OWNER, authorization.getRole());
    }

    @Test
    public void accountWithoutPasswordIsNotSent() {
        AccountInfo info = new AccountInfo();
        info.setUserId("user@example.com");
        AccountRegistrationRequest request = new AccountRegistrationRequest(null, info);
        client.execute(request);

        assertTrue(received.isEmpty());
        assertEquals(EcpClient.ERROR_INVALID, request.getResponse().getErrorCode());
    }
}
