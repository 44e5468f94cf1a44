/*
 * Declares a single Uri-typed data request command, built from one label.
 */
package unnamed;

import android.net.Uri;

public class ProviderDataHolder extends RequestFactory {
  public interface Labels {
    String label = "${822}";
  }

  public static final CommandType<Uri> dataDescriptor = RequestFactory.newDataRequest(Labels.label, Uri.class);
}
