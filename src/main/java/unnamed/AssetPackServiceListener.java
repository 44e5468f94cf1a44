/*
 * Callback that receives the asset pack extraction service once it is attached.
 */
package unnamed;

import com.google.android.play.core.assetpacks.AssetPackExtractionService;

public interface AssetPackServiceListener {
    void onServiceAttached(AssetPackExtractionService assetPackExtractionService);
}
