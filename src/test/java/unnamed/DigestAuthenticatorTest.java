package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The digest answer of HttpDownloader's 401 handling (RFC 2617's worked example). */
public class DigestAuthenticatorTest {
    @Test
    public void answersTheDigestChallenge() {
        String value = DigestAuthenticator.authorization(DigestAuthenticator.parseChallenge(
                "realm=\"testrealm@host.com\", qop=\"auth,auth-int\", nonce=\"dcd98b7102dd2f0e8b11d0f600bfb0c093\", "
                        + "opaque=\"5ccc069c403ebaf9f0171e9517f40e41\""),
                "GET", "/dir/index.html", "Mufasa", "Circle Of Life", "0a4f113b");
        assertTrue(value, value.contains("response=\"6629fae49393a05397450978507c4ef1\""));
        assertTrue(value.contains("opaque=\"5ccc069c403ebaf9f0171e9517f40e41\""));
    }
}
