package unnamed;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTTP digest authentication (RFC 2617, MD5): builds the Authorization value that answers the
 * Digest challenge of a 401 response.
 */
public final class DigestAuthenticator {
    public static final Pattern PARAMETER = Pattern.compile("(\\w+)=(?:\"([^\"]*)\"|([^,\\s]*))");

    private DigestAuthenticator() {
    }

    /**
     * The Authorization value for the request of the connection, or null when its response carries no
     * Digest challenge.
     */
    public static String createAuthorization(HttpURLConnection connection, String user, String password) {
        String challenge = connection.getHeaderField("WWW-Authenticate");
        if (challenge == null || !challenge.regionMatches(true, 0, "Digest ", 0, 7)) {
            return null;
        }
        Map<String, String> params = parseChallenge(challenge.substring(7));
        String uri = connection.getURL().getFile();
        if (uri.isEmpty()) {
            uri = "/";
        }
        return authorization(params, connection.getRequestMethod(), uri, user, password, newClientNonce());
    }

    public static Map<String, String> parseChallenge(String text) {
        Map<String, String> params = new HashMap<>();
        Matcher matcher = PARAMETER.matcher(text);
        while (matcher.find()) {
            params.put(matcher.group(1).toLowerCase(Locale.US), matcher.group(2) != null ? matcher.group(2) : matcher.group(3));
        }
        return params;
    }

    public static String authorization(Map<String, String> params, String method, String uri, String user, String password,
                                       String clientNonce) {
        String realm = params.get("realm");
        String nonce = params.get("nonce");
        String qop = params.get("qop");
        String opaque = params.get("opaque");
        String ha1 = md5(user + ":" + realm + ":" + password);
        String ha2 = md5(method + ":" + uri);
        boolean auth = qop != null && qop.toLowerCase(Locale.US).contains("auth");
        String nc = "00000001";
        String response = auth
                ? md5(ha1 + ":" + nonce + ":" + nc + ":" + clientNonce + ":auth:" + ha2)
                : md5(ha1 + ":" + nonce + ":" + ha2);
        StringBuilder sb = new StringBuilder("Digest username=\"").append(user)
                .append("\", realm=\"").append(realm)
                .append("\", nonce=\"").append(nonce)
                .append("\", uri=\"").append(uri)
                .append("\", response=\"").append(response).append('"');
        if (auth) {
            sb.append(", qop=auth, nc=").append(nc).append(", cnonce=\"").append(clientNonce).append('"');
        }
        if (opaque != null) {
            sb.append(", opaque=\"").append(opaque).append('"');
        }
        return sb.toString();
    }

    public static String newClientNonce() {
        byte[] bytes = new byte[8];
        new SecureRandom().nextBytes(bytes);
        return toHex(bytes);
    }

    public static String md5(String text) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.ISO_8859_1)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return sb.toString();
    }
}
