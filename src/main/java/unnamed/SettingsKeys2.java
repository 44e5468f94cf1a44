/*
 * Declares one List-typed data request together with a constant holding the same key string.
 */
package unnamed;

import java.util.List;

public class SettingsKeys2 extends RequestFactory {
    public static final CommandType<List> listKey = newDataRequest("${746}", List.class);

    public interface KeyNames {
        String keyName = "${746}";
    }
}
