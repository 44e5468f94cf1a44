/*
 * Callback, limited to the library group, that receives a non-null type key and a deep-link flag
 * once something has executed.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public interface OnExecutedListener {
    void onExecuted(@NonNull String typeKey, boolean deepLink);
}
