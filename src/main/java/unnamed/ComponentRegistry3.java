/*
 * On application reload every registered service is refreshed, then the registry is emptied.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ComponentRegistry3<Base extends Refreshable> extends ServiceRegistry3<Base> {
    @Override
    public void onApplicationReload() {
        // Iterating over a copy keeps the loop unaffected by changes made to the registry while
        // refresh() runs.
        Set<Map.Entry<Class<? extends Base>, Base>> services =
                new HashMap<>(getServices()).entrySet();

        for (Map.Entry<Class<? extends Base>, Base> service : services) {
            try {
                service.getValue().refresh();
            } catch (Throwable t) {
                Logger3.errorWithDetails(
                        ComponentRegistry3.class,
                        "${130}",
                        service.getKey());
            }
        }

        getServices().clear();
    }
}
