/*
 * Immutable result of one location request, pairing the request with its outcome status, the
 * location found and a failure reason; toString renders all four as one line.
 */
package unnamed;

import com.quanorix.commoncore.common.entities.DeviceLocation;

public class LocationResult2 {
    public final ObservedSetting request;
    public final ResultStatus status;
    public final DeviceLocation location;
    public final FailureReason failure;

    public LocationResult2(ObservedSetting request, ResultStatus status, DeviceLocation location) {
        // Results built without a reason get NOT_FAILED, so this path never leaves failure null.
        this(request, status, location, FailureReason.NOT_FAILED);
    }

    public LocationResult2(ObservedSetting request, ResultStatus status, DeviceLocation location, FailureReason failure) {
        this.request = request;
        this.status = status;
        this.location = location;
        this.failure = failure;
    }

    public DeviceLocation getLocation() {
        return location;
    }

    public ObservedSetting getRequest() {
        return request;
    }

    @Override
    public String toString() {
        // Reads request.getPolicy(), so formatting a result whose request is null throws.
        return StringUtils2.formatWith(false, "%s Requested:%s Found:%s Error:%s", status, request.getPolicy(), location, failure);
    }

    public enum ResultStatus{
        OK,
        TIMEOUT,
        FAILED
    }

    public enum FailureReason{
        GPS_DISABLED,
        NETWORK_LOCATION_DISABLED,
        LOCATION_PERMISSION_MISSING,
        PLAY_SERVICES_MISSING,
        UNKNOWN,
        /**
         * Default reason filled in by the three-argument constructor, so OK results need not name
         * one.
         */
        NOT_FAILED
    }
}
