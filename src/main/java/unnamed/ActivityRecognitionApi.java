/*
 * Defines the activity recognition API as a ModelType named "ActivityRecognition.API" that pairs a
 * LocationServiceClient builder with the key used to look that client up. ActivityRecognitionCall
 * binds each pending call to this API and a GoogleApiClient.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;

public class ActivityRecognitionApi
{

	public static abstract class ActivityRecognitionCall<R extends StatusProvider> extends ApiPendingResult<R, LocationServiceClient>
	{
		public ActivityRecognitionCall(GoogleApiClient googleApiClient)
		{
			super(api, googleApiClient);
		}
	}

	public static final ModelType.Key<LocationServiceClient> clientKey = new ModelType.Key();
	public static final ModelType.Builder<LocationServiceClient, Object> clientBuilder = new ActivityRecognitionClientBuilder();
	public static final ModelType<Object> api = new ModelType("ActivityRecognition.API", clientBuilder, clientKey);

	@Deprecated
	public static final ActivityRecognitionApi2 legacyApi = new LocationApiImpl2();

}
