package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * Callback that receives a possibly null list of updated keys and a selection, each with its item
 * listener.
 */
public interface ScanCallback extends BaseCallback {

    void onKeysUpdated(@Nullable List<String> keys, @NonNull ItemEventListener itemHandler);

    void onSelected(@NonNull ItemEventListener itemHandler);
}
