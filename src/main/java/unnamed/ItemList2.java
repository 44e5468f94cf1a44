/*
 * AutoValue value type wrapping a list of AlertSettings; the create factory returns a
 * BatchedLogRequest as the concrete instance.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class ItemList2 {
    @NonNull
    public static ItemList2 create(@NonNull List<AlertSettings> items) {
        return new BatchedLogRequest(items);
    }

    @NonNull
    public abstract List<AlertSettings> getItems();
}
