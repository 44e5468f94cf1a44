package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Returns a finished task holding a copy made when apply runs. Later changes to the source
 * collection do not show in that result.
 */
public final class CollectionSupplier implements ContinuationFunction {

    public final Collection collection;

    public CollectionSupplier(Collection collection) {
        this.collection = collection;
    }

    @Override
    public final Object apply(@NonNull TaskHandle task) throws Exception {
        List list = new ArrayList<>();
        list.addAll(this.collection);
        return TaskUtils.forValue(list);
    }
}
