/*
 * Implements requestLocation by wrapping the client and request in a LocationSettingsCall, passing
 * it to client.a and returning that call's pending result.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;

public final class LocationApiImpl implements LocationApi {

  @Override
  public final PendingApiResult<LocationSettingsOutcome> requestLocation(GoogleApiClient client, ci5 request) {
    return client.a(new LocationSettingsCall(this, client, request, null));
  }
}
