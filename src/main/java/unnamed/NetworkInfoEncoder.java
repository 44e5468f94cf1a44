package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public final class NetworkInfoEncoder implements TypedConnector {
    @Override
    public void encode(@Nullable Object value, @NonNull Object target) throws LicenseException, IOException {
        NetworkConnectionInfo networkConnectionInfo = (NetworkConnectionInfo) value;
        EncoderContext context = (EncoderContext) target;
        if (networkConnectionInfo.getMobileSubtype() != null) {
            context.add("mobileSubtype", networkConnectionInfo.getMobileSubtype().name());
        }
        if (networkConnectionInfo.getNetworkType() != null) {
            context.add("networkType", networkConnectionInfo.getNetworkType().name());
        }
    }
}
