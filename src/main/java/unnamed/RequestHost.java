/*
 * Lets callers finish with a result, start an activity for a result, set a result and request
 * runtime permissions through one host type.
 */
package unnamed;

import android.content.Intent;

import androidx.annotation.NonNull;

public interface RequestHost {
    void finishWithResult(int resultCode, Intent data);
    void startActivityForResult(Intent intent, int requestCode);
    void setResult(int resultCode, Intent data);

    // Permissions
    void requestPermissions(@NonNull String[] permissionArray, int requestCode);
    boolean shouldShowRequestPermissionRationale(@NonNull String permission);
}
