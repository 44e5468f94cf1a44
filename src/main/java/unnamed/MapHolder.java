/*
 * Holds nothing; its constructor keeps no reference.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import java.util.HashMap;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class MapHolder {
    public MapHolder() {
        new HashMap<>();
    }
}
