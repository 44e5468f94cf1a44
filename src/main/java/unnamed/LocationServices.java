package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.SettingsClient;

/**
 * Entry points to the location services API.
 */
public class LocationServices {

  /**
   * A client key to identify the location services api.
   */
  public static final ModelType.Key<LocationServiceClient> a = new ModelType.Key<>();

  /**
   * Creates the LocationServiceClient. API pairs this factory with key a under the name
   * "LocationServices.API".
   */
  public static final ModelType.ClientFactory<LocationServiceClient, Object> b = new LocationClientBuilder();

  /**
   * An API access object for location services.
   */
  public static final ModelType<Object> API =
    new ModelType<>("LocationServices.API", b, a);

  /**
   * Deprecated. The client getters below do not go through it.
   */
  @Deprecated
  public static final LocationApi d = new LocationApiImpl();

  /**
   * Returns a FusedLocationProviderClient for the given context.
   *
   * @param context the context reference
   */
  public static FusedLocationProviderClient getFusedLocationProviderClient(@NonNull Context context) {
    // A new client on each call; nothing is cached here.
    return new FusedLocationProviderClient(context);
  }

  /**
   * Returns a SettingsClient for the given activity.
   *
   * @param activity the activity reference
   */
  public static SettingsClient getSettingsClient(@NonNull Activity activity) {
    return new SettingsClient(activity);
  }

  /**
   * Base class for location services API calls.
   */
  public abstract static class a<R extends StatusProvider>
    extends ApiPendingResult<R, LocationServiceClient> {
    public a(GoogleApiClient client) {
      // Every call derived from this base is bound to API and so runs on the location services
      // client.
      super(API, client);
    }
  }
}
