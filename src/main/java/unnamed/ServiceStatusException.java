/*
 * Wraps a Google Play services Status as a checked exception whose message is "code: message". For
 * example, code 7 with a null message gives "7: ".
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public class ServiceStatusException extends Exception {
    public final Status status;

    public ServiceStatusException(@NonNull Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.status = status;
    }
}
