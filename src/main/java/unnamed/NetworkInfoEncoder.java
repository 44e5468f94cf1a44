/*
 * Writes a NetworkConnectionInfo into an encoder context as enum name strings, adding the
 * mobileSubtype and networkType fields only when each one is set, so unset fields are left out
 * rather than written as null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class NetworkInfoEncoder implements ObjectEncoder {
    @Override
    public void encode(@Nullable Object value, @NonNull Object target) throws IOException {
        // Both casts assume the registered value and target types, and a null value fails at the
        // first getter call.
        NetworkConnectionInfo networkConnectionInfo = (NetworkConnectionInfo) value;
        ObjectEncoderContext context = (ObjectEncoderContext) target;
        if (networkConnectionInfo.getMobileSubtype() != null) {
            context.add("mobileSubtype", networkConnectionInfo.getMobileSubtype().name());
        }
        if (networkConnectionInfo.getNetworkType() != null) {
            context.add("networkType", networkConnectionInfo.getNetworkType().name());
        }
    }
}
