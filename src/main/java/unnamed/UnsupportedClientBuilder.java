/*
 * Client builder whose buildClient always throws NoSuchMethodError, so any API set up with it can
 * never produce a client.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class UnsupportedClientBuilder extends Api.AbstractClientBuilder {

  // Building a client is not supported by this builder.
  @Override
  public final Api.Client buildClient(
      Context context,
      Looper looper,
      ClientSettings clientSettings,
      Object options,
      GoogleApiClient.ConnectionCallbacks connectionCallbacks,
      GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
    // NoSuchMethodError is an Error, not an Exception, so catch (Exception) blocks around the
    // build do not stop it.
    throw new NoSuchMethodError();
  }
}
