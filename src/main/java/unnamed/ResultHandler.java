/*
 * Callback that receives a list of string codes together with an Intent.
 */
package unnamed;

import android.content.Intent;

import java.util.List;

public interface ResultHandler extends BaseCallback {

    public void handleIntent(List<String> code, Intent intent);
}
