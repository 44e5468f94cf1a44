package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the SIM's IMSI for the "[[imsi]]" placeholder of web links (PlaceholderResolver.resolveImsi, used by
 * LinkOpener, OpenUrlCommand and SupportPage): the link key of the customization package
 * (web_link_encode_imsi_key, SettingsRegistry2's URL parameter value) is the key, the IMSI the text. The scheme the
 * linked site decodes is not in the code; this is the plainest keyed one: each IMSI byte XOR the key's bytes in
 * turn, as lower-case hex. Without a key the IMSI stays out of the link (replaceImsi inserts it raw where a link
 * wants that).
 */
public class ImsiEncoder {

    /**
     * @param key  the link key (PlaceholderResolver passes it first)
     * @param imsi the IMSI, fifteen digits
     * @return the encoded IMSI, or "" when the key is blank
     */
    public static String encode(String key, String imsi) {
        if (StringUtils2.isBlank(key)) {
            return "";
        }
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        byte[] imsiBytes = imsi.getBytes(StandardCharsets.UTF_8);
        StringBuilder encoded = new StringBuilder(imsiBytes.length * 2);
        for (int i = 0; i < imsiBytes.length; i++) {
            encoded.append(String.format("%02x", (imsiBytes[i] ^ keyBytes[i % keyBytes.length]) & 0xff));
        }
        return encoded.toString();
    }
}
