package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The query parameter an identity request sends to the operator's web service: its name and
 * value come from the marketing configuration (SettingsRegistry2.QUERY_KEY / QUERY_VALUE).
 */
public class IdentityQuery {
    public final String name;
    public final String value;

    public IdentityQuery(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * The service address with this parameter added to its query; a blank name adds nothing.
     */
    public String appendTo(String url) {
        if (StringUtils2.isBlank(name)) {
            return url;
        }
        try {
            String parameter = URLEncoder.encode(name, "UTF-8") + "="
                    + URLEncoder.encode(value != null ? value : "", "UTF-8");
            return url + (url.indexOf('?') < 0 ? "?" : "&") + parameter;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
