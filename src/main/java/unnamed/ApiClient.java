/*
 * Subclass that only passes an API name to its parent's constructor.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zaag;

public class ApiClient extends zaag {
    public ApiClient(String api) { super(api); }
}
